// Stand-in for the Youzan shop SDK (com.youzan.androidsdk.basic.YouzanBrowser): a WebView for shop pages. It reports each
// finished page as a state event and takes the shop login as a cookie. The shop's own page bridge is not part of the
// stand-in, so no auth event is ever sent.
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.event.Event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class YouzanBrowser extends WebView {

    private final List<AbsAuthEvent> authEvents = new CopyOnWriteArrayList<>();
    private final List<AbsStateEvent> stateEvents = new CopyOnWriteArrayList<>();

    public YouzanBrowser(Context context) {
        this(context, null);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                for (AbsStateEvent event : stateEvents) {
                    event.call(getContext());
                }
            }
        });
    }

    public void subscribe(Event event) {
        if (event instanceof AbsAuthEvent) {
            authEvents.add((AbsAuthEvent) event);
        } else if (event instanceof AbsStateEvent) {
            stateEvents.add((AbsStateEvent) event);
        }
    }

    /** Sets the login cookie for the current page's site and reloads it. */
    public void sync(YouzanToken token) {
        String url = getUrl();
        if (token == null || token.getCookieKey() == null || url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        String site = uri.getScheme() + "://" + uri.getHost();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(site, token.getCookieKey() + "=" + (token.getCookieValue() == null ? "" : token.getCookieValue()));
        cookieManager.flush();
        reload();
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }
}
