/*
 * Shows the user agreement in a full-size WebView created in code as the whole content view. The
 * page comes from ResStringUtil.getUserProtocolUrl, under an action bar with a back icon.
 */
package com.beltetor.solo.view.setting;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 协议页面
 *
 */
@Route(path = "/user/service_delegate")
public class Agreement extends CommonActionBar {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCenterText("用户协议")
		.setLeftImage(R.drawable.publish_return, null);

		WebView webView = new WebView(this);
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(webView);
		// No WebView settings are changed, so the platform defaults apply.
		webView.loadUrl(ResStringUtil.getUserProtocolUrl());
	}
}
