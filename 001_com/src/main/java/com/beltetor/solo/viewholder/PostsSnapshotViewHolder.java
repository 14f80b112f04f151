/*
 * Shows up to three posts side by side in one row, each in its own slot. A slot shows a cover
 * image when the post has shortcut contents. Otherwise it shows a text box with the title and a
 * content excerpt. All slot sizes are fixed in the constructor from the screen width. bindData
 * first hides every slot and then fills one view per entry for the first three entries. Each
 * filled view gets a click listener that opens that post's detail, using the context stored at
 * construction.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_posts_snapshot, addToViewGroup = true)
public class PostsSnapshotViewHolder extends WaterfallRecyclerViewHolder {
    private SimpleDraweeView firstCover;
    private SimpleDraweeView secondCover;
    private SimpleDraweeView thirdCover;

    private LinearLayout firstContainer;
    private LinearLayout secondContainer;
    private LinearLayout thirdContainer;

    private TextView firstDesc;
    private TextView secondDesc;
    private TextView thirdDesc;

    private TextView firstTitle;
    private TextView secondTitle;
    private TextView thirdTitle;


    /**
     * Kept from the constructor. The click listeners start activities with this one, not with the
     * context passed to bindData.
     */
    private Context context;

    /**
     * The list last passed to bindData. Only indexes 0 to 2 are ever shown.
     */
    private ArrayList<PostWaterfallResponse> postWaterfallResponses;

    private int picSize;

    public PostsSnapshotViewHolder(View itemView, Context context) {
        super(itemView, false);
        this.context = context;

        firstCover = (SimpleDraweeView) itemView.findViewById(R.id.first_post_cover);
        secondCover = (SimpleDraweeView) itemView.findViewById(R.id.second_post_cover);
        thirdCover = (SimpleDraweeView) itemView.findViewById(R.id.third_post_cover);

        firstContainer = (LinearLayout) itemView.findViewById(R.id.container_first);
        secondContainer = (LinearLayout) itemView.findViewById(R.id.container_second);
        thirdContainer = (LinearLayout) itemView.findViewById(R.id.container_third);

        firstDesc = (TextView) itemView.findViewById(R.id.desc_first);
        secondDesc = (TextView) itemView.findViewById(R.id.desc_second);
        thirdDesc = (TextView) itemView.findViewById(R.id.desc_third);

        firstTitle = (TextView) itemView.findViewById(R.id.title_first);
        secondTitle = (TextView) itemView.findViewById(R.id.title_second);
        thirdTitle = (TextView) itemView.findViewById(R.id.title_third);

        // One third of the screen width after removing 40dp. For example, if dp2px(40) is 120, a
        // 1080px screen gives 960 / 3 = 320.
        picSize = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(40)) / 3;


        setViewsWidthHeight(firstCover, firstContainer,
                secondCover, secondContainer,
                thirdCover, thirdContainer
        );
    }

    /**
     * Changes each view's existing layout params in place, so every view must already have params
     * from inflation. With picSize 320, the height is 320 * 3 / 4 = 240 in integer math.
     */
    public void setViewsWidthHeight(View... views) {
        for (View view : views) {
            view.getLayoutParams().width = picSize;
            view.getLayoutParams().height = picSize * 3 / 4;
        }
    }

    @Override
    public void bindData(int position, Object data, Context context1) {
        // An unchecked cast: the data must be a list of PostWaterfallResponse, or a later get
        // fails.
        postWaterfallResponses = (ArrayList) data;

        // Hiding every slot first stops a recycled row from keeping a slot from an earlier bind.
        // For example, after a bind with three posts, a bind with two leaves the third slot
        // hidden.
        goneAllCoversAndContainers();


        // With no entries, every slot stays hidden.
        if (ListUtils.isNotEmpty(postWaterfallResponses) && postWaterfallResponses.size() > 0) {
            for (int i = 0; i < postWaterfallResponses.size(); i++) {
                // The loop index picks the slot. Entries from index 3 on match no case and are
                // skipped.
                switch (i) {
                    case 0:
                        // A post with at least one shortcut shows the cover of its first shortcut
                        // content. A post with none gets the text container. The shortcut list
                        // must be non-null.
                        if (postWaterfallResponses.get(i).getPostsShotcut().size() != 0) {
                            manageCover(firstCover,
                                    postWaterfallResponses.get(i).getPostsShotcut().get(0).getContentCover(), postWaterfallResponses.get(0));
                        } else {
                            manageContainer(firstContainer,
                                    firstTitle, firstDesc, postWaterfallResponses.get(0));
                        }
                        break;
                    case 1:
                        if (postWaterfallResponses.get(i).getPostsShotcut().size() != 0) {
                            manageCover(secondCover,
                                    postWaterfallResponses.get(i).getPostsShotcut().get(0).getContentCover(), postWaterfallResponses.get(1));
                        } else {
                            manageContainer(secondContainer,
                                    secondTitle, secondDesc, postWaterfallResponses.get(1));
                        }
                        break;
                    case 2:
                        if (postWaterfallResponses.get(i).getPostsShotcut().size() != 0) {
                            manageCover(thirdCover,
                                    postWaterfallResponses.get(i).getPostsShotcut().get(0).getContentCover(), postWaterfallResponses.get(2));
                        } else {
                            manageContainer(thirdContainer,
                                    thirdTitle, thirdDesc, postWaterfallResponses.get(2));
                        }
                        break;
                }
            }
        }


    }

    /**
     * Shows the cover, loads it with a 160-wide resize suffix and replaces its listener, so a
     * click opens the post bound now.
     */
    private void manageCover(final SimpleDraweeView cover, String path, final PostWaterfallResponse response) {
        cover.setVisibility(View.VISIBLE);
        FrescoUtil.displayImage(cover, path, "?imageView2/1/w/160/q/100");

        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.redirectToPostDetail(context, response));
            }
        });
    }

    /**
     * Shows the text slot with the post title and an excerpt from the first content entry.
     */
    private void manageContainer(LinearLayout container, TextView title, TextView desc, final PostWaterfallResponse response) {
        container.setVisibility(View.VISIBLE);
        title.setText(response.getPostsInfoResponse().getPostsTitle());
        // With no contents, desc is cleared.
        if (response.getPostsInfoResponse().getPostsContents().size() != 0) {
            // XML tags are stripped, so only plain text shows in the excerpt.
            desc.setText(StringUtils.removeXMLTag(response.getPostsInfoResponse().getPostsContents().get(0).getContent()));
        } else {
            desc.setText("");
        }
        // The listener is replaced on each bind, so it always points at the current response.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.redirectToPostDetail(context, response));
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so unused slots take no space in the layout.
     */
    private void goneAllCoversAndContainers() {
        firstContainer.setVisibility(View.GONE);
        firstCover.setVisibility(View.GONE);

        secondContainer.setVisibility(View.GONE);
        secondCover.setVisibility(View.GONE);

        thirdContainer.setVisibility(View.GONE);
        thirdCover.setVisibility(View.GONE);
    }
}
