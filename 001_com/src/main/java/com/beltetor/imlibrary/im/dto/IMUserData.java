/*
 * Serializable user record: id, nickname, avatar path and real name, all as strings.
 */
package com.beltetor.imlibrary.im.dto;

import java.io.Serializable;

public class IMUserData implements Serializable {
    public String userId;
    public String nickName;
    public String avatarPath;
    public String realName;
}
