package com.beltetor.chatview.view.chatroom.bean;

import java.util.List;

/**
 * 推荐用户消息体（IM 资料格式的 JSON）：Recommend_User 为推荐的用户列表，
 * 每个用户的昵称、头像等在 ProfileItem（Tag/Value）里
 */
public class RecommendUser {
    private List<UserProfile> Recommend_User;

    public List<UserProfile> getRecommend_User() {
        return Recommend_User;
    }

    public void setRecommend_User(List<UserProfile> recommend_User) {
        Recommend_User = recommend_User;
    }

    public static class UserProfile {
        private String Recommend_Account;
        private String Recommend_Reason;
        private List<ProfileItem> ProfileItem;

        public String getRecommend_Account() {
            return Recommend_Account;
        }

        public void setRecommend_Account(String recommend_Account) {
            Recommend_Account = recommend_Account;
        }

        public String getRecommend_Reason() {
            return Recommend_Reason;
        }

        public void setRecommend_Reason(String recommend_Reason) {
            Recommend_Reason = recommend_Reason;
        }

        public List<ProfileItem> getProfileItem() {
            return ProfileItem;
        }

        public void setProfileItem(List<ProfileItem> profileItem) {
            ProfileItem = profileItem;
        }

        public static class ProfileItem {
            private String Tag;
            private String Value;

            public String getTag() {
                return Tag;
            }

            public void setTag(String tag) {
                Tag = tag;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String value) {
                Value = value;
            }
        }
    }
}
