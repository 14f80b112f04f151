/*
 * Sends an asynchronous GET for one song's profile and passes the parsed reply to the caller's
 * callback.
 */
package com.beltetor.partner.score.detail;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.partner.score.detail.dto.MusicSongProfileResponse;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import java.util.Locale;

public class ScoreDetailHttpManager {

    public static void getMusicSongProfile(long songId, OkHttpRequestCallBack<MusicSongProfileResponse> callBack, Object tag) {
        StringBuilder url = new StringBuilder(EnvironmentUtils.getHttpServerUrl());
        // Both ids are formatted with %d under Locale.US, so they appear as plain ASCII digits;
        // e.g. user 7 and song 42 give /api/v1.0/users/7/musicbook/getMusicSongProfile?songId=42.
        String path = String.format(Locale.US, "/api/v1.0/users/%d/musicbook/getMusicSongProfile?songId=%d", AccountManagerPartner.getInstance().getUserId(), songId);
        url.append(path);
        // The TypeReference tells the parser to read the body as a TuoResult holding a
        // MusicSongProfileResponse.
        OkHttpUtils.getInstance().sendAsync("GET", url.toString(), null, callBack, tag,
                new TypeReference<TuoResult<MusicSongProfileResponse>>() {
                });
    }
}
