/*
 * Hosts a BizWebview that loads the URL passed in the "URL" intent extra, with this activity
 * registered as its listener. Result and message callbacks are ignored, and phone info from the
 * web view is forwarded to setPhoneInfo.
 */
package com.nh.bizcard;

import android.os.Bundle;

import com.nh.bizcard.common.ui.BizWebview;

public class WebViewActivity extends SuperActivity implements BizWebview.WebviewListener {

	private BizWebview webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		String reqUrl = this.getIntent().getStringExtra("URL");

		webView = findViewById(R.id.biz_webview);
		webView.setOnWebviewListener(this);
		webView.loadPage(reqUrl);
		setPhoneInfo("1","");
	}

	@Override
	public void onResult(Object params) {
	}

	@Override
	public void onMessage(String message) {
	}

	@Override
	public void onPhoneInfo(String tel, String phId) {
		setPhoneInfo(phId, tel);
	}
}
