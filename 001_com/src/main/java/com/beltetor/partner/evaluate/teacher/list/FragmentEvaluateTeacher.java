/*
 * Two-tab screen listing a teacher's lesson evaluations: tab 0 shows unsent ones and tab 1 sent
 * ones, each optionally limited to one student. It registers on the event bus in onCreateView and
 * unregisters in onDestroy. While resumed, it shows the count from EventEvaluateUnsentCount as a
 * dot on the first tab.
 */
package com.beltetor.partner.evaluate.teacher.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.partner.R;
import com.beltetor.partner.evaluate.teacher.list.event.EventEvaluateUnsentCount;
import com.beltetor.partner.evaluate.teacher.tab.BaseTabFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentEvaluateTeacher extends BaseTabFragment {
    /**
     * -1 means no student filter. The value is copied into each tab fragment when that fragment is
     * created, so it must be set before the tabs are built.
     */
    private long studentId = -1;
    private boolean hideActionBar = false;


    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public void hideActionBar() {
        hideActionBar = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_evaluate_teacher;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs a page view for analytics each time the tab becomes visible to the user.
        if (isVisibleToUser) {
            AnalyzeUtil.sendPagePath("Finger\u94a2\u7434_\u3010\u8bb2\u5e08\u7aef\u3011Tab2_\u966a\u7ec3\u5355\u5217\u8868", getContext(), true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setSelectedIndicatorColor(DisplayUtil.getColor(getActivity(), R.color.dark_sky_blue));
        setSelectedTextColor(DisplayUtil.getColor(getActivity(), R.color.black_two));
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBusUtil.register(this);
        return view;
    }

    @Override
    public Fragment createTabFragment(int position) {
        FragmentEvaluateTeacherList fragmentEvaluateUnEvaluated = null;

        // The cases follow the order of createTabTitles; only positions 0 and 1 are handled.
        switch (position) {
            case 0:
                fragmentEvaluateUnEvaluated = new FragmentEvaluateTeacherUnevaluate();
                break;
            case 1:
                fragmentEvaluateUnEvaluated = new FragmentEvaluateTeacherEvaluated();
                break;
        }
        fragmentEvaluateUnEvaluated.setStudentId(studentId);

        return fragmentEvaluateUnEvaluated;
    }

    @Override
    public List<String> createTabTitles() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("未发送");
        strings.add("已发送");

        return strings;
    }

    public void onEventMainThread(EventEvaluateUnsentCount eventEvaluateUnsentCount) {
        if (isResumed()) {
            // Counts that arrive while this fragment is not resumed are dropped. The dot goes on
            // tab 0, the unsent tab.
            setMsgDot(0, eventEvaluateUnsentCount.count);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBusUtil.unRegister(this);
    }
}
