// Stand-in for the Weex SDK (com.taobao.weex.InitConfig): the adapters handed to WXSDKEngine.initialize.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;

public class InitConfig {

    private final IWXImgLoaderAdapter imgAdapter;
    private final IWXHttpAdapter httpAdapter;
    private final IWXJSExceptionAdapter jsExceptionAdapter;

    private InitConfig(Builder builder) {
        this.imgAdapter = builder.imgAdapter;
        this.httpAdapter = builder.httpAdapter;
        this.jsExceptionAdapter = builder.jsExceptionAdapter;
    }

    public static class Builder {
        private IWXImgLoaderAdapter imgAdapter;
        private IWXHttpAdapter httpAdapter;
        private IWXJSExceptionAdapter jsExceptionAdapter;

        public Builder setImgAdapter(IWXImgLoaderAdapter adapter) {
            this.imgAdapter = adapter;
            return this;
        }

        public Builder setHttpAdapter(IWXHttpAdapter adapter) {
            this.httpAdapter = adapter;
            return this;
        }

        public Builder setJSExceptionAdapter(IWXJSExceptionAdapter adapter) {
            this.jsExceptionAdapter = adapter;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
