/*
 * Binds a follow button to a chat user. The button's label comes from the user's relation, and a
 * click asks the follow provider to follow or unfollow according to that relation. The provider's
 * result callback then updates the user's relation, restyles the button and refreshes the adapter.
 * The button and adapter are reached only through soft references, so if either has been collected
 * when the callback runs, the work on it is skipped.
 */
package com.beltetor.chatview.view.chatroom.utils;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltetor.chatview.dto.ChatViewUserRelationship;
import com.beltetor.chatview.utils.ChatViewRelationshipUtils;
import com.beltetor.chatview.utils.MLog;
import com.beltetor.chatview.view.chatroom.bean.ChatUser;
import com.beltetor.chatview.view.chatroom.provider.IChatViewFollowProvider;

import java.lang.ref.SoftReference;

public class FollowedUtils {

    public static final String TAG = FollowedUtils.class.getSimpleName();


    /**
     * Does nothing when mUser is null. Otherwise it renders the current relation at once, then
     * installs the click listener. The two result callbacks are built once per bind and reused for
     * every later click.
     */
    public void setFollowHelper(final TextView mTvFollow, final ChatUser mUser, final RecyclerView.Adapter adapter) {

        if (mUser != null) {
            /**
             * 使用软引用，避免内存泄漏。
             */
            final SoftReference<RecyclerView.Adapter> referenceAdapter = new SoftReference<RecyclerView.Adapter>(adapter);
            final SoftReference<TextView> referenceTvFollow = new SoftReference<TextView>(mTvFollow);
            setCareButton(referenceTvFollow.get(), mUser.getRelation());
            mTvFollow.getContext();
            final IChatViewFollowProvider.IResult follow = new IChatViewFollowProvider.IResult() {
                @Override
                public void onResult(boolean result) {
                    MLog.d("TAG_CHAT", "FollowedUtils->onBizSuccess 关注返回");
                    // Code 0 asks getNextStatus for the state after a follow. The user object is
                    // updated before the button, so the next click takes the opposite action. A
                    // false result leaves both as they are.
                    if (!result) {
                        return;
                    }
                    ChatViewUserRelationship newRelation = ChatViewRelationshipUtils.getNextStatus(mUser.getRelation(), 0);
                    MLog.d("TAG_CHAT", "FollowedUtils->" + mUser.getUserNick() + "的新关系 = " + newRelation);
                    mUser.setRelation(newRelation);
                    setCareButton(referenceTvFollow.get(), newRelation);
                    notifyDataChanged(referenceAdapter.get());
                }
            };

            // Code 1 asks getNextStatus for the state after an unfollow. As in the follow
            // callback, a false result changes nothing.
            final IChatViewFollowProvider.IResult unfollow = new IChatViewFollowProvider.IResult() {
                @Override
                public void onResult(boolean result) {
                    MLog.d("TAG_CHAT", "FollowedUtils->onBizSuccess 取消关注返回");
                    if (!result) {
                        return;
                    }
                    ChatViewUserRelationship newRelation = ChatViewRelationshipUtils.getNextStatus(mUser.getRelation(), 1);
                    MLog.d("TAG_CHAT", "FollowedUtils->" + mUser.getUserNick() + "的新关系 = " + newRelation);
                    mUser.setRelation(newRelation);
                    setCareButton(referenceTvFollow.get(), newRelation);
                    notifyDataChanged(referenceAdapter.get());
                }
            };
            mTvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while the relation is unknown or the user id is empty.
                    // The id must parse as a long, such as "10001"; a non-numeric id throws
                    // NumberFormatException inside the listener.
                    if (mUser.getRelation() != null && !TextUtils.isEmpty(mUser.getUserID())) {

                        long targetUserId = Long.parseLong(mUser.getUserID());
                        long mineId = ChatStatusInstance.getInstance().getChatViewInfoProvider().getMyUserId();
                        // BOTH and FOLLOWING are shown as already followed, so a click unfollows.
                        // NONE and FOLLOWER are shown as not followed, so a click follows.
                        switch (mUser.getRelation()) {
                            case BOTH:
                            case FOLLOWING: {
                                MLog.d("TAG_CHAT", "FollowedUtils->onClick 取消关注");
                                // The current relation is read again inside the callback, not
                                // captured here. Any relation change made between the click and
                                // the result is therefore the one that getNextStatus advances.
                                ChatStatusInstance.getInstance().getFollowProvider().unfollow(mineId,targetUserId,unfollow);
                                break;
                            }
                            case NONE:
                            case FOLLOWER: {
                                MLog.d("TAG_CHAT", "FollowedUtils->onClick 加关注");
                                ChatStatusInstance.getInstance().getFollowProvider().follow(mineId,targetUserId,follow);
                                break;
                            }
                            default:
                                break;
                        }
                    }

                }
            });
        }
    }


    /**
     * A null view or relation is a no-op. Followed states get the selected look with red text; the
     * other states get the unselected look with white text.
     */
    public void setCareButton(TextView mTvFollow, ChatViewUserRelationship relationship) {
        if (mTvFollow != null && relationship != null) {
            switch (relationship) {
                case BOTH:
                case FOLLOWING: {
                    MLog.d("TAG_CHAT", "FollowedUtils->setCareButton 设置button已关注状态");
                    mTvFollow.setText("已关注");
                    mTvFollow.setTextColor(Color.parseColor("#ec5455"));
                    mTvFollow.setSelected(true);
                    break;
                }
                case NONE:
                case FOLLOWER: {
                    MLog.d("TAG_CHAT", "FollowedUtils->setCareButton 设置button待关注状态");
                    mTvFollow.setText("+关注");
                    mTvFollow.setTextColor(Color.parseColor("#ffffff"));
                    mTvFollow.setSelected(false);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Exceptions from the refresh are caught and logged so they do not escape the provider's
     * result callback.
     */
    private void notifyDataChanged(RecyclerView.Adapter adapter) {
        MLog.d("TAG_CHAT", "FollowedUtils->notifyDataChanged ");
        if (adapter != null) {
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                MLog.d("TAG_CHAT", "FollowedUtils->setCareButton " + e.toString());
            }

        } else {
            MLog.d("TAG_CHAT", "FollowedUtils->notifyDataChanged adapter == null");
        }
    }
}
