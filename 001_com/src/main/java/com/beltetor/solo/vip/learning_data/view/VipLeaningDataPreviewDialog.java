/*
 * Shows a full-screen dialog that previews a poster image and shares its file to one of five
 * social targets. Construction inflates the layout, sizes the window from display metrics and
 * wires each share icon and the cancel button to one click handler. The caller then passes the
 * poster through setBitMap, which stores the bitmap shown and the file path that sharing reads.
 * Showing the dialog scales the poster in, and every handled click ends by dismissing it.
 */
package com.beltetor.solo.vip.learning_data.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.utils.ShareUtil;

import java.io.File;

public class VipLeaningDataPreviewDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView ivPoster;
    private ImageView ivWeChat, ivCycle, ivWeiBo, ivQQ, ivQZone;
    private Button btCancel;
    private LinearLayout llPopupContainer;
    private ShareUtil mShareUtil;
    private Bitmap mPosterBitmap;
    private String mFilePath;

    public VipLeaningDataPreviewDialog(@NonNull Context context) {
        this(context, R.style.fullScreenDialog);
    }

    /**
     * The context must be an Activity, because init casts it both for display metrics and for the
     * share helper; any other context fails with ClassCastException.
     */
    public VipLeaningDataPreviewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        this.setContentView(R.layout.vip_dialog_learning_data_preview);

        android.view.WindowManager.LayoutParams lay = this.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view = this.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);

        // The height leaves out the visible frame's top offset; for example, a 1920-pixel-high
        // display whose frame starts at 72 gives 1848.
        lay.height = dm.heightPixels - rect.top;//减去可见区域顶部偏移
        lay.width = dm.widthPixels;

        this.ivPoster = (ImageView) findViewById(R.id.iv_poster);

        // 分享到微信
        this.ivWeChat = (ImageView) findViewById(R.id.share_to_weixin);
        ivWeChat.setOnClickListener(this);

        // 分享到微信朋友圈
        this.ivCycle = (ImageView) findViewById(R.id.share_to_cycle);
        ivCycle.setOnClickListener(this);

        // 分享到微博
        this.ivWeiBo = (ImageView) findViewById(R.id.share_to_weibo);
        ivWeiBo.setOnClickListener(this);

        //　分享到ＱＱ
        this.ivQQ = (ImageView) findViewById(R.id.share_to_qq);
        ivQQ.setOnClickListener(this);

        // 分享到QZone
        this.ivQZone = (ImageView) findViewById(R.id.share_to_qzone);
        ivQZone.setOnClickListener(this);

        // 取消分享
        this.btCancel = (Button) findViewById(R.id.forward_cancel);
        btCancel.setOnClickListener(this);

        this.llPopupContainer = (LinearLayout) findViewById(R.id.popup_container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llPopupContainer.getLayoutParams();
        // Pins the share panel to the top of its parent RelativeLayout.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);


        setCanceledOnTouchOutside(false);

        this.mShareUtil = new ShareUtil();
        mShareUtil.setActivity((Activity) mContext);
    }


    @Override
    public void show() {
        super.show();
        // Both axes grow from 0 to 1 together over 500 ms, so the poster expands into view after
        // the window appears.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivPoster, "scaleY", 0, 1);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivPoster, "scaleX", 0, 1);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorY).with(animatorX);
        animSet.setDuration(500);
        animSet.start();
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    /**
     * Must run before any share click, because onClick builds a File from the stored path; the
     * bitmap copy goes to the poster view, while the path is what gets shared.
     */
    public void setBitMap(Bitmap bitMap, String FilePath) {
        mPosterBitmap = Bitmap.createBitmap(bitMap);
        mFilePath = FilePath;
        this.ivPoster.setImageBitmap(mPosterBitmap);
    }

    @Override
    public void onClick(View v) {
        String notifyContent = "「Pro晒成绩」";
        mShareUtil.setShareTitle("「Pro晒成绩」");
        // The clicked view is matched by identity against the five share icons; the cancel button
        // matches none of them, so it only reaches the dismiss below.
        if (ivWeChat == v) {
            mShareUtil.share(ForwardType.wechat_session, new File(mFilePath), notifyContent);
        } else if (ivCycle == v) {
            mShareUtil.share(ForwardType.wechat_timeline, new File(mFilePath), notifyContent);
        } else if (ivWeiBo == v) {
            mShareUtil.share(ForwardType.weibo, new File(mFilePath), notifyContent);
        } else if (ivQQ == v) {
            mShareUtil.share(ForwardType.qq_session, new File(mFilePath), notifyContent);
        } else if (ivQZone == v) {
            mShareUtil.share(ForwardType.qq_zone, new File(mFilePath), notifyContent);
        }

        // Every click dismisses the dialog, whether or not a share was started.
        dismiss();
    }
}
