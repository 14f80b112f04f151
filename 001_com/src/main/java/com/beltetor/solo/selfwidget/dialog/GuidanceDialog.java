package com.beltetor.solo.selfwidget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新功能指南：全屏依次显示几张指南图片，点击一张换下一张；点最后一张时关闭，
 * 并通知 OnLastPicClickListener（可为空）。
 */
public class GuidanceDialog extends DialogFragment {

    public interface OnLastPicClickListener {
        void onLastPicClick();
    }

    private static final String KEY_PIC_LIST = "picList";
    private static final String KEY_INDEX = "index";

    private ArrayList<Integer> picList = new ArrayList<>();
    private int index;
    private OnLastPicClickListener onLastPicClickListener;

    public static GuidanceDialog create(List<Integer> picList, OnLastPicClickListener listener) {
        GuidanceDialog dialog = new GuidanceDialog();
        Bundle args = new Bundle();
        args.putIntegerArrayList(KEY_PIC_LIST, picList != null ? new ArrayList<>(picList) : new ArrayList<Integer>());
        dialog.setArguments(args);
        dialog.onLastPicClickListener = listener;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        Bundle args = getArguments();
        if (args != null && args.getIntegerArrayList(KEY_PIC_LIST) != null) {
            picList = args.getIntegerArrayList(KEY_PIC_LIST);
        }
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt(KEY_INDEX, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final ImageView picView = new ImageView(inflater.getContext());
        picView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        picView.setScaleType(ImageView.ScaleType.FIT_XY);
        showPic(picView);
        picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index >= picList.size() - 1) {
                    dismissAllowingStateLoss();
                    if (onLastPicClickListener != null) {
                        onLastPicClickListener.onLastPicClick();
                    }
                } else {
                    index++;
                    showPic(picView);
                }
            }
        });
        return picView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_INDEX, index);
    }

    private void showPic(ImageView picView) {
        if (index < picList.size()) {
            picView.setImageResource(picList.get(index));
        }
    }
}
