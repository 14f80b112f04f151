package com.beltetor.solo.widgetlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 可选中的图片：选中状态反映到 drawable 的 state_checked 上，并回调 OnCheckStatusChagedListener
 */
public class CheckableImageView extends SimpleDraweeView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean mChecked;
    private OnCheckStatusChagedListener mListener;

    public CheckableImageView(Context context) {
        super(context);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
            if (mListener != null) {
                mListener.checkStatusChaged(checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    public void setOnCheckStatusChagedListener(OnCheckStatusChagedListener listener) {
        mListener = listener;
    }

    public interface OnCheckStatusChagedListener {
        void checkStatusChaged(boolean isChecked);
    }
}
