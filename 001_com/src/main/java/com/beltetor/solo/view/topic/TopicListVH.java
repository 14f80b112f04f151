/*
 * Binds one forum row in the layout named by the annotation. The constructor looks up the five
 * views once. `bindData` fills them from an `IProvider`, turning the tips colour string into a
 * colour through `DisplayUtil`, and sends a tap on the whole row to the provider's `click`.
 */
package com.beltetor.solo.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_all_topics)
public class TopicListVH extends WaterfallRecyclerViewHolder {


    private SimpleDraweeView forumCover;
    private TextView tips;
    private TextView forumName;
    private TextView forumDesc;
    private TextView contentNum;

    /**
     * Caches the child views so that binding does no view lookups.
     */
    public TopicListVH(View itemView) {
        super(itemView);
        forumCover = (SimpleDraweeView) itemView.findViewById(R.id.iv_forum_cover);
        tips = (TextView) itemView.findViewById(R.id.tv_tips);
        forumName = (TextView) itemView.findViewById(R.id.tv_forum_name);
        forumDesc = (TextView) itemView.findViewById(R.id.tv_forum_desc);
        contentNum = (TextView) itemView.findViewById(R.id.tv_content_num);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // A null value already fails the `instanceof` test. Any value that is not an `IProvider`
        // leaves the views exactly as the previous bind left them.
        if (null != data && (data instanceof IProvider)) {
            final IProvider provider = (IProvider) data;
            FrescoUtil.displayImage(forumCover, provider.getForumCoverUrl());
            tips.setText(provider.getTips());
            // The provider gives the colour as a string, and `DisplayUtil.getColor` turns it into
            // the colour value that the view needs.
            tips.setBackgroundColor(DisplayUtil.getColor(provider.getTipsBackgroundColor()));
            forumName.setText(provider.getForumName());
            forumDesc.setText(provider.getForumDesc());
            contentNum.setText(provider.getContentNum());
            // The listener is replaced on every bind, so a tap always reaches the provider of the
            // item currently shown, not one from an earlier use of this recycled holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    provider.click();
                }
            });
        }
    }

    /**
     * The contract the bound data must meet. Every display value is a string, including the
     * content count and the tips background colour, and `click` holds the row's tap action.
     */
    interface IProvider {
        String getForumCoverUrl();

        String getTips();

        String getTipsBackgroundColor();

        String getForumName();

        String getForumDesc();

        String getContentNum();

        void click();
    }
}
