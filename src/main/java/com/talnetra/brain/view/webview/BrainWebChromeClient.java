/*
 * Logs page title, loading progress and JavaScript alert, confirm and prompt events for an X5
 * (Tencent) WebView. Each override first hands the event to the base WebChromeClient, so logging
 * is the only added behaviour and page handling stays with the base client.
 */
package com.talnetra.brain.view.webview;

import com.talnetra.brain.util.LogUtils;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class BrainWebChromeClient extends WebChromeClient {

    /**
     * Log tag shared by every message from this client.
     */
    private static String TAG = "BrainWebChromeClient";

    @Override
    public void onReceivedTitle(WebView webview, String title) {
        super.onReceivedTitle(webview, title);
        LogUtils.i(TAG, "web title---->" + title);
    }

    @Override
    public void onProgressChanged(WebView webview, int newProgress) {
        super.onProgressChanged(webview, newProgress);
        // Every value up to and including 100 passes, so the finished state of 100 is logged as
        // well. These lines go out at error level.
        if (newProgress <= 100) {
            LogUtils.e(TAG, "------------" + newProgress + "%");
        }
    }

    @Override
    public boolean onJsAlert(WebView webview, String url, String message, JsResult result) {
        LogUtils.i(TAG, "------>onJsAlert");
        // The base client's return value is passed back unchanged, so the base class decides
        // whether the alert is consumed.
        return super.onJsAlert(webview, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView webview, String url, String message, JsResult result) {
        LogUtils.i(TAG, "------>onJsConfirm");
        return super.onJsConfirm(webview, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView webview, String url, String message, String defaultValue, JsPromptResult result) {
        LogUtils.i(TAG, "------>onJsPrompt");
        return super.onJsPrompt(webview, url, message, defaultValue, result);
    }
}
