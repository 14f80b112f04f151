/*
 * Builds a confirm/cancel dialog from the dlg_make_sure layout. Each constructor stores the title,
 * content, button texts and listeners, then calls initView, which finds the views and applies
 * those values. The fields must be set before initView runs. View calls such as the icon
 * background must come after it, because the view fields stay null until then.
 */
package com.beltetor.solo.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;

public class MakeSureDialog extends Dialog {
    private TextView tv_dialog_title;
    private TextView tv_dialog_content;
    private ImageView iv_dialog_img;
    private TextView tv_btn_sure;
    private TextView tv_btn_cancel;

    /**
     * Values read by initView. A null text keeps the layout's own text, and a null listener means
     * none is attached.
     */
    private String title = null;
    private String content = null;
    private String btnSure = null;
    private String btnCancel = null;
    private android.view.View.OnClickListener onSureClickListener = null;
    private android.view.View.OnClickListener onCancelClickListener = null;

    public MakeSureDialog(Context context, int theme, String title, String content, @DrawableRes int iconResId, View.OnClickListener confirm) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dlg_make_sure);
        this.title = title;
        this.content = content;
        this.onSureClickListener = confirm;
        initView();
        // This has to run after initView, because iv_dialog_img is only found there. The icon is
        // set as the background, so it is drawn to the view's bounds.
        iv_dialog_img.setBackgroundResource(iconResId);
    }

    public MakeSureDialog(Context context, int theme, String title, String content, android.view.View.OnClickListener confirm) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dlg_make_sure);
        this.title = title;
        this.content = content;
        this.onSureClickListener = confirm;
        initView();
    }

    public MakeSureDialog(Context context, int theme, String title, String content, String btnSure, String btnCancel, android.view.View.OnClickListener confirm) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dlg_make_sure);
        this.title = title;
        this.content = content;
        this.onSureClickListener = confirm;
        this.btnSure = btnSure;
        this.btnCancel = btnCancel;
        initView();
    }

    public MakeSureDialog(Context context, int theme, String title, String content, String btnSure, String btnCancel, android.view.View.OnClickListener confirm, android.view.View.OnClickListener cancel) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dlg_make_sure);
        this.title = title;
        this.content = content;
        this.onSureClickListener = confirm;
        this.onCancelClickListener = cancel;
        this.btnSure = btnSure;
        this.btnCancel = btnCancel;
        initView();
    }

    /**
     * Uses the fixed liveHeadDialog style and leaves btnSure null, so initView keeps the layout's
     * button text and the confirm text is set afterwards. When isNormal is true, the confirm
     * button gets the orange background with white text and the cancel button gets
     * search_hot_keyword_bg with black text. When it is false, the layout's styling stays.
     */
    public MakeSureDialog(Context context, String title, String content, String confirm, @DrawableRes int iconResId, View.OnClickListener listener, boolean isNormal) {
        super(context, R.style.liveHeadDialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dlg_make_sure);
        this.title = title;
        this.content = content;
        this.onSureClickListener = listener;
        initView();
        iv_dialog_img.setBackgroundResource(iconResId);
        tv_btn_sure.setText(confirm);
        if (isNormal) {
            tv_btn_sure.setBackgroundResource(R.drawable.cor_rec_5_orange);
            tv_btn_sure.setTextColor(DisplayUtil.getHostColor(R.color.white));
            tv_btn_cancel.setBackgroundResource(R.drawable.search_hot_keyword_bg);
            tv_btn_cancel.setTextColor(DisplayUtil.getHostColor(R.color.black));
        }
    }

    /**
     * Calling this again re-reads the fields and applies them to the same views.
     */
    public void initView() {
        iv_dialog_img = (ImageView) findViewById(R.id.iv_dialog_img);
        tv_btn_sure = (TextView) findViewById(R.id.tv_btn_sure);
        tv_btn_cancel = (TextView) findViewById(R.id.tv_btn_cancel);
        tv_dialog_content = (TextView) findViewById(R.id.tv_dialog_content);
        tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
        // An empty title and empty content are hidden differently. The title becomes INVISIBLE and
        // still takes its space, while the content becomes GONE and collapses.
        if (StringUtils.isNotEmpty(title)) {
            tv_dialog_title.setVisibility(View.VISIBLE);
            tv_dialog_title.setText(title);
        } else {
            tv_dialog_title.setVisibility(View.INVISIBLE);
        }
        if (StringUtils.isNotEmpty(content)) {
            tv_dialog_content.setVisibility(View.VISIBLE);
            tv_dialog_content.setText(content);
        } else {
            tv_dialog_content.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(btnSure)) {
            tv_btn_sure.setText(btnSure);
        }
        // The confirm button never dismisses by itself, so a listener that should close the dialog
        // must call dismiss. Without a listener, this code attaches nothing to the button.
        if (onSureClickListener != null) {
            tv_btn_sure.setOnClickListener(onSureClickListener);
        }
        if (StringUtils.isNotEmpty(btnCancel)) {
            tv_btn_cancel.setText(btnCancel);
        }
        // With no cancel listener, the button falls back to dismissing. A supplied listener
        // replaces that, so it must dismiss the dialog itself if needed.
        if (onCancelClickListener != null) {
            tv_btn_cancel.setOnClickListener(onCancelClickListener);
        } else {
            tv_btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
