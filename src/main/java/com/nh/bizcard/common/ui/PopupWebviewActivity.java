package com.nh.bizcard.common.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.nh.bizcard.R;

/**
 * "WEB_URL" 로 받은 페이지(회원 인증 등)를 화면 안의 WebView 로 보여준다.
 */
public class PopupWebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_webview);

        WebView webView = (WebView) findViewById(R.id.wv_popup_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // 링크를 외부 브라우저가 아닌 이 화면에서 연다.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("WEB_URL"));
    }
}
