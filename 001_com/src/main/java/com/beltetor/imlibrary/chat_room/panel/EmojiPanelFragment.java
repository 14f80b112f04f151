package com.beltetor.imlibrary.chat_room.panel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.imlibrary.R;

/**
 * 表情面板：按页显示表情
 */
public class EmojiPanelFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tuoim_fragment_emoji_panel, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_emoji_panel);
        viewPager.setAdapter(new EmojiPanelAdapter(getChildFragmentManager()));
        return view;
    }
}
