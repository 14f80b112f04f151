/*
 * Wraps a Tencent IM SDK TIMUserProfile and exposes only its identifier, nickname and face URL,
 * reading each from the wrapped profile on every call.
 */
package com.beltetor.imlibrary.user.profile;

import com.tencent.imsdk.TIMUserProfile;

public class ImUserProfile {
    private TIMUserProfile timUserProfile;

    public ImUserProfile(TIMUserProfile timUserProfile){
        this.timUserProfile = timUserProfile;
    }

    public String getId(){
        return timUserProfile.getIdentifier();
    }

    public String getNickName(){
        return timUserProfile.getNickName();
    }

    public String getAvatarUrl() {
        return timUserProfile.getFaceUrl();
    }
}
