/*
 * Shows one page of the emoji keyboard as an 8-column grid backed by EmojiAdapter. newInstance
 * stores the page number in the fragment arguments. onViewCreated reads it back before getData
 * slices that page out of EmojiUtil's full list, so getData depends on that order. Cell spacing is
 * derived from the keyboard height and the screen width, so that three rows and eight columns
 * spread over the space.
 */
package com.beltetor.imlibrary.chat_room.emoji;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.beltetor.imlibrary.R;
import com.beltetor.imlibrary.util.EmojiUtil;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends Fragment {

    private static final String KEY_PAGE_INDEX = "PAGE_INDEX";
    private Context mContext;
    private int mPage;
    private RecyclerView rvEmoji;
    private int mPageSize;

    /**
     * Keeps the page index in the arguments Bundle, so it is still there when the system recreates
     * the fragment.
     */
    public static EmojiFragment newInstance(int page) {
        EmojiFragment fragment = new EmojiFragment();
        Bundle arg = new Bundle();
        arg.putInt(KEY_PAGE_INDEX, page);
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tuoim_fragment_emoji, container, false);
        rvEmoji = (RecyclerView) view.findViewById(R.id.rv_emoji);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            // Falls back to page 0 when the key is missing. With no arguments at all, mPage keeps
            // its default of 0.
            mPage = arg.getInt(KEY_PAGE_INDEX, 0);
        }
        mContext = getActivity();
        rvEmoji.setLayoutManager(new GridLayoutManager(mContext, 8, GridLayoutManager.VERTICAL, false));
        rvEmoji.setAdapter(new EmojiAdapter(mContext, getData(), mPage));
        // spread three rows of emojis over the keyboard height
        final int heightSpace = (KeyboardUtil.getKeyboardHeight(mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.tuoim_emoji_height) * 3) / 6;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // Example: a 1080 px screen and a 100 px emoji width give (1080 - 800) / 16 = 17 px on
        // each side of every cell, since integer division drops the half pixel.
        final int widthSpace = (screenWidth - mContext.getResources().getDimensionPixelSize(R.dimen.tuoim_emoji_width) * 8) / 16;
        rvEmoji.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = heightSpace;
                outRect.left = widthSpace;
                outRect.right = widthSpace;
            }
        });
    }

    public List<String> getData() {
        List<String> dataLst = new ArrayList<>();
        List<String> emojiData = EmojiUtil.getEmojiData();
        int totalSize = emojiData.size();
        // A page counts as full when totalSize / 23 >= mPage; otherwise it takes totalSize % 24
        // entries. Example: with 50 emojis, 50 / 23 = 2, so pages 0 to 2 each aim for 24 entries,
        // and the loop's size check stops page 2 at index 49.
        if (totalSize / 23 >= mPage) {
            mPageSize = 24;
        } else {
            mPageSize = totalSize % 24;
        }
        // each page holds 23 emojis plus the delete key
        int startIndex = mPage * 23;
        // endIndex is inclusive, so a full page copies 24 entries starting at page * 23. The last
        // of these is also the next page's first emoji, and it lands on the adapter's delete cell.
        int endIndex = startIndex + mPageSize - 1;
        for (int i = startIndex; i <= endIndex && i < emojiData.size(); i++) {
            dataLst.add(emojiData.get(i));
        }
        return dataLst;
    }
}
