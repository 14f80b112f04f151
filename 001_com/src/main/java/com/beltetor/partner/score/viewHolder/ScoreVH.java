/*
 * Score list row showing a cover image and a name in which every occurrence of the search keyword
 * is colored. Bound data must implement IDataProvider, which supplies the name, cover URL, keyword
 * and click action. Tapping the content area forwards to the provider's onItemClick.
 */
package com.beltetor.partner.score.viewHolder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger.util.StringUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@TuoViewHolder(layoutId = R.layout.vh_score)
public class ScoreVH extends WaterfallRecyclerViewHolder {
    @BindView(com.beltetor.solo.plugin.R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.iv_cover)
    SimpleDraweeView mCoverIv;

    private IDataProvider mScoreInfo;

    public ScoreVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object info, Context context) {
        if (info != null && info instanceof IDataProvider) {
            mScoreInfo = (IDataProvider) info;
            // Builds the colored name from the provider's name and keyword on each bind, so a new
            // keyword takes effect when the row is bound again.
            mNameTv.setText(getHighLightName(mScoreInfo.getScoreName(),mScoreInfo.getKeywords()));
            FrescoUtil.displayImage(mCoverIv, mScoreInfo.getScoreCover());
        }
    }

    /**
     * Bound to the row's content container, so a tap anywhere in it opens the item.
     */
    @OnClick(R.id.ll_content)
    void onClick() {
        mScoreInfo.onItemClick();
    }

    /**
     * Data a score row needs; getKeywords returns the search text to highlight, and an empty value
     * means no highlighting.
     */
    public interface IDataProvider {
        String getScoreName();

        String getScoreCover();

        void onItemClick();

        String getKeywords();
    }

    // 将名称中出现的关键词高亮显示
    private SpannableString getHighLightName(String originName, String keyWord) {
        SpannableString songName;
        // With an empty keyword the name is shown plain, without spans.
        if (StringUtil.isEmpty(keyWord)) {
            songName = new SpannableString(originName);
        } else {
            songName = new SpannableString(originName);
            // Pattern.quote matches the keyword literally and case-sensitively, so "Moon" in "Moon
            // River Moon" colors characters 0–4 and 11–15, and a "." in the keyword matches only a
            // dot.
            Pattern p = Pattern.compile(Pattern.quote(keyWord));
            Matcher m = p.matcher(originName);
            while (m.find()) {
                // Each match gets a new ForegroundColorSpan, because setting the same span object
                // again would move it instead of adding a second highlight.
                songName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.bright_light_blue_two)), m.start(),
                                m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return songName;
    }
}
