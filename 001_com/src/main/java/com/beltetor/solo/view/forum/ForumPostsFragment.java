package com.beltetor.solo.view.forum;

import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.common.UserInfoWithRelationViewHolder;

import java.util.ArrayList;

/**
 * 关注页的帖子列表: 帖子按PostsFragment的方式展示, 列表中夹带的推荐用户(UserOutlineResponse)显示为带关注按钮的用户行
 */
public class ForumPostsFragment extends PostsFragment {

    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        final DataAssemblyWorkerWithServerIndex postsWorker = super.setDataAssemblyWorker();
        return new DataAssemblyWorkerWithServerIndex() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> output, int serverIndex, boolean isLast, boolean isFirst) {
                if (input instanceof UserOutlineResponse) {
                    output.add(new WaterfallViewDataObject(UserInfoWithRelationViewHolder.class, input));
                } else {
                    postsWorker.assembly(input, output, serverIndex, isLast, isFirst);
                }
            }
        };
    }
}
