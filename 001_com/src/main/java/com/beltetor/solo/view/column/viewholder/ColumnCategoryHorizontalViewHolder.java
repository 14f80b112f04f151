/*
 * Binds one cell of a horizontal list, with the layout tied to the holder by the annotation's
 * layout name. A non-null item shows a category's icon and title, and a tap opens that category's
 * page by its id. A null item turns the cell into a trailing "more" entry: it inflates the
 * empty-hint stub and opens the same page with id 0. Child views are looked up once in the
 * constructor, so bindData can run again each time the holder is reused.
 */
package com.beltetor.solo.view.column.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.dto.PostsExtendCategoryResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalLayoutId;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalViewHolder;

@HorizontalLayoutId(layoutName = "vh_column_category_horizontal")
public class ColumnCategoryHorizontalViewHolder extends HorizontalViewHolder {

    private SimpleDraweeView sdvBackImg;
    private TextView tvCategoryName;
    private ViewStub vsEmpty;

    public ColumnCategoryHorizontalViewHolder(View itemView) {
        super(itemView);
        sdvBackImg = (SimpleDraweeView) itemView.findViewById(R.id.sdv_back_img);
        tvCategoryName = (TextView) itemView.findViewById(R.id.tv_category_name);
        vsEmpty = (ViewStub) itemView.findViewById(R.id.vs_empty);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Each branch sets the stub's visibility and the click listener itself, so a recycled cell
        // that was last bound in the other state is put back in order.
        if (data != null) {
            final PostsExtendCategoryResponse postsNavTabsResponse = (PostsExtendCategoryResponse) data;
            FrescoUtil.displayImage(sdvBackImg, postsNavTabsResponse.getIconPath(), "?imageView2/1/w/120/q/100");
            tvCategoryName.setText(postsNavTabsResponse.getTitle());
            vsEmpty.setVisibility(View.GONE);

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.getContext().startActivity(IntentUtils.redirectToPostExtendActivity(view.getContext(), postsNavTabsResponse.getId()));
                }
            });
        } else {//更多专题入口
            // A ViewStub can inflate only once and is detached from its parent when it does, so a
            // null parent means the hint view already exists and only its visibility needs
            // setting.
            if (vsEmpty.getParent() != null) {
                vsEmpty.inflate();
            }
            vsEmpty.setVisibility(View.VISIBLE);
            ((TextView) (itemView.findViewById(R.id.tv_empty_hint))).setText("更多专题");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Id 0 is sent because this entry has no category of its own.
                    view.getContext().startActivity(IntentUtils.redirectToPostExtendActivity(view.getContext(), 0L));
                }
            });
        }
    }


}
