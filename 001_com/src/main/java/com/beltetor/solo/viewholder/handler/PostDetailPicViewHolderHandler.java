/*
 * Handles one picture row on a post detail page. onCreate pads the image and center-crops it.
 * bindData finds this picture's index in the post's full list of picture paths, sizes the row to
 * the image's aspect ratio and loads the image with Fresco. onClick then opens the image pager at
 * that index. picPaths and currentPicPosition are fields written by bindData and read by onClick,
 * so a click uses the values of the last bind on this handler instance.
 */
package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 帖子详情页-图片ViewHolder
 *
 */
public class PostDetailPicViewHolderHandler implements CommonViewHolderHandler {

    private PostsContentResponse postsContentResponse;
    private int currentPicPosition;
    private ArrayList<String> picPaths;

    @Override
    public void onCreate(View itemView, Context ctx) {
        SimpleDraweeView sdvPostDetailPic = (SimpleDraweeView) itemView;
        int padding = DisplayUtil.dp2px(16);
        sdvPostDetailPic.setPadding(padding, 0, padding, 0);
        sdvPostDetailPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onClick(View itemView, Object data, Context ctx) {
        //启动图片预览界面，显示大图
        ctx.startActivity(IntentUtils.redirectToImageViewPagerActity(ctx, picPaths, currentPicPosition, true));
    }

    @Override
    public void bindData(int position, View itemView, Object data, Context context, HashMap<String, Object> params) {
        postsContentResponse = (PostsContentResponse) data;
        // 获取图片的绝对地址
        picPaths = (ArrayList<String>) params.get("picturePath");

        // If no path matches, currentPicPosition keeps its earlier value, which is 0 for a fresh
        // handler.
        for (int i = 0; i < picPaths.size(); i++) {
            if (StringUtils.isNotEmpty(postsContentResponse.getContentPath()) && postsContentResponse.getContentPath().equals(picPaths.get(i))) {
                currentPicPosition = i;
                break;
            }
        }

        // Resize the item only when the image aspect ratio changed.
        float newRate = 1f;
        int[] proportionArray = postsContentResponse.getProportionArray();
        // If either part is zero, the 1:1 default stays in place, which also avoids dividing by
        // zero.
        if (proportionArray[0] != 0 && proportionArray[1] != 0) {
            newRate = proportionArray[0] * 1f / proportionArray[1];
        }
        // The last ratio applied is kept as a tag under R.id.proportion, so a reused view bound to
        // an image with the same ratio keeps its current height.
        Object proportion = itemView.getTag(R.id.proportion);
        if (proportion == null || newRate != (Float) proportion) {
            itemView.setTag(R.id.proportion, newRate);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The width is the screen width minus both 16dp side paddings. For example, a 1080px
            // screen at density 3 gives 1080 - 96 = 984, and a 4:3 ratio (1.333) gives a height of
            // 738px.
            lp.height = (int) ((DisplayUtil.getScreenWidth() - 2 * DisplayUtil.dp2px(16)) * 1f / newRate);
        }

        // When the content path is null, no image load starts for this bind.
        if (postsContentResponse.getContentPath() != null) {
            FrescoUtil.displayImage((SimpleDraweeView) itemView, postsContentResponse.getContentPath());
        }
    }
}
