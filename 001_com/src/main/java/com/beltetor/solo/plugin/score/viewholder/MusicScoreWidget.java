/*
 * Shows a score cover tile that either opens the score or, once the score is marked as taken down,
 * shows an overlay and a delete button. The owner calls bindData with the item's state, and the
 * widget keeps the id and the two flags. onClick handles clicks on both the whole tile and the
 * delete icon. It reads the stored id and flags to choose one action: route to the picture-score
 * page, start the track activity, call the delete listener, or show a toast.
 */
package com.beltetor.solo.plugin.score.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ToastUtil;

public class MusicScoreWidget extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private SimpleDraweeView sdvSrc;
    private TextView tvCount;
    private ImageView ivDel;
    private long mMusicId;
    private boolean isInvali = false;
    private boolean isPicScore = false;
    private View vInvali;
    private OnDeleteListener mOnDeleteListener;

    public MusicScoreWidget(Context context) {
        this(context, null);
    }

    public MusicScoreWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicScoreWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view itself and registers the same listener on both the tile
     * and the delete icon, so onClick must tell them apart by the view passed in.
     */
    private void init(Context context) {
        mContext = context;
        setOnClickListener(this);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.v_music_score_layout, this);
        sdvSrc = (SimpleDraweeView) view.findViewById(R.id.sdv_src);
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        ivDel = (ImageView) view.findViewById(R.id.iv_del);
        ivDel.setOnClickListener(this);
        vInvali = findViewById(R.id.v_invali);
    }

    /**
     * @param setInvali 设置是否强制下架
     * @param setPicScore 是否图片谱
     * @param musicId 曲谱id
     * @param picUrl cover url
     * @param picCount 图片谱张数，大于1时显示
     */
    public void bindData(boolean setInvali, boolean setPicScore, long musicId, String picUrl, int picCount) {
        mMusicId = musicId;
        isInvali = setInvali;
        isPicScore = setPicScore;
        // Taken-down items show both the delete icon and the overlay; otherwise both are hidden,
        // so a reused widget does not keep them from an earlier bind.
        if (isInvali) {
            ivDel.setVisibility(VISIBLE);
            vInvali.setVisibility(VISIBLE);
        } else {
            ivDel.setVisibility(GONE);
            vInvali.setVisibility(GONE);
        }
        // A null URL leaves whatever image the view already had; otherwise the URL is passed with
        // a suffix carrying the width 160.
        if (picUrl != null) {
            FrescoUtil.displayImage(sdvSrc, picUrl, "?imageView2/2/w/" + 160 + "/q/100");
        }
        // Only multi-page picture scores show a count: 3 pages gives the label "3图", while 0 or 1
        // hides it.
        if (picCount > 1) {
            tvCount.setText(picCount + "图");
            tvCount.setVisibility(VISIBLE);
        } else {
            tvCount.setVisibility(GONE);
        }
    }

    public boolean isInvali() {
        return isInvali;
    }

    /**
     * Only changes the flag read by onClick; the icon and overlay visibility stay as bindData last
     * set them.
     */
    public void setInvali(boolean isInvali) {
        this.isInvali = isInvali;
    }

    @Override
    public void onClick(View v) {
        // While the item is valid, any click opens the score, including one on the delete icon.
        // Picture scores open through the router path with the id, and other scores through the
        // intent built from the id.
        if (!isInvali) {
            if (isPicScore) {
                FRouter.build("/tools/music_pic_detail")
                        .withLong("musicId", mMusicId)
                        .navigation();
            } else {
                getContext().startActivity(IntentUtils.redirectToMusicTrackActivityById(getContext(), mMusicId));
            }
        } else {
            // For a taken-down item, only the delete icon reaches the listener, and nothing
            // happens if none is set; a click anywhere else on the tile shows a toast.
            if (ivDel == v) {
                if (mOnDeleteListener != null) {
                    mOnDeleteListener.delete();
                }
            } else {
                ToastUtil.showNormalToast(mContext, "应版权方要求，该曲谱暂时下架！");
            }
        }
    }

    public interface OnDeleteListener {
        void delete();
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }
}
