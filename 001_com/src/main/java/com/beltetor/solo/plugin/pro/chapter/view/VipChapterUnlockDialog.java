/*
 * Dialog shown when a chapter unlocks, naming the chapter number. Confirm posts a
 * ChapterCheckNextEvent on the event bus and closes; stay just closes. The text can be set before
 * or after the views exist, since it is stored in mDes and applied in onCreateView.
 */
package com.beltetor.solo.plugin.pro.chapter.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.chapter.event.ChapterCheckNextEvent;

/**
 * VIP章节解锁弹窗
 */
public class VipChapterUnlockDialog extends DialogFragment {

    Unbinder unbinder;

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_sub_desc)
    TextView tvSubDesc;
    private Activity mActivity;
    /**
     * Starts empty so the view shows blank text if setChapterIndex is never called.
     */
    private String mDes = "";

    @OnClick(R.id.tv_confirm)
    public void onConfirmClicked() {
        // Subscribers decide what moving to the next chapter means; this dialog only signals and
        // closes.
        EventBusUtil.post(new ChapterCheckNextEvent());//通知检查下一章节
        dismiss();
    }

    @OnClick(R.id.tv_stay)
    public void onStayClicked() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mActivity, R.style.vipDialog);
        dialog.setCanceledOnTouchOutside(false);//点击外部不关闭dialog
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootview = LayoutInflater.from(mActivity).inflate(R.layout.vip_dialog_chapter_unlock, container, false);
        unbinder = ButterKnife.bind(this, rootview);
        tvDesc.setText(mDes);
        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setChapterIndex(long chapterIndex) {
        // Builds the message with the index inserted, e.g. 3 gives the line naming the third
        // chapter; tvDesc is updated at once only if already bound.
        this.mDes = String.format("恭喜你！解锁了“第%d乐章”", chapterIndex).toString();
        if (tvDesc != null) {
            tvDesc.setText(mDes);
        }
    }

}
