/*
 * Loads a fixed screen-casting help page into a WebView under a toolbar with a set subtitle.
 * initData reads the launch extra, sets the subtitle on the view model, then calls initWebView.
 * initWebView configures the WebView, starts loading the page and wires a progress bar that hides
 * once loading reaches 100. onDestroy runs after the base activity's own teardown and releases the
 * WebView that initWebView stored in the field.
 */
package com.solvetia.ui.videodetail;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import core.mvvm.utils.StatusBarHelper;
import com.solvetia.databinding.ActivityLeLinkHelpWebBinding;
import core.app.injection.RepositoryProvider;

import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;
import com.solvetia.BR;
import com.zhpphls.hema.R;

/**
 * 投屏帮助网页
 */
public class LeLinkHelpWebAt extends BaseAt<ActivityLeLinkHelpWebBinding, LeLinkWebViewModel> {
    /**
     * Kept as a field so onDestroy can detach the clients and destroy it.
     */
    public WebView webView;
    public int flag;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_le_link_help_web;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LeLinkWebViewModel initViewModel() {
        return new LeLinkWebViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made transparent and switched to light mode (dark icons) for this
        // screen only.
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);

    }

    @Override
    public void initData() {
        super.initData();
        // If the launching intent has no "flag" extra, this falls back to 0.
        flag = getIntent().getIntExtra("flag", 0);
        viewModel.subtitle.set("投屏贴士");
        initWebView();
    }

    public void initWebView() {
        webView = findViewById(R.id.webView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//设置能够解析Javascript
        settings.setDefaultTextEncodingName("GBK");//设置默认编码为GBK
        webView.setVerticalScrollbarOverlay(true);
        // A wide viewport together with overview mode makes the page scale down to fit the screen
        // width when it first loads.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pinch zoom stays on, but the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);//启用DOM存储
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());


        //android 5.0以上默认不支持Mixed Content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the HTTPS page pull in some HTTP resources, which are
            // blocked by default on these versions.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //加载需要显示的网页
        webView.loadUrl("https://cdn.hpplay.com.cn/h5/app/helpGuide.html");
        //设置Web视图
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A value of 40 moves the bar to 40; at 100 the bar is hidden and never shown
                // again, even if a later navigation starts a new load.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes repeated teardown harmless. Detaching both clients first stops late
        // callbacks from reaching the binding of the destroyed activity. destroy() then frees the
        // WebView's resources, and nulling the field drops the reference.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }
}
