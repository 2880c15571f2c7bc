/*
 * Subclasses the X5 WebView with three constructors, each passing its arguments straight to the
 * superclass. The (Context, AttributeSet) form allows inflation from layout XML.
 */
package com.talnetra.brain.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {
    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5WebView(Context context, boolean privateBrowsing) {
        super(context, privateBrowsing);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context) {
        super(context);
    }
}
