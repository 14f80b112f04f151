/*
 * A clickable tile for one music score in a list: bindData fills the thumbnail, the picture-count
 * badge and the unavailable overlay, and stores the id and flags that onClick reads later. On a
 * click, an available score opens either a routed picture-detail page for picture scores or the
 * track activity built by IntentUtils. When the score is marked unavailable, the click instead
 * shows a notice toast and calls the registered OnDeleteListener.
 */
package com.beltetor.solo.plugin.pro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ToastUtil;

public class VipMusicScoreWidget extends RelativeLayout implements View.OnClickListener{

    private SimpleDraweeView sdvSrc;
    private TextView tvCount;
    private ImageView ivDel;
    private View vInvali;

    private long mMusicId;
    /**
     * Set by bindData or setInvali and read on every click; setInvali changes only this flag, not
     * the delete icon or overlay visibility.
     */
    private boolean isInvali = false;
    private OnDeleteListener mOnDeleteListener;
    private Context mContext;
    private boolean isPicScore = false;

    public VipMusicScoreWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VipMusicScoreWidget(Context context) {
        this(context, null);
    }

    public VipMusicScoreWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.mContext = context;
        // The whole widget is the click target, so a tap anywhere on the tile reaches onClick.
        setOnClickListener(this);
        View view = LayoutInflater.from(context).inflate(R.layout.vip_v_music_score_layout, this);
        sdvSrc = (SimpleDraweeView)view.findViewById(R.id.sdv_src);
        tvCount = (TextView)view.findViewById(R.id.tv_count);
        ivDel = (ImageView)view.findViewById(R.id.iv_del);
        vInvali = findViewById(R.id.v_invali);


    }

    public void bindData(boolean isInvali, boolean isPicScore, long musicId, String url, int count) {
        this.mMusicId = musicId;
        this.isInvali = isInvali;
        this.isPicScore = isPicScore;
        // Both views are set on every call, either shown or made GONE, so a reused widget never
        // keeps an earlier item's overlay.
        if (isInvali) {
            ivDel.setVisibility(VISIBLE);
            vInvali.setVisibility(VISIBLE);
        } else {
            ivDel.setVisibility(GONE);
            vInvali.setVisibility(GONE);
        }
        // A null url skips loading, so the view keeps whatever image it already showed.
        if (url != null) {
            FrescoUtil.displayImage(sdvSrc, url, "?imageView2/2/w/160/q/100");
        }
        // The badge appears only for two or more pictures: count 3 shows "3" plus a suffix, while
        // 0 or 1 hides it.
        if (count > 1) {
            tvCount.setText(count + "图");
            tvCount.setVisibility(VISIBLE);
        } else {
            tvCount.setVisibility(GONE);
        }
    }

    public boolean isInvali() {
        return isInvali;
    }

    public void setInvali(boolean invali) {
        isInvali = invali;
    }

    @Override
    public void onClick(View v) {
        if (!isInvali) {
            if (isPicScore) {
                FRouter.build("/tools/music_pic_detail").withLong("musicId",mMusicId).navigation();
            } else {
                getContext().startActivity(IntentUtils.redirectToMusicTrackActivityById(getContext(),mMusicId));
            }
        } else {
            // For an unavailable score no navigation happens; the toast always shows, and then the
            // listener, if one is set, is asked to remove the item.
            ToastUtil.showNormalToast(mContext, "应版权方要求，该曲谱暂时下架！");
            if (mOnDeleteListener != null) {
                mOnDeleteListener.delete();
            }
        }
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void delete();
    }
}
