/*
 * Renders topic rows for TopicListFragment in one of two layouts chosen by the style given at
 * construction: the two-line layout for TOPIC_STYLE_TWO_LINE and TOPIC_STYLE_ONLYNAME, and a
 * single-line layout that also shows an unread count. Each row shows a truncated name, a truncated
 * description, follower and content counters, a cover image and a badge for non-normal topics. The
 * constructor measures the badge and count widths once, and showFeature subtracts them from the
 * screen width to cap the name's width. setReaded clears unread counts in place and records the
 * read time in preferences.
 */
package com.beltetor.solo.view.base.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.PrefUtils;

class TopicListFragmentAdapter extends TuoBaseAdapter<TagInfo> {

    private Context context;
    private int topicStyle;
    /**
     * Measured width of the badge text with its margin, subtracted from the name width when the
     * badge is visible.
     */
    private int featureWidth;
    /**
     * Measured width of a two-digit count with its margin, reserved beside the name in single-line
     * rows.
     */
    private int countWidth;

    public TopicListFragmentAdapter(Context context, int topStyle) {
        super(context);
        this.context = context;
        this.topicStyle = topStyle;
        featureWidth = DisplayUtil.getTextMeasureWidth(context, "推荐", DisplayUtil.getHostDimensionPixelSize(R.dimen.new_font6), DisplayUtil.getHostDimensionPixelSize(R.dimen.base_quarter_margin));
        countWidth = DisplayUtil.getTextMeasureWidth(context, "99", DisplayUtil.getHostDimensionPixelSize(R.dimen.new_font4), DisplayUtil.getHostDimensionPixelSize(R.dimen.base_onehalf_margin));
    }

    @Override
    public int getSingleItemHeight() {
        return context.getResources().getDimensionPixelSize(R.dimen.new_topic_item_height);
    }

