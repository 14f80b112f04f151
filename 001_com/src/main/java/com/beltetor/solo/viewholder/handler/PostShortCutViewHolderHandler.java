/*
 * Fills a search result row with up to three thumbnails taken from a post's shortcut contents,
 * shows a music marker when the post has music, and collapses the row to zero height when no
 * thumbnail can be shown. bindData stores the params map in a field that onClick later reads for
 * the item's server index. onClick opens the post detail page and reports a search result click.
 * The picture views come from the itemView tag, an array of SimpleDraweeView, and each picture's
 * own tag holds a marker view; this handler only reads those tags.
 */
package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.GeneralSearchManager;
import com.beltetor.solo.utils.IntentUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索页面作品瀑布流介绍
 */
public class PostShortCutViewHolderHandler implements CommonViewHolderHandler {

    private ImageView ivWaterfallHasTrack;

    /**
     * Holds the params of the last bind, so onClick reads the server index of the item bound most
     * recently.
     */
    private HashMap<String, Object> params;

    @Override
    public void onCreate(View itemView, Context ctx) {
        ivWaterfallHasTrack = (ImageView) itemView.findViewById(R.id.iv_waterfall_has_track);
    }

    @Override
    public void onClick(View itemView, Object data, Context ctx) {
        // 传递在数据列表中的位置信息
        int serverIndex = -1;
        // The index is read under the key "serverInex" and unboxed to int; it stays -1 when params
        // or the entry is missing.
        if (params != null && params.get("serverInex") != null) {
            serverIndex = (int) params.get("serverInex");
        }

        if(data != null){
            ctx.startActivity(IntentUtils.redirectToPostDetail(ctx, (PostWaterfallResponse) data,serverIndex));
        }

        // The click event is sent whether or not data is null.
        GeneralSearchManager.getInstance().sendSearchResultClickEvent(ctx,data);

    }

    @Override
    public void bindData(int position, View itemView, Object data, Context context, HashMap<String, Object> params) {
        this.params = params;

        PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) data;

        //是否表示是有音乐类型
        if(postWaterfallResponse.getHasMusic() == 1){
            ivWaterfallHasTrack.setVisibility(View.VISIBLE);
        }else {
            ivWaterfallHasTrack.setVisibility(View.GONE);
        }

        List<PostsContentResponse> shortcut = postWaterfallResponse.getPostsShotcut();
        // The array must hold at least three views, because slots up to index 2 are filled or
        // hidden below.
        SimpleDraweeView[] pics = (SimpleDraweeView[]) itemView.getTag();

        if (ListUtils.isNotEmpty(shortcut)) {
            int count = 0;
            for (int i = 0; i < shortcut.size(); i++) {
                // 跳过没有封面的内容
                if (StringUtils.isEmpty(shortcut.get(i).getContentCover())) {
                    continue;
                }
                FrescoUtil.displayImageForItem(pics[count], shortcut.get(i).getContentCover(), 160);
                pics[count].setVisibility(View.VISIBLE);
                // Content type 0 shows the marker in its selected state, 1 shows it unselected,
                // and any other type hides it.
                switch (shortcut.get(i).getContentType()) {
                    case 0:
                        ((View) pics[count].getTag()).setVisibility(View.VISIBLE);
                        ((View) pics[count].getTag()).setSelected(true);
                        break;
                    case 1:
                        ((View) pics[count].getTag()).setVisibility(View.VISIBLE);
                        ((View) pics[count].getTag()).setSelected(false);
                        break;
                    default:
                        ((View) pics[count].getTag()).setVisibility(View.GONE);
                        break;
                }

                count++;
                // Entries without a cover are skipped and not counted. For example, with five
                // entries where the second has no cover, entries 1, 3 and 4 fill slots 0 to 2 and
                // entry 5 is ignored.
                if (count == 3) {
                    break;
                }
            }

            // Every entry lacked a cover, so the row is collapsed. The return skips the hiding
            // loop below, so the pictures keep their earlier visibility.
            if (count == 0) {
                itemView.getLayoutParams().height = 0;
                return;
            } else {
                itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // Hides the unused slots; for example, with a count of 1, slots 1 and 2 and their
            // markers are hidden.
            for (int i = count; i < 3; i++) {
                pics[i].setVisibility(View.GONE);
                ((View) pics[i].getTag()).setVisibility(View.GONE);
            }
        } else {
            // A null or empty shortcut list collapses the row, and the picture views are left
            // untouched.
            itemView.getLayoutParams().height = 0;
        }
    }
}
