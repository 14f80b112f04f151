/*
 * Shows a post's cover picture in a waterfall list. onCreate fixes padding, center crop and a
 * full-width height derived from the screen width. bindData picks the image source from the post's
 * cover type, and onClick opens the post detail page for the bound PostWaterfallResponse.
 */
package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.utils.IntentUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 商城瀑布流，图片类型
 *
 */
public class PostMallWaterfallPicViewHolderHandler implements CommonViewHolderHandler {
    @Override
    public void onCreate(View itemView, Context ctx) {
        SimpleDraweeView sdvWaterfallPic = (SimpleDraweeView) itemView;
        int padding = DisplayUtil.dp2px(16);
        int paddingBottom = DisplayUtil.dp2px(5);
        sdvWaterfallPic.setPadding(padding, 0, padding, paddingBottom);
        sdvWaterfallPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Replaces the view's layout params with new ones: full width, and a height computed from
        // the screen width and the 5dp bottom padding.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getDiscoveryPostPicHeightWithScreenWidth(paddingBottom));
        sdvWaterfallPic.setLayoutParams(lp);
    }

    @Override
    public void onClick(View itemView, Object data, Context ctx) {
        // data must be a PostWaterfallResponse, the same object bindData received.
        ctx.startActivity(IntentUtils.redirectToPostDetail(ctx, (PostWaterfallResponse)data));
    }

    @Override
    public void bindData(int position, View itemView, Object data, Context context, HashMap<String, Object> params) {
        PostsInfoResponse postWaterfallResponse = ((PostWaterfallResponse) data).getPostsInfoResponse();

        // Cover type 1 uses the recommended cover. Any other value falls back to the cover of the
        // first shortcut content, and when that list is empty nothing is loaded.
        if (1 == postWaterfallResponse.getCoverType()) {
            FrescoUtil.displayImage((SimpleDraweeView) itemView, postWaterfallResponse.getRecommendCover(), 640, 300);
        } else {
            List<PostsContentResponse> postsShotcut = ((PostWaterfallResponse) data).getPostsShotcut();
            if (ListUtils.isNotEmpty(postsShotcut)) {
                FrescoUtil.displayImage((SimpleDraweeView) itemView, postsShotcut.get(0).getContentCover(), 640, 300);
            }
        }
    }
}
