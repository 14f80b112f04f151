/*
 * Fetches a song's profile with a GET request. The URL is the environment's base URL plus a path
 * holding the current user's id and the song id. The TuoResult-wrapped MusicSongProfileResponse
 * goes to the caller's BizCallback, and the tag is handed on to NetClient.
 */
package com.beltetor.solo.plugin.partner.score.detail;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.NetClient;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.partner.score.detail.dto.MusicSongProfileResponse;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.utils.BizCallback;
import java.util.Locale;

public class SongProfileApi {

    public static void loadSongProfile(long songId, BizCallback<MusicSongProfileResponse> callBack, Object tag) {
        StringBuilder builder = new StringBuilder(EnvironmentUtils.getBaseUrl());
        // Locale.US keeps the ids as plain ASCII digits: user 7 and song 42 give
        // ".../users/7/musicbook/getMusicSongProfile?songId=42".
        String url = builder.append(String.format(Locale.US, "/api/v1.0/users/%d/musicbook/getMusicSongProfile?songId=%d", UserSession.getInstance().getUserId(), songId)).toString();
        NetClient.getInstance().request("GET", url, null, callBack, tag,
                new TypeReference<TuoResult<MusicSongProfileResponse>>() {
                });
    }

}
