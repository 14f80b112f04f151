/*
 * Supplies the main pager's three fragments (timetable, evaluate and mine), choosing teacher or
 * student versions of the first two from the current user session. Each fragment is created once
 * per position and cached in a SparseArray, so later getItem calls return the same instance.
 * selectPage switches the pager the adapter was built with.
 */
package com.beltetor.solo.plugin.partner.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.beltetor.solo.plugin.partner.evaluate.student.FragmentEvaluateStudent;
import com.beltetor.solo.plugin.partner.evaluate.teacher.list.FragmentEvaluateTeacher;
import com.beltetor.solo.plugin.partner.timetable.student.FragmentTimeTableStudent;
import com.beltetor.solo.plugin.partner.timetable.teacher.FragmentTimeTableTeacher;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.plugin.partner.user.mine.FragmentMine;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    public static final int TAB_TIMETABLE = 0;
    public static final int TAB_EVALUATE  = 1;
    public static final int TAB_MINE      = 2;
    /**
     * Cache keyed by tab position; it is public, so other code can read the live fragment for a
     * tab.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();
    private ViewPager viewPager;

    public void selectPage(int index) {
        viewPager.setCurrentItem(index);
    }

    public MainPagerAdapter(ViewPager viewPager, FragmentManager fm) {
        super(fm);
        this.viewPager = viewPager;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // The role is checked only when a position is first filled, so a later role change doesn't
        // replace a cached fragment.
        if (fragments.get(position) == null) {
            switch (position) {
                case TAB_TIMETABLE:
                    if (UserSession.getInstance().isTeacher()) {
                        fragment = new FragmentTimeTableTeacher();
                    } else {
                        fragment = new FragmentTimeTableStudent();
                    }
                    break;
                case TAB_EVALUATE:
                    if (UserSession.getInstance().isTeacher()) {
                        fragment = new FragmentEvaluateTeacher();
                    } else {
                        fragment = new FragmentEvaluateStudent();
                    }
                    break;
                case TAB_MINE:
                    fragment = new FragmentMine();
                    break;
                default:
                    break;
            }
            // An unknown position stores null here, so getItem returns null for it.
            fragments.put(position, fragment);
        }

        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Must stay in step with the TAB_ constants, which cover positions 0 to 2.
        return 3;
    }
}
