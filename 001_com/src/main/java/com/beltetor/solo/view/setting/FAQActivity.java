package com.beltetor.solo.view.setting;

import android.os.Bundle;
import android.text.TextUtils;

import com.beltetor.solo.view.discover.Html5Activity;

/**
 * 常见问题：打开 urlTarget 指向的 H5 页面，urlExtra 作为附加参数拼在地址后面
 */
public class FAQActivity extends Html5Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Html5Activity 加载注入的 url 参数，所以在 onCreate 之前把拼好的地址放进 intent
        String urlTarget = getIntent().getStringExtra("urlTarget");
        String urlExtra = getIntent().getStringExtra("urlExtra");
        getIntent().putExtra(URL, buildUrl(urlTarget, urlExtra));
        super.onCreate(savedInstanceState);
        setCenterText("常见问题");
    }

    /**
     * 例如 ("https://h/faq", "type=1") 得到 "https://h/faq?type=1"，已有参数时用 & 连接
     */
    static String buildUrl(String urlTarget, String urlExtra) {
        if (TextUtils.isEmpty(urlTarget)) {
            return urlTarget;
        }
        if (TextUtils.isEmpty(urlExtra)) {
            return urlTarget;
        }
        if (urlExtra.startsWith("?") || urlExtra.startsWith("&")) {
            urlExtra = urlExtra.substring(1);
        }
        return urlTarget + (urlTarget.contains("?") ? "&" : "?") + urlExtra;
    }
}
