/*
 * Fills a wrapping container with one label per evaluation tag, each showing the tag followed by
 * its count in parentheses. bindTags clears earlier labels first, so each call replaces the whole
 * set.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CommonEvaluationTagResponse;
import com.beltetor.solo.view.base.TextViewBuilder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.List;

public class EvaluationTagContainer extends AdaptableAutoWrapView{

    public EvaluationTagContainer(Context context) {
        super(context);
    }

    public EvaluationTagContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EvaluationTagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindTags(List<CommonEvaluationTagResponse> tagResponses){
        removeAllViews();
        TextView tag;
        for (CommonEvaluationTagResponse tagResponse : tagResponses){
            // Tag A with count 3 gives the text A(3). The two spans cover only the tag part, so
            // "(3)" keeps the builder's color and size.
            SpannableString tagStr = new SpannableString(String.format("%s(%d)", tagResponse.getTag(), tagResponse.getCount()));
            tagStr.setSpan(new ForegroundColorSpan(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.blackColor)), 0, tagResponse.getTag().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true argument makes 11 a dip value rather than pixels.
            tagStr.setSpan(new AbsoluteSizeSpan(11, true), 0, tagResponse.getTag().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tag = new TextViewBuilder(getContext())
                    .setBackground("好评".equals(tagResponse.getTag()) ?R.drawable.cor_rect_3_plain_red: R.drawable.cor_rect_3_gray_model)
                    .setText(tagStr).setTextColor(R.color.deepSplitColor).setTextSize(10).setPadding_10_5_10_5().build();
            addView(tag);
        }
    }
}
