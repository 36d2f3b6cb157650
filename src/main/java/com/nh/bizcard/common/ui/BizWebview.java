/*
 * WebView set up for pages that talk back to the app. The constructor turns on JavaScript and DOM
 * storage and keeps navigation inside the view with a plain WebViewClient. It also registers
 * Bridge as "bizApp", so a page calls bizApp.result, bizApp.message or bizApp.phoneInfo. Bridge
 * methods run on a WebView background thread, so each one posts to the main looper before reaching
 * the listener.
 */
package com.nh.bizcard.common.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that keeps the pages it opens, and hands what the page sends through the "bizApp"
 * script object (result, message, phoneInfo) to its WebviewListener on the main thread.
 */
public class BizWebview extends WebView {

    public interface WebviewListener {
        void onResult(Object params);
        void onMessage(String message);
        void onPhoneInfo(String tel, String phId);
    }

    private WebviewListener listener;
    /**
     * Bound to the main looper, so every listener call runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BizWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new Bridge(), "bizApp");
    }

    public void setOnWebviewListener(WebviewListener listener) {
        this.listener = listener;
    }

    public void loadPage(String url) {
        // A null url is ignored instead of being loaded.
        if (url != null) {
            loadUrl(url);
        }
    }

    // --- Called from the web page
    private class Bridge {
        /**
         * The listener is read when the posted task runs, not when the page made the call. With no
         * listener set, the call is dropped.
         */
        @JavascriptInterface
        public void result(final String params) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onResult(params);
                }
            });
        }

        @JavascriptInterface
        public void message(final String message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onMessage(message);
                }
            });
        }

        @JavascriptInterface
        public void phoneInfo(final String tel, final String phId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onPhoneInfo(tel, phId);
                }
            });
        }
    }
}
