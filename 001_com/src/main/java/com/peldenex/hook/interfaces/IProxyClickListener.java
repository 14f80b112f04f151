/*
 * Click-interception contract: ProxyOnClickListener wraps a view's existing OnClickListener and
 * asks onProxyClick first. A true return consumes the click; a false return, or no proxy at all,
 * lets the wrapped listener run.
 */
package com.peldenex.hook.interfaces;

import android.view.View;

public interface IProxyClickListener {
    class ProxyOnClickListener implements View.OnClickListener {
        View.OnClickListener listener;
        IProxyClickListener proxyListener;

        public ProxyOnClickListener(View.OnClickListener listener, IProxyClickListener proxyListener) {
            this.listener = listener;
            this.proxyListener = proxyListener;
        }

        @Override
        public void onClick(View v) {
            if ((proxyListener == null || !proxyListener.onProxyClick(this, v)) && listener != null) {
                listener.onClick(v);
            }
        }

        public View.OnClickListener getListener() {
            return listener;
        }

        /**
         * After clear, clicks reach neither listener, and getListener returns null.
         */
        public void clear() {
            listener = null;
            proxyListener = null;
        }
    }

    boolean onProxyClick(ProxyOnClickListener listener, View v);
}
