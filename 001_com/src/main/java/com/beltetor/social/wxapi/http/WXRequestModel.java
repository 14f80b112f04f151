package com.beltetor.social.wxapi.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * description: 微信 OAuth 接口：用 code 换 access_token，再取用户信息；结果为接口返回的 JSON 文本
 */
public class WXRequestModel {
    private static volatile WXRequestModel instance;

    public static WXRequestModel getInstance() {
        if (instance == null) {
            synchronized (WXRequestModel.class) {
                if (instance == null) {
                    instance = new WXRequestModel();
                }
            }
        }
        return instance;
    }

    public Observable<String> getAccessTokenObservable(String appId, String secret, String code) {
        final String url = WXUrlFactory.getUrl() + WXUrlFactory.AccessToken
                + "&appid=" + encode(appId) + "&secret=" + encode(secret) + "&code=" + encode(code);
        return get(url);
    }

    public Observable<String> getUserInfoObservable(String accessToken, String openId) {
        final String url = WXUrlFactory.getUrl() + WXUrlFactory.UserInfo
                + "?access_token=" + encode(accessToken) + "&openid=" + encode(openId);
        return get(url);
    }

    private Observable<String> get(final String url) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    in.close();
                    return out.toString("UTF-8");
                } finally {
                    connection.disconnect();
                }
            }
        });
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
