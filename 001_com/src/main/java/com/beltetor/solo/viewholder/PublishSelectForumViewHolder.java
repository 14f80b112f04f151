/*
 * Renders one forum as a centered, up-to-two-line chip whose colors follow the bound item's
 * selected flag. A click tags the view with the bound forum item, repaints the chip from its
 * current flag and forwards the view to the listener supplied as the "itemClick" param. The click
 * does not toggle the flag itself, so the new state shows only after the flag changes and a
 * repaint or rebind happens.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolderWithView(view = TextView.class)
public class PublishSelectForumViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    private TextView textView;

    private ContentTypeForumResponse forumResponse;

    private View.OnClickListener onForumClickedListener;

    /**
     * Computed once when the class loads: screens wider than 1000 px use sp_12, so 1080 gives
     * sp_12 and 720 gives sp_10.
     */
    public static int textSizeResId = (DisplayUtil.getScreenWidth() > 1000) ? R.dimen.sp_12 : R.dimen.sp_10;

    public PublishSelectForumViewHolder(View view, Context context) {
        super(view);
        textView = (TextView) view;
        textView.setOnClickListener(this);
        // The TextView must already carry layout params, since their height is set in place.
        textView.getLayoutParams().height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_45);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(2);

        int padding5 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5);
        textView.setPadding(padding5, 0, padding5, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getHostDimensionPixelSize(textSizeResId));
        textView.setTextColor(DisplayUtil.getHostColor(R.color.primaryTextColor));

        textView.setBackgroundResource(R.drawable.search_hot_keyword_bg);
    }

    @Override
    public void bindData(int position, Object object, Context context) {
        final ContentTypeForumResponse forumResponse = (ContentTypeForumResponse) object;
        this.forumResponse = (ContentTypeForumResponse) object;
        textView.setText(forumResponse.getForum().getName());

        // Read again on each bind; it must be set before any click, which calls it without a
        // check.
        onForumClickedListener = (View.OnClickListener) getParam("itemClick");
        renderBackground(forumResponse);
    }

    /**
     * Selected items get the price color and the selected background; all others get the primary
     * text color and the plain background.
     */
    private void renderBackground(ContentTypeForumResponse forumResponse) {
        if (forumResponse.isSelected()) {
            textView.setTextColor(DisplayUtil.getHostColor(R.color.priceColor));
            textView.setBackgroundResource(R.drawable.publish_select_forum_selected_bg);
        } else {
            textView.setTextColor(DisplayUtil.getHostColor(R.color.primaryTextColor));
            textView.setBackgroundResource(R.drawable.publish_select_forum_bg);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag lets the shared listener find out which forum item was clicked.
        v.setTag(forumResponse);
        renderBackground(forumResponse);
        onForumClickedListener.onClick(v);
    }
}
