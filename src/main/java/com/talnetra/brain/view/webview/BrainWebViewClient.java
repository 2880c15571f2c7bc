/*
 * Logs when a page starts and finishes loading, then passes each finished load to an optional
 * PageFinished listener. Any SSL certificate error stops the load.
 */
package com.talnetra.brain.view.webview;

import android.graphics.Bitmap;

import com.talnetra.brain.util.LogUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BrainWebViewClient extends WebViewClient {
    private static String TAG = "BrainWebViewClient";

    public interface PageFinished{
        void onPageFinish(WebView webview, String curUrl);
    }

    /**
     * Stays null until setPageFinished is called. While it is null, onPageFinished only logs.
     */
    private PageFinished pageFinished;

    public void setPageFinished(PageFinished pageFinished) {
        this.pageFinished = pageFinished;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // Only logs; the base onPageStarted is not called here.
        LogUtils.i(TAG, "------------>开始加载了");
    }
    @Override
    public void onPageFinished(WebView webView, String url) {
        LogUtils.i(TAG,"------------>结束加载了");
        if(pageFinished != null){
            pageFinished.onPageFinish(webView, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest request) {
        // Defers the URL decision to the base WebViewClient unchanged.
        return super.shouldOverrideUrlLoading(webview,request);
    }

    /**
     * SSL 证书错误时取消加载
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
        // Cancel is the only response, so the handler is never told to proceed.
        handler.cancel();
    }

}
