/*
 * Turns a recommendation payload into a RecommendMessage. Its list holds one ChatUser per
 * recommended profile, in payload order, with id, reason, badge, avatar and nickname filled in.
 */
package com.beltetor.chatview.view.chatroom.utils;

import com.beltetor.chatview.view.chatroom.bean.ChatUser;
import com.beltetor.chatview.view.chatroom.bean.RecommendUser;
import com.beltetor.chatview.view.chatroom.bean.message.RecommendMessage;

import java.util.ArrayList;
import java.util.List;

public class RecommendUserParseUtils {

    public static final String TAG = RecommendUserParseUtils.class.getSimpleName();

    /**
     * profile[Tag]
     * Tag_Profile_Custom_VIcon
     * Tag_Profile_IM_Image
     * Tag_Profile_IM_Nick
     *
     * @param user
     * @return 包含推荐用户列表的消息
     */
    public static final RecommendMessage parseUserProfile(RecommendUser user) {
        /**
         * 遍历Recommend_User_Profile 消息体
         * 构造用户
         *
         */
        List<ChatUser> users = new ArrayList<ChatUser>();
        // A null input yields a message with an empty list rather than null. Inside a non-null
        // input, a null recommendation list or a null profile item list throws
        // NullPointerException.
        if (user != null) {
            List<RecommendUser.UserProfile> recommend_user = user.getRecommend_User();
            for (RecommendUser.UserProfile userProfile : recommend_user) {
                ChatUser chatUser = new ChatUser();
                chatUser.setUserID(userProfile.getRecommend_Account());
                chatUser.setRecommendReason(userProfile.getRecommend_Reason());

                List<RecommendUser.UserProfile.ProfileItem> profileItem = userProfile.getProfileItem();
                // Only three tags are used: badge icon, image and nickname. Other tags are
                // ignored, a repeated tag keeps its last value, and a null tag throws
                // NullPointerException.
                for (RecommendUser.UserProfile.ProfileItem item : profileItem) {
                    if (item.getTag().equals("Tag_Profile_Custom_VIcon")) {
                        chatUser.setUserVType(item.getValue());
                    } else if (item.getTag().equals("Tag_Profile_IM_Image")) {
                        chatUser.setUserIcon(item.getValue());
                    } else if (item.getTag().equals("Tag_Profile_IM_Nick")) {
                        chatUser.setUserNick(item.getValue());
                    }
                }

                users.add(chatUser);
            }
        }

        RecommendMessage recommendMessage = new RecommendMessage();
        recommendMessage.setRecommendUserList(users);

        return recommendMessage;
    }
}
