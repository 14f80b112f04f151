/*
 * Shows a horizontal row of recommended posts inside a waterfall list, using the holder's own item
 * view as the RecyclerView. bindData copies the given list into recommendPostsResponses, which the
 * inner adapter reads for counting and binding, and then refreshes the adapter. Each card shows
 * the title, a "—— nick" author line, the first content entry of type 3 as its description and the
 * first shortcut's cover. Tapping a card opens the post detail with the post id and trace id.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.dto.RecommendPostsResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.ArrayList;

@TuoViewHolderWithView(view = RecyclerView.class)
public class RelativePostVH extends WaterfallRecyclerViewHolder {

    RecyclerView recyclerView;
    /**
     * Owned by this holder and reused across binds: it is cleared and refilled, not replaced.
     */
    private ArrayList<RecommendPostsResponse> recommendPostsResponses;


    private RecommendPostAdapter adapter;

    public RelativePostVH(View itemView) {
        super(itemView);

        // The item view itself is the RecyclerView, and the cast fails for any other view.
        recyclerView = (RecyclerView) itemView;
        LinearLayoutManager manager = new TuoLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(manager);
        // Fixes the row height at the dp_95 dimension, which assumes the view already has layout
        // params.
        recyclerView.getLayoutParams().height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_95);

        adapter = new RecommendPostAdapter();
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (recommendPostsResponses != null) {
            recommendPostsResponses.clear();
        } else {
            recommendPostsResponses = new ArrayList<>();
        }
        // data must be an ArrayList; the element type is not checked by the cast and only fails
        // when an element is read.
        recommendPostsResponses.addAll((ArrayList<RecommendPostsResponse>) data);
        adapter.notifyDataSetChanged();
    }

    class PostVH extends RecyclerView.ViewHolder {
        public SimpleDraweeView sdv_cover;
        public EmojiconTextView tv_post_title;
        public EmojiconTextView tv_post_desc;
        public EmojiconTextView tv_user_name;

        public PostVH(View itemView) {
            super(itemView);

            sdv_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
            tv_post_title = (EmojiconTextView) itemView.findViewById(R.id.tv_post_title);
            tv_post_desc = (EmojiconTextView) itemView.findViewById(R.id.tv_post_desc);
            tv_user_name = (EmojiconTextView) itemView.findViewById(R.id.tv_user_name);
        }
    }

    private class RecommendPostAdapter extends RecyclerView.Adapter<PostVH> {

        /**
         * The author line format: a nick "abc" becomes "—— abc".
         */
        final String prefix = "—— %s";
        /**
         * 15dp in pixels, used for each card's side and bottom padding.
         */
        int dp15 = DisplayUtil.dp2px(15);

        @Override
        public PostVH onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.vh_recommend_post, null);

            // Fixes each card at 345dp wide, with its height wrapped to the content.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(345), ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            view.setPadding(dp15,0,dp15,dp15);
            return new PostVH(view);
        }

        @Override
        public void onBindViewHolder(PostVH holder, int position) {
            final RecommendPostsResponse response = recommendPostsResponses.get(position);
            // infoResponse is used without a null check, so every item needs post info.
            final PostsInfoResponse infoResponse = response.getPostsInfoResponse();

            holder.tv_post_title.setText(StringUtils.nullToEmpty(infoResponse.getPostsTitle()));

            // Without a user the author line is cleared, so a recycled card never keeps the
            // previous post's author.
            if (response.getUser() != null) {
                holder.tv_user_name.setText(String.format(prefix, StringUtils.nullToEmpty(response.getUser().getUserNick())));
            } else {
                holder.tv_user_name.setText("");
            }

            // The listener captures this position's items and is replaced on each rebind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(IntentUtils.redirectToPostDetail(context, infoResponse.getPostsId(), response.getTraceId()));
                }
            });


            // Cleared first, so a post with no type-3 entry shows no description left over from a
            // recycled card.
            holder.tv_post_desc.setText("");
            if (ListUtils.isNotEmpty(infoResponse.getPostsContents())) {
                for (int i = 0; i < infoResponse.getPostsContents().size(); i++) {
                    PostsContentResponse contentResponse = infoResponse.getPostsContents().get(i);
                    // Only the first entry with content type 3 is used; the loop stops there.
                    if (contentResponse.getContentType() == 3) {
                        holder.tv_post_desc.setText(StringUtils.nullToEmpty(contentResponse.getContent()));
                        break;
                    }
                }
            }

            // A cover is shown only if the first shortcut exists and has a non-empty cover; later
            // shortcuts are not checked.
            if (ListUtils.isNotEmpty(response.getPostsShotcut())
                    && StringUtils.isNotEmpty(response.getPostsShotcut().get(0).getContentCover())) {
                // The fixed suffix is passed to FrescoUtil along with the cover.
                FrescoUtil.displayImage(holder.sdv_cover, response.getPostsShotcut().get(0).getContentCover(), "?imageView2/1/w/160/q/100");
            } else {
                // Clearing with a null URI keeps a recycled card from showing an old cover; the
                // Uri cast selects the Uri overload.
                holder.sdv_cover.setImageURI((Uri) null);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the holder's list, which bindData fills.
            return recommendPostsResponses.size();
        }
    }
}
