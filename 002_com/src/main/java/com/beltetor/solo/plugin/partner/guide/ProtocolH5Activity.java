/*
 * Shows a protocol page in a web view, loaded from a URL passed as an intent extra. A right-hand
 * "同意" text button is the only way out: it finishes the activity, the back key does nothing, and
 * the left image is hidden. startProtocolH5 opens the activity through the router with that URL.
 */
package com.beltetor.solo.plugin.partner.guide;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.discover.Html5Activity;

@Route(path = "/user/protocol")
public class ProtocolH5Activity extends Html5Activity {

    public static final String URL_EXTRA = "urlExtra";

    @Autowired
    String urlExtra;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read directly here, after super.onCreate, so urlExtra is set even without
        // the router's injection step.
        urlExtra = getIntent().getStringExtra(URL_EXTRA);
        Logger.log("TAG_STUDENT", "ProtocolH5Activity urlExtra is : -> " + urlExtra);

        // The JavaScript interface is added only for URLs that isAppPage accepts. It is added
        // before loadUrl, so the loaded page can see it.
        if (isAppPage(urlExtra)) {
            webView.addJavascriptInterface(new H5Interation(), TuoConstants.H5_METHOD_NAME);
        }
        webView.loadUrl(urlExtra);

        setRightText("同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProtocolH5Activity.this.finish();
            }
        });
        rightText.setTextColor(DimenUtils.getColor(this, R.color.bright_light_blue));
        rightText.setVisibility(View.VISIBLE);

        leftImage.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        /**
         * 阻止back键返回
         */
    }

    /**
     * The URL travels as a string extra under URL_EXTRA, which onCreate reads back.
     */
    public static final void startProtocolH5(String url) {
        Router.build("/user/protocol").withString(URL_EXTRA, url).navigation();
    }

}
