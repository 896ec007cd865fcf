/*
 * Hosts one fragment named by class in the FRAGMENT extra. On first creation it builds that class
 * through the fragment factory, gives it all of the intent's extras as arguments, and adds it to
 * the content view.
 */
package com.solvetia.gslzagsj;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Shows the fragment whose class name startContainerActivity hands over.
 */
public class ContainerAt extends AppCompatActivity {
    public static final String FRAGMENT = "fragment";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(FRAGMENT));
            // The arguments are the intent's entire extras, including the FRAGMENT name itself.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