    /**
     * 将匹配到的话题变成已读
     **/
    public void setReaded(String topicName) {
        // Only the single-line style shows unread counts, so other styles ignore the call. Every
        // item with a matching name is reset, and the list is redrawn after each match.
        if (topicStyle == TopicListFragment.TOPIC_STYLE_SINGLE_LINE) {
            int count = getCount();
            for (int i = 0; i < count; i++) {
                if (getItem(i).getTagName().equals(topicName)) {
                    getItem(i).getTagCount().setUnReadCount(0);
                    PrefUtils.updateTopicLastReadTime(topicName);
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so items cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row picks its layout by style; the single-line layout binds detailInfo to the
        // count view and desc to the description view, while the two-line layout leaves desc null.
        if (convertView == null) {
            holder = new ViewHolder();
            if (topicStyle == TopicListFragment.TOPIC_STYLE_TWO_LINE || topicStyle == TopicListFragment.TOPIC_STYLE_ONLYNAME) {
                convertView = View.inflate(context, R.layout.topic_item, null);
                holder.pic = (SimpleDraweeView) convertView.findViewById(R.id.tagImageId);
                holder.topicHeadline = (TextView) convertView.findViewById(R.id.topic_content_count_desc);
                holder.detailInfo = (TextView) convertView.findViewById(R.id.detailId);
                holder.line = convertView.findViewById(R.id.lineSpecialId);
                holder.followCounter = (TextView) convertView.findViewById(R.id.follow_counter);
                holder.contentCounter = (TextView) convertView.findViewById(R.id.content_counter);
                holder.feature = (TextView) convertView.findViewById(R.id.feature);
            }
            if (topicStyle == TopicListFragment.TOPIC_STYLE_SINGLE_LINE) {
                convertView = View.inflate(context, R.layout.main_page_topic_item, null);
                holder.pic = (SimpleDraweeView) convertView.findViewById(R.id.tagImageId);
                holder.topicHeadline = (TextView) convertView.findViewById(R.id.topic_content_count_desc);
                holder.detailInfo = (TextView) convertView.findViewById(R.id.count);
                holder.line = convertView.findViewById(R.id.lineSpecialId);
                holder.feature = (TextView) convertView.findViewById(R.id.feature);
                holder.followCounter = (TextView) convertView.findViewById(R.id.follow_counter);
                holder.contentCounter = (TextView) convertView.findViewById(R.id.content_counter);
                holder.desc = (TextView) convertView.findViewById(R.id.detailId);
            }
            // Every freshly inflated row gets a fixed height in pixels from topic_item_height.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(
                    R.dimen.topic_item_height));
            convertView.setLayoutParams(lp);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses its holder; the style is fixed per adapter, so its views match
            // the layout.
            holder = (ViewHolder) convertView.getTag();
        }
        TagInfo tagInfo = getItem(position);

        // Names of 13 or more characters are cut to the first 12 plus an ellipsis; for example a
        // 15-character name shows 12 characters and "...".
        if (tagInfo.getTagName().length() < 13) {
            holder.topicHeadline.setText(tagInfo.getTagName());
        } else {
            holder.topicHeadline.setText(tagInfo.getTagName().substring(0, 12) + "...");
        }

        if (topicStyle == TopicListFragment.TOPIC_STYLE_TWO_LINE || topicStyle == TopicListFragment.TOPIC_STYLE_ONLYNAME) {
            // A null description shows a placeholder; descriptions of 20 or more characters keep
            // the first 19 plus an ellipsis.
            if (tagInfo == null || tagInfo.getTagDesc() == null) {
                holder.detailInfo.setText("话题暂无描述");
            } else {
                if (tagInfo.getTagDesc().length() < 20) {
                    holder.detailInfo.setText(tagInfo.getTagDesc());
                } else {
                    holder.detailInfo.setText(tagInfo.getTagDesc().substring(0, 19) + "...");
                }
            }
        }

        if (topicStyle == TopicListFragment.TOPIC_STYLE_SINGLE_LINE) {
            // In single-line rows detailInfo is the unread badge: white text, hidden when the
            // count is 0.
            holder.detailInfo.setText("" + tagInfo.getTagCount().getUnReadCount());
            holder.detailInfo.setTextColor(Color.WHITE);
            if (tagInfo == null || tagInfo.getTagDesc() == null) {
                holder.desc.setText("话题暂无描述");
            } else {
                if (tagInfo.getTagDesc().length() < 20) {
                    holder.desc.setText(tagInfo.getTagDesc());
                } else {
                    holder.desc.setText(tagInfo.getTagDesc().substring(0, 19) + "...");
                }
            }
            if (tagInfo.getTagCount() != null && tagInfo.getTagCount().getUnReadCount() != 0) {
                holder.detailInfo.setVisibility(View.VISIBLE);
            } else {
                holder.detailInfo.setVisibility(View.GONE);
            }
        }

        showFeature(holder, tagInfo, topicStyle);

        // The unread badge is set again after showFeature, with the same text, color and
        // visibility rules.
        if (topicStyle == TopicListFragment.TOPIC_STYLE_SINGLE_LINE) {
            holder.detailInfo.setText("" + tagInfo.getTagCount().getUnReadCount());
            holder.detailInfo.setTextColor(Color.WHITE);
            if (tagInfo.getTagCount() != null && tagInfo.getTagCount().getUnReadCount() != 0) {
                holder.detailInfo.setVisibility(View.VISIBLE);
            } else {
                holder.detailInfo.setVisibility(View.GONE);
            }
        }
        // The separator line is hidden on the first row only.
        holder.line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        //关注和内容数量
        holder.followCounter.setText(tagInfo.getTagCount().getFollowerCount() + "人关注");
        holder.contentCounter.setText("共产生" + tagInfo.getTagCount().getOpusCount() + "条内容");

        FrescoUtil.displayImage(holder.pic, tagInfo.getCoverPath(), "?imageView2/1/w/120/q/100");
        return convertView;
    }

    private void showFeature(ViewHolder holder, TagInfo tagInfo, int topicStyle) {
        // tagType 0 is a normal topic with no badge; 2 shows the activity label and any other
        // value the recommended label, the same text featureWidth was measured from.
        boolean isNormalTopic = (tagInfo.getTagType() == 0) ? true : false;
        if (!isNormalTopic) {
            holder.feature.setVisibility(View.VISIBLE);
            holder.feature.setText(tagInfo.getTagType() == 2 ? "活动" : "推荐");
        } else {
            holder.feature.setVisibility(View.GONE);
        }
        // The name's max width is screen width minus 100 dp, minus featureWidth when the badge
        // shows, minus countWidth in single-line rows with a positive opus count. Example: a 1080
        // px screen, 100 dp as 300 px, badge 120 and count 60 give 600 px.
        if (topicStyle == TopicListFragment.TOPIC_STYLE_SINGLE_LINE && tagInfo.getTagCount() != null && tagInfo.getTagCount().getOpusCount() > 0) {
            holder.topicHeadline.setMaxWidth(DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(100) - (isNormalTopic ? 0 : featureWidth) - countWidth);
        } else {
            holder.topicHeadline.setMaxWidth(DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(100) - (isNormalTopic ? 0 : featureWidth));
        }
    }


    /**
     * Caches a row's views; desc is only bound in the single-line layout.
     */
    class ViewHolder {
        public SimpleDraweeView pic;
        public TextView followCounter;
        public TextView contentCounter;
        public TextView topicHeadline;
        public TextView feature;
        public TextView detailInfo;
        public TextView desc;
        public View line;
    }

}
