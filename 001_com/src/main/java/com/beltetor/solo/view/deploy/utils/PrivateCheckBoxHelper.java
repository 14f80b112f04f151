/*
 * Turns a TextView into a two-state private/public toggle. The click listener installed in the
 * constructor flips the shared flag, redraws the view through updateUi, then notifies the
 * registered listener. setChecked changes the flag and redraws but does not notify. Nothing
 * redraws the view at construction, so it keeps its original look until the first click or
 * setChecked call.
 */
package com.beltetor.solo.view.deploy.utils;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.AppHolder;
import com.beltetor.solo.host.R;

/**
 * 为TextView提供选中状态切换及侦听的helper
 */

public class PrivateCheckBoxHelper {
    public static final String TAG = PrivateCheckBoxHelper.class.getSimpleName();
    private TextView mText;

    private OnCheckChangeListener mOnCheckLis;

    /**
     * Starts unchecked and is read by both isChecked and updateUi.
     */
    private boolean isChecked = false;

    public PrivateCheckBoxHelper(TextView te) {
        mText = te;
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the redraw and the callback, so both see the new state.
                isChecked = !isChecked;
                updateUi();
                if (mOnCheckLis != null) {
                    mOnCheckLis.checkChange(isChecked);
                }
            }
        });
    }

    /**
     * The flag picks the background, text colour, left icon and label. Checked gives the dark
     * style labelled private and unchecked gives the gray style labelled public. Each redraw
     * replaces any text set through setText.
     */
    private void updateUi() {
        if (mText != null) {
            Resources res = AppHolder.getApplication().getResources();
            if (isChecked) {
                mText.setBackground(res.getDrawable(R.drawable.cor_rec_100_black));
                mText.setTextColor(res.getColor(R.color.white));
                mText.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(R.drawable.icon_post_private_private), null, null, null);
                mText.setText("私密");
            } else {
                mText.setBackground(res.getDrawable(R.drawable.cor_rec_100_graymodelcolor_));
                mText.setTextColor(res.getColor(R.color.fsGray));
                mText.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(R.drawable.icon_post_private_public), null, null, null);
                mText.setText("公开");
            }
        }
    }

    public void setOnCheckChangedListener(OnCheckChangeListener onCheckLis) {
        this.mOnCheckLis = onCheckLis;
    }

    /**
     * Sets the state from code without firing the listener, unlike a user click.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        updateUi();
    }

    public void setText(String text){
        if (mText != null)
            mText.setText(text);
    }

    public void setVisibility(int vis){
        if (mText != null)
            mText.setVisibility(vis);
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public interface OnCheckChangeListener {
        /**
         * 选中状态改变侦听器
         * @param isCheckedChange 是否选中
         */
        void checkChange(boolean isCheckedChange);
    }
}
