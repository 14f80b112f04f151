/*
 * Opens an Html5Activity page and adds a left "关闭" label that acts like back. After each page
 * finishes loading, it runs a script that hides the page's header element.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.solo.view.discover.Html5Activity;

/**
 * 用于展示Html5页面
 */
public class OrderStateTaoBaoActivity extends Html5Activity {

    private static final int NORMAL_DEL = 200;
    private static final int MEIZU_DEL = 500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setPageFinish(new HtmlPageFinish() {
            @Override
            public void pageFinish(final WebView view, String url) {
                // The script runs after a delay: MEIZU_DEL (500 ms) when the DeviceUtils device
                // check is true, otherwise NORMAL_DEL (200 ms). It depends on the page defining
                // the $ function.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("javascript:$('header').hide();");
                    }
                }, DeviceUtils.isMeizu() ? MEIZU_DEL : NORMAL_DEL);
            }
        });

        super.onCreate(savedInstanceState);

        setLeftDesc("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
