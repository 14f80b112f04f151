/*
 * Holds a chat partner's badge type and nick name, turns the type into a display label, and can be
 * passed between Android components as a Parcelable. getCHAT_PEOPLE works the label out from the
 * type code on each call. The stored CHAT_PEOPLE string is carried through the parcel alongside
 * it.
 */
package com.beltetor.solo.dto.analyze;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivateChatAnalyze implements Parcelable {
    /**
     * -1 marks a user without a badge; 0 to 4 match the badge type codes declared in
     * UserRoleInfos.type.
     */
    private final int TYPE_NO_BDAGE = -1;

    private final int TYPE_OFFICIAL_ACCOUNT = 0;    //官方账户
    private final int TYPE_APPROVE_ACCOUNT = 1;     //加V用户
    private final int TYPE_ACTIVE_STAR = 2;           //活跃之星
    private final int TYPE_TRAINING_INTELLIGENT = 3;
    private final int TYPE_TEACHER_ACCOUNT = 4;     //老师

    private Integer CHAT_PEOPLE_TYPE;

    private String CHAT_PEOPLE;

    private String NICK_NAME;

    /**
     * Types -1, 2 and 3 all map to the ordinary-user label, 0 to official account, 1 to V-verified
     * user and 4 to lecturer. Any other code, such as 5, maps to the error-user label. The type
     * must not be null, since the switch unboxes it.
     */
    public String getCHAT_PEOPLE() {
        String chatPeople;
        switch (getCHAT_PEOPLE_TYPE()) {
            case TYPE_NO_BDAGE:
                chatPeople = "普通用户";
                break;
            case TYPE_OFFICIAL_ACCOUNT:
                chatPeople = "官方账户";
                break;
            case TYPE_APPROVE_ACCOUNT:
                chatPeople = "加V用户";
                break;
            case TYPE_ACTIVE_STAR:
                chatPeople = "普通用户";
                break;
            case TYPE_TRAINING_INTELLIGENT:
                chatPeople = "普通用户";
                break;
            case TYPE_TEACHER_ACCOUNT:
                chatPeople = "讲师";
                break;
            default:
                chatPeople = "错误用户";
                break;
        }
        return chatPeople;
    }

    public Integer getCHAT_PEOPLE_TYPE() {
        return CHAT_PEOPLE_TYPE;
    }

    public void setCHAT_PEOPLE_TYPE(Integer CHAT_PEOPLE_TYPE) {
        this.CHAT_PEOPLE_TYPE = CHAT_PEOPLE_TYPE;
    }

    public void setCHAT_PEOPLE(String CHAT_PEOPLE) {
        this.CHAT_PEOPLE = CHAT_PEOPLE;
    }

    public String getNICK_NAME() {
        return NICK_NAME;
    }

    public void setNICK_NAME(String NICK_NAME) {
        this.NICK_NAME = NICK_NAME;
    }

    public PrivateChatAnalyze(Integer CHAT_PEOPLE_TYPE, String NICK_NAME) {
        this.CHAT_PEOPLE_TYPE = CHAT_PEOPLE_TYPE;
        this.NICK_NAME = NICK_NAME;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (int, string, string) must match the read order in the Parcel constructor.
     * The type is unboxed here, so it must be non-null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CHAT_PEOPLE_TYPE);
        dest.writeString(this.CHAT_PEOPLE);
        dest.writeString(this.NICK_NAME);
    }

    /**
     * readInt always returns a value, so an object rebuilt from a parcel never has a null type.
     */
    protected PrivateChatAnalyze(Parcel in) {
        this.CHAT_PEOPLE_TYPE = in.readInt();
        this.CHAT_PEOPLE = in.readString();
        this.NICK_NAME = in.readString();
    }

    public static final Creator<PrivateChatAnalyze> CREATOR = new Creator<PrivateChatAnalyze>() {
        @Override
        public PrivateChatAnalyze createFromParcel(Parcel source) {
            return new PrivateChatAnalyze(source);
        }

        @Override
        public PrivateChatAnalyze[] newArray(int size) {
            return new PrivateChatAnalyze[size];
        }
    };
}
