package com.beltetor.partner.net;

import com.beltetor.library.net.result.TuoResult;

/**
 * Envelope of the partner endpoints in LoaderService: same fields as TuoResult (status, msg,
 * error, res, time, extendInfo), so the shared callback reads it like any other result.
 *
 * @param <T> type of the payload in res
 */
public class ResultInfo<T> extends TuoResult<T> {

    private static final long serialVersionUID = 1L;
}
