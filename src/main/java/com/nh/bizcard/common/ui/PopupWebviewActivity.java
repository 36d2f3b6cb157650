/*
 * Loads the intent's WEB_URL into the layout's WebView with JavaScript turned on. The screen has
 * no other controls or callbacks.
 */
package com.nh.bizcard.common.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.nh.bizcard.R;

/**
 * Shows the page handed as "WEB_URL" (member verification etc.) in a WebView inside the screen.
 */
public class PopupWebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_webview);

        WebView webView = findViewById(R.id.wv_popup_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this screen, not in an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("WEB_URL"));
    }
}
