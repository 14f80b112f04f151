/*
 * Maps follow relationships to icons, parses relationship names from strings, and works out the
 * relationship after a follow or unfollow request sent with the FOCUS or CANCEL_FOCUS command
 * code.
 */
package com.beltetor.solo.utils;

import android.view.View;
import android.widget.ImageView;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.host.R;

public class RelationshipUtils {
    public static final int FOCUS=0;//关注请求
    public static final int CANCEL_FOCUS=1;//取消关注请求

    public static void setRelationshipIcon(UserRelationship userRelationship, ImageView talentView) {
        // A null relationship hides the icon. NONE and FOLLOWER both show the add icon, because in
        // either case a follow is still possible. ONESELF hides the icon again after it was made
        // visible.
        if (userRelationship == null) {
            talentView.setVisibility(View.INVISIBLE);
        } else {
            talentView.setVisibility(View.VISIBLE);
            if (userRelationship== UserRelationship.NONE || userRelationship== UserRelationship.FOLLOWER) {
                talentView.setImageResource(R.drawable.relationship_add);
            } else if (userRelationship== UserRelationship.BOTH) {
                talentView.setImageResource(R.drawable.relationship_both);
            } else if (userRelationship== UserRelationship.FOLLOWING) {
                talentView.setImageResource(R.drawable.relationship_following);
            } else if(userRelationship== UserRelationship.ONESELF){
                talentView.setVisibility(View.INVISIBLE);
            }
        }
    }
    public static UserRelationship string2relationShip(String relationShip){
        // Matching is exact and case-sensitive against the enum names. Null, empty or any other
        // text returns null, which setRelationshipIcon treats as hidden.
        if(StringUtils.isNotEmpty(relationShip)){
            if(relationShip.equals("NONE")){
                return UserRelationship.NONE;
            }else if(relationShip.equals("FOLLOWING")){
                return UserRelationship.FOLLOWING;
            }else if(relationShip.equals("FOLLOWER")){
                return UserRelationship.FOLLOWER;
            }else if(relationShip.equals("BOTH")){
                return UserRelationship.BOTH;
            }else if(relationShip.equals("ONESELF")){
                return UserRelationship.ONESELF;
            }
        }
        return null;
    }
    /**
     * @param oldStatus 原状态
     * @param command 请求状态 0-关注  1-取消关注
     * @return Relationship
     *
     */
    public static UserRelationship getNextStatus(UserRelationship oldStatus, int command){
        // Following adds the caller's side and unfollowing removes it; for example, FOLLOWER with
        // FOCUS gives BOTH, and BOTH with CANCEL_FOCUS gives FOLLOWER. A null status counts as
        // NONE. Requests that change nothing return the same state. Any other pairing, such as
        // ONESELF or an unknown command, throws a RuntimeException.
        UserRelationship originalStatus=oldStatus;
        UserRelationship nextStatus;

        if ((originalStatus== UserRelationship.FOLLOWING)&&command==CANCEL_FOCUS){
            nextStatus= UserRelationship.NONE;
        }else if ((originalStatus== UserRelationship.FOLLOWING)&&command==FOCUS){
            nextStatus= UserRelationship.FOLLOWING;
        }else if (((originalStatus== UserRelationship.FOLLOWER)&&(command==FOCUS))){
            nextStatus= UserRelationship.BOTH;
        }else if (((originalStatus== UserRelationship.FOLLOWER)&&command==CANCEL_FOCUS)){
            nextStatus= UserRelationship.FOLLOWER;
        }else if ((originalStatus== UserRelationship.BOTH)&&command==CANCEL_FOCUS){
            nextStatus= UserRelationship.FOLLOWER;
        }else if ((originalStatus== UserRelationship.BOTH)&&command==FOCUS){
            nextStatus= UserRelationship.BOTH;
        }else if (((originalStatus== null||originalStatus== UserRelationship.NONE)) && command == FOCUS){
            nextStatus= UserRelationship.FOLLOWING;
        }else if (((originalStatus== null||originalStatus== UserRelationship.NONE)) && command == CANCEL_FOCUS){
            nextStatus= UserRelationship.NONE;
        }else{
            throw new RuntimeException("none result,current:"+originalStatus.name()+",operate:"+command);
        }
        return nextStatus;
    }
}
