/*
 * Full-screen dialog that previews a poster bitmap and shares the saved image file to one of five
 * ForwardType targets through ShareUtil. The owner calls setBitMap with the bitmap and its saved
 * path before show, and show then scales the poster in from zero. Any click the dialog handles,
 * whether a share icon or cancel, dismisses it after the optional share. Sharing reads the file
 * path, not the bitmap.
 */
package com.beltetor.solo.plugin.pro.learning_data.view;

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

import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.utils.ShareUtil;

import java.io.File;

public class VipLeaningDataPreviewDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private Bitmap mPosterBitmap;
    private String mFilePath;

    private ImageView ivPoster;
    private LinearLayout llPopupContainer;
    private ImageView ivWeChat;
    private ImageView ivCycle;
    private ImageView ivWeiBo;
    private ImageView ivQQ;
    private ImageView ivQZone;
    private Button btCancel;

    private ShareUtil mShareUtil;

    /**
     * Uses the full-screen dialog style by default.
     */
    public VipLeaningDataPreviewDialog(@NonNull Context context) {
        this(context, R.style.fullScreenDialog);
    }

    public VipLeaningDataPreviewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * context must be an Activity. It is cast twice: once for display metrics and once for
     * ShareUtil setup.
     */
    private void init(final Context context) {
        mContext = context;
        setContentView(R.layout.vip_dialog_learning_data_preview);

        WindowManager.LayoutParams lay = getWindow().getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        Rect rect = new Rect();
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // Height is the screen height minus the top of the visible window frame. For example, a
        // 1920 px screen with a frame top of 72 px gives 1848 px. The frame is read from this
        // dialog's decor view before the dialog is shown.
        lay.height = dm.heightPixels - rect.top;
        lay.width = dm.widthPixels;

        ivPoster = (ImageView) findViewById(R.id.iv_poster);

        ivWeChat = (ImageView) findViewById(R.id.share_to_weixin);
        ivWeChat.setOnClickListener(this);

        ivCycle = (ImageView) findViewById(R.id.share_to_cycle);
        ivCycle.setOnClickListener(this);

        ivWeiBo = (ImageView) findViewById(R.id.share_to_weibo);
        ivWeiBo.setOnClickListener(this);

        ivQQ = (ImageView) findViewById(R.id.share_to_qq);
        ivQQ.setOnClickListener(this);

        ivQZone = (ImageView) findViewById(R.id.share_to_qzone);
        ivQZone.setOnClickListener(this);

        btCancel = (Button) findViewById(R.id.forward_cancel);
        btCancel.setOnClickListener(this);

        llPopupContainer = (LinearLayout) findViewById(R.id.popup_container);
        RelativeLayout.LayoutParams containerLp = (RelativeLayout.LayoutParams) llPopupContainer.getLayoutParams();
        // Pins the share panel to the top of its RelativeLayout parent, on top of whatever rules
        // the layout file sets.
        containerLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // Outside taps do not close the dialog; it closes through onClick.
        setCanceledOnTouchOutside(false);

        // ShareUtil is set up once per dialog, against the hosting activity.
        mShareUtil = new ShareUtil();
        mShareUtil.initSocialMedia((Activity) mContext);
    }


    @Override
    public void show() {
        // Every call replays a 500 ms animation that scales the poster on both axes from 0 to 1
        // together.
        super.show();
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(ivPoster, "scaleY", 0f, 1f);
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(ivPoster, "scaleX", 0f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(objectAnimatorY).with(objectAnimatorX);
        animSet.setDuration(500);
        animSet.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * path must be non-null before a share icon is clicked, because new File(null) throws
     * NullPointerException.
     */
    public void setBitMap(Bitmap bitMap, String path) {
        mPosterBitmap = Bitmap.createBitmap(bitMap);
        mFilePath = path;
        ivPoster.setImageBitmap(mPosterBitmap);
    }


    @Override
    public void onClick(View v) {
        // The same label is set as the content type and passed as text for every target. The
        // cancel button matches no branch and only dismisses.
        String notifyContent = "「Pro晒成绩」";
        mShareUtil.setContentType(notifyContent);
        if (ivWeChat == v) {
            mShareUtil.shareLocalPic(ForwardType.wechat_session, new File(mFilePath), notifyContent);
        } else if (ivCycle == v) {
            mShareUtil.shareLocalPic(ForwardType.wechat_timeline, new File(mFilePath), notifyContent);
        } else if (ivWeiBo == v) {
            mShareUtil.shareLocalPic(ForwardType.weibo, new File(mFilePath), notifyContent);
        } else if (ivQQ == v) {
            mShareUtil.shareLocalPic(ForwardType.qq_session, new File(mFilePath), notifyContent);
        } else if (ivQZone == v) {
            mShareUtil.shareLocalPic(ForwardType.qq_zone, new File(mFilePath), notifyContent);
        }
        dismiss();
    }
}
