/*
 * A loading overlay that switches between three states: an animated frame spinner while loading, a
 * refresh button after a failure, and fully hidden. The spinner's drawable in the inflated layout
 * must be an AnimationDrawable, because init casts it and every state method starts or stops it.
 */
package com.beltetor.solo.view.prop.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltetor.solo.host.R;

public class DialogLoadingView extends RelativeLayout {
    public DialogLoadingView(Context context) {
        super(context);
        init();
    }

    public DialogLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DialogLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private ImageView iv_finger_loading;
    private ImageView iv_refresh;
    private AnimationDrawable animationDrawable;

    /**
     * All three constructors route here. The layout is inflated into this view itself, so the
     * child lookups below find its own children.
     */
    private void init() {
        inflate(getContext(), R.layout.dialog_finger_loading, this);
        iv_finger_loading = (ImageView) findViewById(R.id.iv_finger_loading);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        animationDrawable = (AnimationDrawable) iv_finger_loading.getDrawable();
    }

    public void register(OnClickListener clickListener) {
        iv_refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view switches back to the loading look before the caller's listener runs, so
                // every reload starts from the spinner state.
                startLoading();
                clickListener.onClick(v);
            }
        });
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        iv_finger_loading.setVisibility(VISIBLE);
        iv_refresh.setVisibility(GONE);
        animationDrawable.start();
    }

    public void waitingReload() {
        setVisibility(VISIBLE);
        iv_finger_loading.setVisibility(GONE);
        iv_refresh.setVisibility(VISIBLE);
        animationDrawable.stop();
    }

    public void stopLoading() {
        setVisibility(GONE);
        animationDrawable.stop();
    }
}
