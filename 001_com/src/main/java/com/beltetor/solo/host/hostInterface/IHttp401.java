/*
 * Contract for handling an HTTP 401 response, reporting back through a BizCallback.
 */
package com.beltetor.solo.host.hostInterface;

import com.beltetor.solo.utils.BizCallback;

public interface IHttp401 {

    void handle401(BizCallback callback, String requestId, String userId);
}
