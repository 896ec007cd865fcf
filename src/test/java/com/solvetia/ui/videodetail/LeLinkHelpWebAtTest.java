/*
 * Opens the casting-tips web screen with no extras. It checks the toolbar title, that the WebView
 * loaded the fixed help-page URL, and that the toolbar back button finishes the activity.
 */
package com.solvetia.ui.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.solvetia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeLinkHelpWebAtTest {

    @Test
    public void theCastingTipsPageOpensAndItsBackCloses() {
        LeLinkHelpWebAt screen = Robolectric.buildActivity(LeLinkHelpWebAt.class).setup().get();

        assertEquals("投屏贴士", ((TextView) screen.findViewById(R.id.toolbarTitle)).getText().toString());
        WebView web = screen.findViewById(R.id.webView);
        // The shadow records the last loadUrl call without fetching anything, so this test needs
        // no network.
        assertEquals("https://cdn.hpplay.com.cn/h5/app/helpGuide.html", shadowOf(web).getLastLoadedUrl());

        screen.findViewById(R.id.toolbarBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
