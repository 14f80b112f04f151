/*
 * Shows a modal tip dialog with an optional title and body text, a positive button and an optional
 * negative button, each of which hands the dialog itself to a caller-supplied listener. The
 * constructor only stores the texts, listeners and cancel flag. Views are looked up and filled in
 * onCreate, so initViews has to run before bindData. The nested Builder gathers body text, the
 * positive label and listener, and cancelability, then passes them to the constructor.
 */
package com.beltetor.solo.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class CommonDialog extends Dialog {

    /**
     * Callback for a button press. It receives the dialog, so the listener decides whether to
     * dismiss it.
     */
    public interface ButtonClickListener {
        void onClick(Dialog dialog);
    }

    private String title;
    private String content;

    private String posTitle;
    private ButtonClickListener posClick;
    private String negTitle;
    private ButtonClickListener negClick;

    private TextView titleView;
    private TextView contentView;
    private TextView posButton;
    private TextView negButton;

    /**
     * Passed to setCancelable at the end of bindData. False stops back-press cancellation.
     */
    private Boolean canCancel = true;

    public CommonDialog(@NonNull Context context,
                        String title,
                        String content,
                        String posTitle, ButtonClickListener posClick,
                        String negTitle, ButtonClickListener negClick, Boolean isCanCancel) {
        // Every instance uses the Dialog_Tip theme.
        super(context, R.style.Dialog_Tip);

        this.title = title;
        this.content = content;
        this.posTitle = posTitle;
        this.posClick = posClick;
        this.negTitle = negTitle;
        this.negClick = negClick;
        this.canCancel = isCanCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, or findViewById finds nothing.
        setContentView(R.layout.widget_dialog_common);

        initViews();
        bindData();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        posButton = (TextView) findViewById(R.id.btn_pos);
        negButton = (TextView) findViewById(R.id.btn_neg);
    }

    private void bindData() {
        // A null or empty title hides the view entirely, so it takes no space. The body text is
        // handled the same way below.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        contentView.setText(content);

        // Without a label, the positive button falls back to a fixed default text, so it is always
        // visible.
        posButton.setText(TextUtils.isEmpty(posTitle) ? "确定" : posTitle);
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive listener may be null. A press then does nothing and the dialog
                // stays open.
                if (posClick != null) {
                    posClick.onClick(CommonDialog.this);
                }
            }
        });
        // The negative button appears only with a non-empty label, and only then gets a listener.
        if (TextUtils.isEmpty(negTitle)) {
            negButton.setVisibility(View.GONE);
        } else {
            negButton.setVisibility(View.VISIBLE);
            negButton.setText(negTitle);
            negButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negClick.onClick(CommonDialog.this);
                }
            });
        }
        applyWindowSettings();
    }

    private void applyWindowSettings() {

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
            // Both dimensions wrap the content.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // Cancelability is applied here, so it takes effect when the dialog is first created.
        this.setCancelable(canCancel);
    }

    /**
     * Offers setters only for body text, positive label and listener, and cancelability. Dialogs
     * built this way have no title and no negative button.
     */
    public static final class Builder {

        private String title;
        private String content;

        private String posTitle;
        private ButtonClickListener posClick;
        private String negTitle;
        private ButtonClickListener negClick;
        private Boolean canCancel = true;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            // Null or empty input is ignored, and any earlier value is kept. For example,
            // setContent("x") then setContent("") still yields "x".
            if (!TextUtils.isEmpty(content))
                this.content = content;
            return this;
        }

        public Builder setPosTitle(String posTitle) {
            if (!TextUtils.isEmpty(posTitle))
                this.posTitle = posTitle;
            return this;
        }

        public Builder setPosClick(ButtonClickListener posClick) {
            // A null listener is ignored, and any earlier listener is kept.
            if (posClick != null)
                this.posClick = posClick;
            return this;
        }

        public Builder setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
            return this;
        }

        public CommonDialog build() {
            // Each call creates a new dialog. It is not shown until the caller calls show.
            return new CommonDialog(context, title, content, posTitle, posClick, negTitle, negClick, canCancel);
        }

    }
}
