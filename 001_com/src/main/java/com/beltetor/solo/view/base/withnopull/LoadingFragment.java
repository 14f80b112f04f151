/*
 * Placeholder fragment shown while content loads: it inflates the loading layout, paints a white
 * background and starts the frame animation on its image.
 */
package com.beltetor.solo.view.base.withnopull;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltetor.solo.host.R;

/**
 * 等待加载中的Fragment
 */
public class LoadingFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container with attachToRoot false lets the parent's layout params apply
        // without adding the view to it here.
        return inflater.inflate(R.layout.loading_finger, container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.setBackgroundResource(R.color.white);

        beginLoadingAnimation(view);
    }

    /**
     * 开始动画
     */
    private void beginLoadingAnimation(View rootView) {
        ImageView iv_finger_view = (ImageView) rootView.findViewById(R.id.iv_finger_view);
        // The image's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_finger_view.getBackground();
        animationDrawable.start();
    }
}
