/*
 * Splits a list into pages of four items. Each page is a fragment of class mCls, created through
 * Fragment.instantiate with its slice stored under "key_bundle". Created fragments are cached in a
 * SparseArray by position. notifyData replaces the list, recomputes the page count and clears the
 * cache, and getItemPosition's POSITION_NONE makes the pager rebuild every page from the new list.
 */
package com.beltetor.solo.view.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewPagerWaterfallAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private List mData;
    private Class<? extends WaterfallListFragment> mCls;
    /**
     * Cache of created fragments, keyed by page position.
     */
    private SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();

    private int pageSize = 0;


    public ViewPagerWaterfallAdapter(Context context, FragmentManager fm, List data, Class<? extends WaterfallListFragment> cls) {
        super(fm);
        mContext = context;
        mData = data;
        mCls = cls;
        // Page count is set here from the list: ceiling of size/4, so 10 items give 3.
        // notifyData recomputes it for a new list.
        pageSize = data.size() % 4 > 0 ? data.size() / 4 + 1 : data.size() / 4;
    }

    /**
     * 局部数据刷新
     *
     * @param data
     */
    public void notifyData(List data) {
        mData = data;
        pageSize = data.size() % 4 > 0 ? data.size() / 4 + 1 : data.size() / 4;
        // The cache is cleared before notifying so that getItem builds fresh fragments with the
        // new slices instead of returning old ones.
        fragmentSparseArray.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;//刷新数据
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments are cached by position, so a page's items are fixed once its fragment is
        // created, until notifyData clears the cache.
        if (fragmentSparseArray.get(position) == null) {
            // Collects up to four items starting at position × 4. With 6 items, page 1 gets
            // indices 4 and 5.
            List temp = new ArrayList();
            int size = position * 4;
            for (int i = size; i < size + 4; i++) {
                if (i < mData.size()) {
                    temp.add(mData.get(i));
                    if ((i + 1) == mData.size()) {
                        break;
                    }
                }
            }
            Bundle bundle = new Bundle();
            // The slice is put in the Bundle as Serializable, so its elements must be serializable
            // for the fragment's arguments to be saved.
            bundle.putSerializable("key_bundle", (Serializable) temp);
            // Fragment.instantiate creates mCls by reflection, so the class needs a public
            // no-argument constructor.
            WaterfallListFragment f = (WaterfallListFragment) Fragment.instantiate(mContext, mCls.getName(), bundle);
            fragmentSparseArray.put(position, f);
        }
        return fragmentSparseArray.get(position);
    }

    @Override
    public int getCount() {
        return pageSize;
    }
}
