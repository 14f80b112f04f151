/*
 * Web page activity, reached through the router path it declares, that loads the URL passed in its
 * intent. It adds a title-bar text button that closes the page and hides the left image. It also
 * ignores the back key, so that button is the only way out shown here.
 */
package com.beltetor.partner.guide;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.R;
import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.discover.Html5Activity;

@Route(path = "/user/piano_ic_protocol")
public class ProtocolH5Activity extends Html5Activity {

    public final static String URL_EXTRA = "urlExtra";

    @Autowired
    String urlExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        urlExtra = getIntent().getStringExtra(URL_EXTRA);

        MLog.d("TAG_STUDENT", "ProtocolH5Activity urlExtra is : -> " + urlExtra);
        // The JavaScript bridge is attached only when isAppPage accepts the URL, and before
        // loadUrl so that the loaded page can see it.
        if (isAppPage(urlExtra)) {
            webView.addJavascriptInterface(new H5Interation(), TuoConstants.H5_METHOD_NAME);
        }
        webView.loadUrl(urlExtra);

        setRightText("同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightText.setTextColor(DisplayUtil.getColor(this, R.color.bright_light_blue));
        rightText.setVisibility(View.VISIBLE);
        leftImage.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {

    }

    public static final void startProtocolH5(String url) {
        FRouter.build("/user/piano_ic_protocol")
                .withString(ProtocolH5Activity.URL_EXTRA, url)
                .navigation();

    }


}
