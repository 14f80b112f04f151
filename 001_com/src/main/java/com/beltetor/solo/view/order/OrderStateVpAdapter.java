/*
 * Supplies the four order tabs. It creates one OrderStateFragment per position with an
 * "orderStatus" argument, caches it in a SparseArray, and takes the titles and page count from
 * TAB_TITLE.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

public class OrderStateVpAdapter extends FragmentStatePagerAdapter {

    public static final int WAIT_PAY_INDEX = 1;
    public static final int WAIT_CONSIGN_INDEX = 2;
    public static final int WAIT_CONFIRM_INDEX = 3;

    private static final String[] TAB_TITLE = new String[]{"全部", "待付款", "待发货", "待收货"};

    /**
     * Keyed by position; after the first call for a position, getItem returns the cached instance.
     */
    private SparseArray<Fragment> fragmentSparseArray;

    public OrderStateVpAdapter(FragmentManager fm) {
        super(fm);
        fragmentSparseArray = new SparseArray<>();
    }


    @Override
    public Fragment getItem(int position) {
        if(fragmentSparseArray.get(position)==null){
            Fragment fragment = new OrderStateFragment();
            Bundle bundle = new Bundle();
            // Position 0 stores no status, so the fragment falls back to -1 (all orders);
            // positions 1, 2 and 3 store 0, 1 and 2.
            switch (position) {
                case WAIT_PAY_INDEX:
                    bundle.putInt("orderStatus",0);
                    break;
                case WAIT_CONSIGN_INDEX:
                    bundle.putInt("orderStatus",1);
                    break;
                case WAIT_CONFIRM_INDEX:
                    bundle.putInt("orderStatus",2);
                    break;
            }
            fragment.setArguments(bundle);
            fragmentSparseArray.put(position,fragment);
        }
        return fragmentSparseArray.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Valid only for positions 0 to 3; any other position throws
        // ArrayIndexOutOfBoundsException.
        return TAB_TITLE[position];
    }

    @Override
    public int getCount() {
        return TAB_TITLE.length;
    }
}
