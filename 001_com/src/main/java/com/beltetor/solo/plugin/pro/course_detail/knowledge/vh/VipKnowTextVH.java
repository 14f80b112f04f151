/*
 * Plain text row whose item view is itself a TextView. The constructor styles it once: 16sp text
 * in color_1, extra line spacing of dp_10, and dp_25 side padding on a color_10 background. After
 * that, bindData only swaps the text.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolderWithView(view = TextView.class)
public class VipKnowTextVH extends WaterfallRecyclerViewHolder {

    private TextView textView;

    public VipKnowTextVH(View itemView, Context context) {
        super(itemView, context);
        // The cast relies on the item view being a TextView, as the annotation's view class
        // declares.
        textView = (TextView) itemView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        textView.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.color_1));
        // setLineSpacing adds dp_10 pixels between lines and keeps the multiplier at 1, so the
        // spacing is fixed rather than scaled.
        textView.setLineSpacing(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_10), 1);
        int dp_25 = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_25);
        textView.setPadding(dp_25, 0, dp_25, 0);
        textView.setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.color_10));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if(data instanceof PostsContentResponse){
            // Empty content clears the current text.
            if (StringUtils.isNotEmpty(((PostsContentResponse) data).getContent())){
                textView.setText(((PostsContentResponse) data).getContent());
            } else {
                textView.setText("");
            }
        }
    }

}
