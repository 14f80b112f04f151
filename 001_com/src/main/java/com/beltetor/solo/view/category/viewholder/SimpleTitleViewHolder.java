/*
 * Binds a Builder holding a title, an optional subtitle, an optional description and a click
 * listener into a fixed-height row. The title and subtitle are joined into one styled string. The
 * description view is shown or hidden. The row's click listener is replaced on every bind. The
 * sensor tag read from the holder params during bindData is both reported for exposure and
 * returned by getExposureAnalyzeContent, so exposure content exists only after a bind.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.category_adapter_search_for_all_title)
public class SimpleTitleViewHolder extends WaterfallRecyclerViewHolder {

    private TextView tvTitle;
    private TextView tvDesc;
    private View rootView;
    /**
     * Set on each bind from the "sensor_tag" param; it stays null until the first bind and is what
     * getExposureAnalyzeContent returns.
     */
    private String sensorTag;

    public SimpleTitleViewHolder(View itemView, Context context) {
        super(itemView, context);
        // The holder fixes full width and a 50dp height, replacing the params from the
        // inflated layout.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(50));
        itemView.setLayoutParams(layoutParams);

        rootView = itemView;
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvDesc= (TextView) itemView.findViewById(R.id.tv_desc);

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data that is not a Builder returns at once and leaves the views showing whatever the
        // previous bind put there.
        if (data == null || !(data instanceof Builder)) {
            return;
        }

        sensorTag = (String) getParam("sensor_tag");

        Builder builder = (Builder) data;

        // firstEndIndex is where the title ends in the joined text; with no title it is 0 and the
        // text starts with the separator.
        int firstEndIndex = StringUtils.isEmpty(builder.getTitle()) ? 0 : builder.getTitle().length();
        String text = (StringUtils.isEmpty(builder.getTitle()) ? "" : builder.getTitle());
        StringBuilder stringBuilder = new StringBuilder(text);

        if (!StringUtils.isEmpty(builder.getSubTitle())) {
            stringBuilder.append("  |  ")
                    .append(builder.getSubTitle());
        }
        String result = stringBuilder.toString();

        SpannableString spannableString = new SpannableString(result);
        if (!StringUtils.isEmpty(builder.getSubTitle())) {
            // The styled range starts two characters into the five-character separator, so it
            // covers the bar, the spaces after it and the subtitle. Title "Art" and subtitle
            // "Kids" give "Art  |  Kids" (length 12), and both spans run from 5 to 12, over "|
            // Kids".
            int sub = 2;
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(12)), firstEndIndex + sub, result
                            .length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(DisplayUtil.getHostColor(R.color.color_3)), firstEndIndex +
                    sub, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(spannableString);

        // An empty or null description sets the view to GONE, so it takes no layout space instead
        // of leaving a blank line.
        if(StringUtils.isNotEmpty(((Builder) data).getDesc())){
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(((Builder) data).getDesc());
        }else {
            tvDesc.setVisibility(View.GONE);
        }

        // The listener is cleared when absent because holders are reused; otherwise a recycled row
        // would keep the click action of the item it showed before.
        if (builder.onClickListener != null) {
            rootView.setOnClickListener(builder.getOnClickListener());
        } else {
            rootView.setOnClickListener(null);
        }

        //曝光统计
        if (!TextUtils.isEmpty(getExposureAnalyzeContent())) {
            // Reported each time bindData runs with a non-empty tag, not once per item.
            AdsDataCollect.getInstance().show(itemView.getContext(), getExposureAnalyzeContent(), 0, null, null);
        }
    }

    /**
     * Returns a fresh Builder for callers to chain setters on and pass in as bind data.
     */
    public static Builder Build() {
        return new Builder();
    }

    @Override
    public String getExposureAnalyzeContent() {
        return sensorTag;
    }

    /**
     * Plain mutable holder for row data; every field may stay null, and bindData treats null and
     * empty text the same way.
     */
    public static class Builder {
        private String title;
        private String subTitle;
        private String desc;
        private View.OnClickListener onClickListener;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getDesc() {
            return desc;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }
    }
}
