/*
 * Host-supplied follow and unfollow actions, each reporting success or failure through a boolean
 * callback.
 */
package com.beltetor.chatview.view.chatroom.provider;

/**
 * 关注用户实现
 */
public interface IChatViewFollowProvider {


    void follow(long mineId,long targetId,IResult result);

    void unfollow(long mineId,long targetId,IResult result);

    interface IResult {
        void onResult(boolean result);
    }

}
