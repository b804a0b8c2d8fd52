/*
 * Needs no presenter; all its work happens in initView, which wires the WebView's two clients
 * before loading so the first page's title and links are already handled.
 */
package com.solvorio.mall.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.solvorio.mall.R;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.presenter.BasePresenter;
import com.solvorio.mall.ui.view.BackTileView;

/**
 * Shows the web page of the "url" extra, with the page's title in the title bar.
 */
public class AppWebViewActivity extends BaseRxDisposableActivity<AppWebViewActivity, BasePresenter<AppWebViewActivity>> {

    @BindView(R.id.titleView)
    BackTileView titleView;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int initContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter<AppWebViewActivity> createPresenter() {
        // No network work happens here, so no presenter is created.
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called again for each page the user reaches, so the bar follows navigation
                // within the view.
                titleView.setTitleText(title);
            }
        });
        // The address comes only from the starting intent.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initAction() {
    }
}
