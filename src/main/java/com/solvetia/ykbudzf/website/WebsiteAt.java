/*
 * Shows a web page in a WebView with a title bar and a progress bar. Companion.start passes the
 * url and title as extras; onCreate then runs configViews, which finds the views and calls
 * initDatas, which loads the url and installs the clients. The soft keyboard height is pushed into
 * the page's setKeyBoardHeight script function. Both the back key and the title's left button step
 * back through web history before finishing. Links load in the same WebView, URLs containing
 * ".apk" are also offered to an ACTION_VIEW intent, and the title is replaced by the page title
 * 500 ms after a page finishes.
 */
package com.solvetia.ykbudzf.website;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import core.mvvm.utils.StatusBarHelper;
import lib.app.util.Logger;

import com.solvetia.R;
import com.solvetia.widget.TitleView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class WebsiteAt extends Activity {

    public final class KeyboardHeightListener implements KeyboardUtils.OnSoftInputChangedListener {

        /**
         * h5界面键盘弹起，将键盘高度发送给js,js里面可根据键盘高度处理相关挤压布局
         *
         * @param height
         */
        @Override
        public void onSoftInputChanged(int height) {
            // For a keyboard height of 300 the evaluated script is
            // "javascript:setKeyBoardHeight(300)". Reads webView through getMWebsite, so it
            // depends on configViews having assigned it.
            getMWebsite().evaluateJavascript("javascript:setKeyBoardHeight(" + height + ")", JsResultCallback.INSTANCE);
        }
    }

    /**
     * One shared instance serves every script call. It logs a fixed message and ignores the
     * returned value.
     */
    public static final class JsResultCallback implements ValueCallback<String> {
        public static final JsResultCallback INSTANCE = new JsResultCallback();

        public final void onReceiveValue(String str) {
            Logger.log("返回值>>");
        }
    }

    /**
     * Filled and read by _$_findCachedViewById, which creates it on first use and caches each
     * looked-up view by id.
     */
    public HashMap _$_findViewCache;
    public TitleView titleView;
    /**
     * Assigned in configViews before initDatas calls loadUrl on it.
     */
    public WebView webView;
    public String pageTitle;
    public ProgressBar progressBar;
    /**
     * Only stored and read through its accessors; nothing in this class acts on it.
     */
    public boolean needCheckSign;
    public static final Companion Companion = new Companion(null);


    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View viewById = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (viewById == null) {
            viewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), viewById);
        }
        return viewById;
    }

    /**
     * 初始化 标题和 返回按钮
     */
    public final void configViews() {

        // The initial title comes from the "tpl_name" extra that Companion.start sets. It stays
        // until the page title replaces it in onPageFinished.
        pageTitle = getIntent().getStringExtra("tpl_name");
        webView = findViewById(R.id.website);
        titleView = findViewById(R.id.title_view);
        if (titleView != null) {
            titleView.setTitle(pageTitle);
        }
        if (titleView != null) {
            titleView.setOnClickLeftListener(new TitleView.OnClickLeftListener() {

                @Override
                public void onClick() {
                    Boolean canGoBack;
                    WebView mWebsite = getMWebsite();
                    if (mWebsite != null) {
                        canGoBack = Boolean.valueOf(mWebsite.canGoBack());
                    } else {
                        canGoBack = null;
                    }
                    // When the WebView has history, the left button goes back one page and the
                    // activity stays open. Otherwise the activity finishes.
                    if (canGoBack.booleanValue()) {
                        WebView mWebsite2 = WebsiteAt.this.getMWebsite();
                        if (mWebsite2 != null) {
                            mWebsite2.goBack();
                            return;
                        }
                        return;
                    }
                    WebsiteAt.this.finish();
                }
            });
        }
        if (titleView != null) {
            // The right button finishes at once, whatever history the WebView has.
            titleView.setOnClickRightListener(new TitleView.OnClickRightListener() {
                @Override
                public final void onClick() {
                    WebsiteAt.this.finish();
                }
            });
        }
        progressBar = findViewById(R.id.progress_bar);
        // Must run after webView and progressBar are assigned above, because initDatas uses both.
        initDatas();

    }

    public final TitleView getMTitleView() {
        return titleView;
    }

    public final WebView getMWebsite() {
        return webView;
    }

    public final boolean getNeedCheckSign() {
        return needCheckSign;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final String getPageTitle() {
        return pageTitle;
    }

    public final void initDatas() {

        // The "url" extra from Companion.start is loaded as given.
        String url = getIntent().getStringExtra("url");
        this.webView.loadUrl(url);

        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Registered against this activity; onDestroy unregisters it through the window.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardHeightListener());

        // With LOAD_NO_CACHE every load goes to the network and ignores the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        this.webView.setWebChromeClient(new WebChromeClient() {


            public void onProgressChanged(WebView webView, int newProgress) {

                Intrinsics.checkParameterIsNotNull(webView, "view");
                super.onProgressChanged(webView, newProgress);
                // At 100 the bar is set to GONE. Any lower value makes it VISIBLE again
                // and sets the progress, so a new page load shows the bar again.
                if (newProgress == 100) {
                    getProgressBar().setVisibility(View.GONE);
                    return;
                }

                if (getProgressBar().getVisibility() == View.GONE) {
                    getProgressBar().setVisibility(View.VISIBLE);
                }
                getProgressBar().setProgress(newProgress);
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            public void onLoadResource(WebView webView, String str) {

                Intrinsics.checkParameterIsNotNull(webView, "view");
                Intrinsics.checkParameterIsNotNull(str, "url");
                super.onLoadResource(webView, str);
            }

            public void onPageFinished(final WebView webView, String str) {

                Intrinsics.checkParameterIsNotNull(webView, "view");
                Intrinsics.checkParameterIsNotNull(str, "url");
                super.onPageFinished(webView, str);
                RelativeLayout mTitleView = getMTitleView();
                if (mTitleView != null) {
                    // The title is read 500 ms after the page finishes. If the page title is empty
                    // at that moment, the previous title stays.
                    mTitleView.postDelayed(new Runnable() {


                        public final void run() {
                            if (!TextUtils.isEmpty(webView.getTitle())) {
                                TitleView mTitleView = WebsiteAt.this.getMTitleView();
                                if (mTitleView != null) {
                                    mTitleView.setTitle(webView.getTitle());
                                }

                            }

                        }
                    }, 500);
                }
            }

            // Returning true stops the WebView's own navigation, but the explicit loadUrl above
            // keeps every link inside this WebView. For example, a URL ending in app.apk is both
            // loaded here and handed to ACTION_VIEW.
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {


                Intrinsics.checkParameterIsNotNull(webView, "view");
                Intrinsics.checkParameterIsNotNull(url, "url");
                webView.loadUrl(url);
                // When the URL contains ".apk", the URL is also offered to an
                // ACTION_VIEW intent. If that intent cannot start, the exception is swallowed and
                // the WebView load still stands.
                if (StringsKt.contains(url, ".apk", false)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        WebsiteAt.this.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                return true;
            }


        });
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The status bar mode is set before the content view is attached.
        StatusBarHelper.setLightMode(this, true);
        setContentView(R.layout.act_win);
        configViews();
    }

    public void onDestroy() {
        super.onDestroy();
        // Removes the keyboard listener registered in initDatas.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());

    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        Intrinsics.checkParameterIsNotNull(keyEvent, "event");
        // The back key steps back in web history while possible and otherwise
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    public final void setMTitleView(TitleView mTitleView) {

        this.titleView = mTitleView;
    }

    public final void setMWebsite(WebView webView) {
        this.webView = webView;
    }

    public final void setNeedCheckSign(boolean needCheckSign) {
        this.needCheckSign = needCheckSign;
    }

    public final void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Takes a String, so it overloads Activity.setTitle(CharSequence) rather than overriding it. A
     * String argument resolves to this method, which only stores pageTitle and leaves the title
     * bar unchanged.
     */
    public final void setTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }


    /**
     * Reached through the static Companion field and used to launch this activity with the extras
     * it expects.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker r1) {
            this();
        }

        /**
         * The URL and the title are stored under the extras that initDatas and configViews read.
         */
        public final void start(Context context, String url, String title) {
           
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, WebsiteAt.class);
            intent.putExtra("url", url);
            intent.putExtra("tpl_name", title);
            context.startActivity(intent);
        }
    }
}
