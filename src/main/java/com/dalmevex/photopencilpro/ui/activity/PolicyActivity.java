/*
 * Shows a remote policy page in a WebView, or a no-network message in its place when AppUtils
 * reports no connection. onCreate runs setupWebView once. That method picks which of the two views
 * is visible, starts the page load and attaches a client that shows the loading indicator while a
 * page loads and hides it when the page finishes. The close button only finishes the activity.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.base.BaseActivity;
import com.wang.avi.AVLoadingIndicatorView;

import unnamed.AppUtils;

public class PolicyActivity extends BaseActivity {
    @BindView(R.id.webview)
    public WebView mWebview;
    @BindView(R.id.loading_view)
    public AVLoadingIndicatorView mLoadingView;
    @BindView(R.id.text_no_internet)
    public TextView mTextNoInternet;

    @Override
    protected Object getContentView() {
        return getLayoutResId();
    }

    protected Integer getLayoutResId() {
        return R.layout.activity_policy;
    }

    private void setupWebView() {
        try {
            // The network check comes before any WebView setup, so with no connection nothing is
            // loaded and the client is never attached.
            if (!AppUtils.isNetworkAvailable(this)) {
                mTextNoInternet.setVisibility(View.VISIBLE);
                mWebview.setVisibility(View.GONE);

                return;
            }

            mTextNoInternet.setVisibility(View.GONE);
            mWebview.setVisibility(View.VISIBLE);
            WebSettings settings = mWebview.getSettings();
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebview.loadUrl("https://app-publisher.example/policy");

            // The client toggles mLoadingView on every page start and finish, including pages
            // reached by links followed inside the WebView.
            mWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    mLoadingView.setVisibility(View.GONE);
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    mLoadingView.setVisibility(View.VISIBLE);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // SSL errors go to the default WebViewClient handling, which cancels the load.
                    super.onReceivedSslError(webView, sslErrorHandler, sslError);
                }
            });
        } catch (Exception e) {
            // Any setup failure is only logged, and the views keep whatever visibility they had
            // reached by then.
            e.printStackTrace();
        }
    }


    @OnClick(R.id.iv_close)
    public void doClose() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Called after super.onCreate because setupWebView uses the bound views directly, so they
        // must already be bound.
        setupWebView();
    }
}
