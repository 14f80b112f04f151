/*
 * Draws one tile of a horizontal category strip: a cover with rounded corners and the category
 * title. A selected tile gets a red border. Each tile is fed a PostsCategoryDataObject that holds
 * the category, a click listener from the owner and a selection flag. bindData tags the item view
 * with the category so that listener can read it. A click calls the owner's listener first and
 * then logs an analytics event with the title.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.PostsExtendCategoryResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalLayoutId;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalViewHolder;

@HorizontalLayoutId(layoutName = "vh_posts_extend_category")
public class PostsCategoryViewHolder extends HorizontalViewHolder {

    public PostsCategoryDataObject data;
    private SimpleDraweeView sdv_cover;
    private TextView tv_category_name;

    public PostsCategoryViewHolder(View itemView) {
        super(itemView);
        sdv_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);

        // Tile size scales with screen width against a base of 375, keeping a 100:60 ratio. For
        // example, a 750px screen gives a height of 120 and a width of 200.
        float height = DisplayUtil.getScreenWidth() / 375f * 60;
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams((int) (height / 60 * 100), (int) height);
        itemView.setLayoutParams(layoutParams);

        GenericDraweeHierarchyBuilder draweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(context.getResources());
        // Gray placeholder and 4dp corners are set once. bindData later edits these same rounding
        // params to add or remove the border.
        GenericDraweeHierarchy hierarchy = draweeHierarchyBuilder.setPlaceholderImage(context.getResources().getDrawable(R.color.gray)).build();
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_4));
        hierarchy.setRoundingParams(roundingParams);
        sdv_cover.setHierarchy(hierarchy);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        this.data = (PostsCategoryDataObject) data;
        // The tag lets the owner's listener find out which category was clicked from the view
        // alone.
        itemView.setTag(this.data.categoryResponse);
        FrescoUtil.displayImage(sdv_cover, this.data.categoryResponse.getCoverPic());
        final String tilte = this.data.categoryResponse.getTitle();
        // A new listener is set on every bind and holds this bind's title and context. It reads
        // the owner's listener through the field, so it always uses the latest bound data.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostsCategoryViewHolder.this.data.onClickListener.onClick(v);
                AnalyzeUtil.sendEvent(context, EventDesc.e_other_008, "类别名称", tilte);
            }
        });
        GenericDraweeHierarchy hierarchy = sdv_cover.getHierarchy();
        // Selected tiles get a 2dp red border. Unselected ones get a zero border, which clears a
        // border left over from a recycled tile.
        if (this.data.isSelect) {
            hierarchy.getRoundingParams().setBorder(DisplayUtil.getHostColor(R.color.redBtnColor), DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_2));
        } else {
            hierarchy.getRoundingParams().setBorder(0, 0);
        }
        // Setting the edited params back on the hierarchy is what applies the new border.
        hierarchy.setRoundingParams(hierarchy.getRoundingParams());
        tv_category_name.setText(tilte);
    }

    /**
     * Built by the owner per tile: onClickListener handles the click, and isSelect decides the
     * border.
     */
    public static class PostsCategoryDataObject {
        public PostsExtendCategoryResponse categoryResponse;
        public View.OnClickListener onClickListener;
        public boolean isSelect;
    }
}
