/*
 * Supplies a pager with one emoji fragment per page index, and gets the page count from the size
 * of the emoji data at 24 emoji per page.
 */
package com.beltetor.imlibrary.chat_room.panel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beltetor.imlibrary.chat_room.emoji.EmojiFragment;
import com.beltetor.imlibrary.util.EmojiUtil;

public class EmojiPanelAdapter extends FragmentPagerAdapter {

    public EmojiPanelAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return EmojiFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        int count = EmojiUtil.getEmojiData().size();
        // This is ceiling division. For example, 50 emoji give 50 / 24 = 2 pages plus one for the
        // remainder of 2, so 3 pages. Exactly 48 give 2 pages, and an empty list gives 0.
        return count % 24 == 0 ? count / 24 : (count / 24) + 1;
    }


}
