/*
 * Shows one music score's preview widget and title, and opens the "/member/score" route for that
 * score when tapped. bindData stores the response that onClick later reads, and only then are
 * click listeners set, so taps before binding do nothing.
 */
package com.beltetor.solo.plugin.pro.homework.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.MusicSimpleResponse;
import com.beltetor.solo.plugin.pro.view.VipMusicScoreWidget;
import com.beltetor.solo.router.FRouter;

public class VipHomeworkScoreView extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.v_score)
    VipMusicScoreWidget vScore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    /**
     * Read by onClick; null until bindData receives a non-null response.
     */
    private MusicSimpleResponse mData;
    private Context mContext;

    public VipHomeworkScoreView(Context context) {
        this(context, null);
    }

    public VipHomeworkScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipHomeworkScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void bindData(MusicSimpleResponse data) {
        if (data != null) {
            mData = data;
            // The preview is drawn only when both id and cover are present; the title is set
            // independently of it.
            if (data.getMusicId() != null && data.getCoverPic() != null) {
                vScore.bindData(false, true, data.getMusicId(), data.getCoverPic(), 0);
            }
            if (data.getTitle() != null) {
                tvTitle.setText(data.getTitle());
            }
            // Both the score widget and the whole view use the same handler, so a tap anywhere on
            // the card opens the score.
            vScore.setOnClickListener(this);
            setOnClickListener(this);
        }
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_v_homework_score, this);
        // Binds the fields from the inflated layout and keeps the returned Unbinder in unbinder.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onClick(View v) {
        // Needs a music id, which is passed to the route as the long extra "musicId".
        if (mData != null && mData.getMusicId() != null) {
            FRouter.build("/member/score")
                    .withLong("musicId", mData.getMusicId())
                    .navigation();
        }
    }
}
