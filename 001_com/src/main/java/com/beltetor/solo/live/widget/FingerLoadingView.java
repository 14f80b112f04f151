/*
 * Switches between three states: a running frame animation, an error panel with a refresh icon,
 * and hidden. startLoading and waitingReload both show the view and swap the animation and the
 * error panel. stopLoading hides the whole view. register makes the refresh icon go back to the
 * loading state and then run the caller's action.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beltetor.solo.host.R;

/**
 * 手指加载view
 */
public class FingerLoadingView extends RelativeLayout {

    private ImageView iv_finger_loading;
    private ImageView iv_refresh;
    private LinearLayout ll_net_error_container;
    private AnimationDrawable animationDrawable;


    public FingerLoadingView(Context context) {
        super(context);
        init();
    }

    public FingerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FingerLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.view_finger_loading, this);
        iv_finger_loading = (ImageView) findViewById(R.id.iv_finger_loading);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        ll_net_error_container = (LinearLayout) findViewById(R.id.ll_net_error_container);
        // The finger image's drawable in the layout must be an AnimationDrawable, or this cast
        // throws.
        animationDrawable = (AnimationDrawable) iv_finger_loading.getDrawable();
    }

    /**
     * Until this is called, the refresh icon does nothing; the listener must not be null.
     */
    public void register(final OnClickListener clickListener){
        iv_refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loading is shown before the caller's reload starts, so a quick failure that
                // calls waitingReload is not overwritten by it.
                startLoading();
                clickListener.onClick(view);
            }
        });
    }

    public void startLoading(){
        setVisibility(VISIBLE);
        ll_net_error_container.setVisibility(GONE);
        iv_finger_loading.setVisibility(VISIBLE);
        animationDrawable.start();
    }

    public void waitingReload(){
        setVisibility(VISIBLE);
        ll_net_error_container.setVisibility(VISIBLE);
        iv_finger_loading.setVisibility(GONE);
        animationDrawable.stop();
    }

    public void stopLoading(){
        setVisibility(GONE);
        // The animation is stopped as well as hidden, so it does not keep running while unseen.
        animationDrawable.stop();
    }
}
