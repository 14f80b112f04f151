package com.beltetor.solo.event;

import com.beltetor.solo.dto.UserProfile;

/**
 * 当前用户资料已更新
 */
public class UserProfileUpdateEvent {
    public UserProfile userProfile;

    public UserProfileUpdateEvent(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }
}
