package com.beltetor.solo.widgetlibrary.userinfo;

import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

/**
 * Data for the user info widgets: the icon data plus nick, description and level icon path.
 */
public class UserInfoWidgetVO extends UserIconWidgetVO {
    private CharSequence nick;
    private String desc;
    private String levelIconPath;

    /**
     * The icon fields are copied from iconVO; a null iconVO leaves them empty.
     */
    public UserInfoWidgetVO(UserIconWidgetVO iconVO, CharSequence nick, String desc, String levelIconPath) {
        if (iconVO != null) {
            setKey(iconVO.getKey());
            setUserIconPath(iconVO.getUserIconPath());
            setMedalIconPath(iconVO.getMedalIconPath());
            setVipStatus(iconVO.getVipStatus());
            setTagIconPath(iconVO.getTagIconPath());
        }
        this.nick = nick;
        this.desc = desc;
        this.levelIconPath = levelIconPath;
    }

    public CharSequence getNick() {
        return nick;
    }

    public String getDesc() {
        return desc;
    }

    public String getLevelIconPath() {
        return levelIconPath;
    }
}
