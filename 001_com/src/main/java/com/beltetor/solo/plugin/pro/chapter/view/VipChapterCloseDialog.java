/*
 * Dialog that outside touches do not close, comparing a study time with a target time. It shows
 * both in whole minutes and picks an image, title and text for reached or not reached. Exit closes
 * the dialog and finishes the host activity; stay only closes it. Values given through setData
 * before the views exist are kept and applied once onCreateView binds them.
 */
package com.beltetor.solo.plugin.pro.chapter.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltetor.solo.plugin.pro.R;

public class VipChapterCloseDialog extends DialogFragment {
    @BindView(R.id.tv_stay)
    TextView tvStay;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindDrawable(R.mipmap.chapter_picture_learn)
    Drawable dwComplete;
    @BindDrawable(R.mipmap.chapter_picture_not_complete)
    Drawable dwUnComplete;

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_sign_time)
    TextView tvSignTime;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;

    private Activity mActivity;
    Unbinder unbinder;//view绑定解绑

    private Long mFinishTime;//完成时间
    private Long mTargetTime;//目标时间

    @OnClick({R.id.tv_exit, R.id.tv_stay})
    public void onViewClicked(View view) {
       if(view == tvExit) {
           dismiss();
           mActivity.finish();

        } else if (view == tvStay) {
            dismiss();
            //留下查看
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is cached here, so onCreateDialog and onCreateView, which use it, rely
        // on onCreate having run first.
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mActivity, R.style.vipDialog);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.vip_dialog_chapter_close, container, false);
        // Binding fills the view fields that setData checks; the Unbinder kept here is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        //刷新数据
        if (mFinishTime != null && mTargetTime != null) {
            setData(mFinishTime, mTargetTime);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 设置数据
     */
    public void setData(Long finishTime, Long targetTime) {
        this.mFinishTime = finishTime;
        this.mTargetTime = targetTime;

        //控件为空则退出
        if (tvSignTime == null || tvFinishTime == null || ivPic == null) {
            // Views are not bound yet, so the values stay stored for onCreateView to reapply. Both
            // arguments are unboxed below, so they must be non-null once views exist.
            return;
        }
        // Milliseconds become whole minutes by integer division, e.g. 150000 ms gives 2 minutes,
        // not 2.5.
        String des1 = String.format("%d分钟", finishTime / 1000 / 60).toString();
        String des2 = String.format("%d分钟", targetTime / 1000 / 60).toString();
        tvFinishTime.setText(des1);//学习完成时间
        tvSignTime.setText(des2);//目标学习时间

        // The comparison is strictly greater, so equal times such as 1800000 and 1800000 count as
        // not reached.
        boolean isTargetComplete = finishTime > targetTime;
        ivPic.setBackground(isTargetComplete ? dwComplete : dwUnComplete);
        tvTitle.setText(isTargetComplete ? "恭喜完成了今天的学习" : "今天的目标还未达成");
        tvDes.setText(isTargetComplete ? "继续加油！继续加油！" : "这样离开对不住学费了吧！");
    }

}
