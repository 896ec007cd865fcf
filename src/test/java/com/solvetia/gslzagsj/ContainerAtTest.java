/*
 * Checks that ContainerAt creates the fragment whose canonical class name arrives in its FRAGMENT
 * extra, as the first fragment in its manager. setup() drives the activity through create, start
 * and resume before the check.
 */
package com.solvetia.gslzagsj;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.idnivm.base.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContainerAtTest {

    @Test
    public void showsTheFragmentThatStartContainerActivityNames() {
        Intent intent = new Intent(AppApplication.getInstance(), ContainerAt.class)
                .putExtra(ContainerAt.FRAGMENT, BaseFragment.class.getCanonicalName());

        ContainerAt activity = Robolectric.buildActivity(ContainerAt.class, intent).setup().get();

        // The comparison is on the exact class, so a subclass of BaseFragment would fail.
        assertEquals(BaseFragment.class, activity.getSupportFragmentManager().getFragments().get(0).getClass());
    }
}
