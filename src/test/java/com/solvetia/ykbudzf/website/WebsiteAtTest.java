/*
 * Checks the in-app web page screen, started with a url extra and a title extra: its title bar,
 * and how its back button, the back key and its close button move through the WebView's history.
 * open() seeds the starting address and follow() adds later ones, and the assertions read the
 * current entry through getOriginalUrl.
 */
package com.solvetia.ykbudzf.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.solvetia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebsiteAtTest {
    private static final String PAGE = "http://127.0.0.1/static/agreement.html";
    private static final String LINK = "http://127.0.0.1/static/terms.html";

    /** Follows a link as the page's tap would; the shadow WebView keeps no history itself, so it is added. */
    private static void follow(WebView web, String url) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        shadowOf(web).pushEntryToHistory(url);
    }

    private WebsiteAt open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebsiteAt.class)
                .putExtra("url", PAGE).putExtra("tpl_name", "用户协议");
        WebsiteAt screen = Robolectric.buildActivity(WebsiteAt.class, intent).setup().get();
        // History now holds one entry, PAGE, matching the address the screen was told to load, and
        // follow() builds on it.
        shadowOf((WebView) screen.findViewById(R.id.website)).pushEntryToHistory(PAGE);
        return screen;
    }

    @Test
    public void opensWithItsTitleAndAddressAndBackStepsThroughHistoryThenCloses() {
        WebsiteAt screen = open();
        WebView web = screen.findViewById(R.id.website);
        ViewGroup title = screen.findViewById(R.id.title_view);
        // The title bar's children are found by index: 0 acts as back, 1 is the title text and 2
        // closes, so reordering that layout breaks these lookups.
        TextView titleText = (TextView) title.getChildAt(1);
        assertEquals("用户协议", titleText.getText().toString());
        // Checks the title is not clipped: height minus vertical padding must hold one line, e.g.
        // 48 px with 12 px padding on each side leaves 24 px, which must reach the line height.
        assertTrue("the title's text has room in the bar",
                titleText.getHeight() - titleText.getPaddingTop() - titleText.getPaddingBottom() >= titleText.getLineHeight());
        assertEquals(PAGE, web.getOriginalUrl());

        follow(web, LINK);
        assertEquals(LINK, web.getOriginalUrl());

        // With two entries the first press steps back to PAGE and keeps the screen open; the
        // second, with no earlier entry left, finishes it.
        title.getChildAt(0).performClick();
        assertEquals(PAGE, web.getOriginalUrl());
        assertFalse(screen.isFinishing());
        title.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theBackKeyStepsBackFirstAndTheCloseButtonClosesAtOnce() {
        WebsiteAt screen = open();
        WebView web = screen.findViewById(R.id.website);
        follow(web, LINK);

        // onKeyDown must report the key as handled when it steps back instead of closing.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(PAGE, web.getOriginalUrl());
        assertFalse(screen.isFinishing());

        // Goes forward again, so close is shown to finish even though history could still step
        // back.
        follow(web, LINK);
        ((ViewGroup) screen.findViewById(R.id.title_view)).getChildAt(2).performClick();
        assertTrue(screen.isFinishing());
    }
}
