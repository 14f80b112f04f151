package com.beltetor.solo.view.userdetail.dto;

import com.beltetor.solo.dto.UserProfile;
import java.io.Serializable;

public class UserNewProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserExtendProfile userExtendProfile;
    private UserProfile userProfile;

    public UserExtendProfile getUserExtendProfile() {
        return userExtendProfile;
    }

    public void setUserExtendProfile(UserExtendProfile userExtendProfile) {
        this.userExtendProfile = userExtendProfile;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
