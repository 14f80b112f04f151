/*
 * Header row of a score detail list. When given a ScoreInfoImpl, it shows the score book name and
 * loads the cover image into a SimpleDraweeView through FrescoUtil. Any other item, or null, is
 * ignored, which leaves the earlier name and image in place.
 */
package com.beltetor.partner.score.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.partner.R;
import com.beltetor.partner.score.dto.ScoreInfoImpl;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * @className ScoreDetailTitleVH
 * @Description :乐谱详情顶部class
 */
@TuoViewHolder(layoutId = R.layout.vh_score_detail_title)
public class ScoreDetailTitleVH extends WaterfallRecyclerViewHolder {

    /**
     * Both views are filled in by ScoreDetailTitleVH_ViewBinding before bindData can use them.
     */
    @BindView(R.id.tv_score_name)
    TextView mScoreNameTv;
    @BindView(R.id.dv_cover)
    SimpleDraweeView mCoverDv;

    public ScoreDetailTitleVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object info, Context context) {
        if (info != null && info instanceof ScoreInfoImpl) {
            ScoreInfoImpl scoreInfo = (ScoreInfoImpl) info;
            mScoreNameTv.setText(scoreInfo.getScoreBookName());

            //设置封面
            FrescoUtil.displayImage(mCoverDv,scoreInfo.getCover());
        }
    }

}
