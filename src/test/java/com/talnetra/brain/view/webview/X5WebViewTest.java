/*
 * Robolectric tests for X5WebView with BrainWebViewClient and BrainWebChromeClient attached. Setup
 * builds the wrapper, installs both clients, takes the inner WebView and its shadow, and clears
 * the log. Each test then calls the callbacks that the shadow reports on the inner view directly,
 * as the engine would. It checks listener delivery, certificate handling, log text per tag, and
 * dialog return values.
 */
package com.talnetra.brain.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSslErrorHandler;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class X5WebViewTest {
    /**
     * Each test's second view loads this URL with "b" appended, so the two loads stay distinct.
     */
    private static final String URL = "https://example.com/";
    private X5WebView x5;
    private BrainWebViewClient client;
    private WebView view;
    private ShadowWebView shadow;

    @Before
    public void setUp() {
        x5 = new X5WebView(RuntimeEnvironment.getApplication());
        client = new BrainWebViewClient();
        x5.setWebViewClient(client);
        x5.setWebChromeClient(new BrainWebChromeClient());
        // The cast assumes getView hands back the platform WebView that the shadow can wrap.
        view = (WebView) x5.getView();
        shadow = Shadow.extract(view);
        // Clearing here makes the per-tag log counts in each test start from zero.
        ShadowLog.clear();
    }

    /**
     * Keeps only message text for one tag, in emit order, so tests can compare exact sequences.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void loadsTheGivenUrlFromCodeAndFromLayoutAttributes() {
        x5.loadUrl(URL);
        assertEquals(URL, shadow.getLastLoadedUrl());

        // Covers the layout-inflation constructor with an empty attribute set; that view has its
        // own inner WebView and shadow.
        X5WebView fromLayout = new X5WebView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        fromLayout.loadUrl(URL + "b");
        assertEquals(URL + "b", ((ShadowWebView) Shadow.extract(fromLayout.getView())).getLastLoadedUrl());
    }

    @Test
    public void finishedPageGoesToTheListenerUntilItIsCleared() {
        Object[] got = new Object[2];
        client.setPageFinished((webView, url) -> {
            got[0] = webView;
            got[1] = url;
        });
        // This is the client registered on the inner view, not the BrainWebViewClient itself.
        WebViewClient adapter = shadow.getWebViewClient();
        adapter.onPageStarted(view, URL, null);
        adapter.onPageFinished(view, URL);
        // The listener receives the wrapper, not the inner WebView that the callback was given.
        assertSame(x5, got[0]);
        assertEquals(URL, got[1]);
        // Start and finish each log one line, giving 2.
        assertEquals(2, logs("BrainWebViewClient").size());

        got[0] = null;
        // With the listener null, finishing still logs, so the count reaches 3, but nothing is
        // delivered.
        client.setPageFinished(null);
        adapter.onPageFinished(view, URL);
        assertNull(got[0]);
        assertEquals(3, logs("BrainWebViewClient").size());
    }

    @Test
    public void failedCertificateCancelsLoading() {
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        shadow.getWebViewClient().onReceivedSslError(view, handler,
                new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, URL));
        // The shadow records which of cancel or proceed the client called.
        ShadowSslErrorHandler handlerShadow = Shadow.extract(handler);
        assertTrue(handlerShadow.wasCancelCalled());
        assertFalse(handlerShadow.wasProceedCalled());
    }

    @Test
    public void titlesAndProgressUpTo100AreLogged() {
        WebChromeClient adapter = shadow.getWebChromeClient();
        adapter.onReceivedTitle(view, "Home");
        adapter.onProgressChanged(view, 100);
        // Progress 101 adds no entry, so only values up to 100 are logged.
        adapter.onProgressChanged(view, 101);
        assertEquals(List.of("web title---->Home", "------------100%"), logs("BrainWebChromeClient"));
    }

    @Test
    public void javaScriptDialogsAreLoggedAndLeftToDefaultHandling() {
        WebChromeClient adapter = shadow.getWebChromeClient();
        // Returning false from each dialog callback leaves the dialog to the WebView's default
        // handling.
        assertFalse(adapter.onJsAlert(view, URL, "hi", Shadow.newInstanceOf(JsResult.class)));
        assertFalse(adapter.onJsConfirm(view, URL, "ok?", Shadow.newInstanceOf(JsResult.class)));
        assertFalse(adapter.onJsPrompt(view, URL, "name?", "", Shadow.newInstanceOf(JsPromptResult.class)));
        assertEquals(List.of("------>onJsAlert", "------>onJsConfirm", "------>onJsPrompt"),
                logs("BrainWebChromeClient"));
    }
}
