package com.beltetor.partner.evaluate.teacher.list;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

/**
 * 某个学生的历史陪练单：课程详情里的「历史点评」打开，按 studentId 过滤未发送/已发送两个列表。
 */
@Route(path = "/lesson/history")
public class ActivityEvaluate extends SimpleActivity {

    /**
     * 路由参数，-1 表示不过滤学生
     */
    @Autowired(name = "studentId")
    protected long studentId = -1;

    @Override
    protected String getCenterText() {
        return "历史陪练单";
    }

    @Override
    protected Fragment getFragment() {
        FragmentEvaluateTeacher fragment = new FragmentEvaluateTeacher();
        // 必须在 tab 创建前设置，FragmentEvaluateTeacher 会把它复制到每个 tab
        fragment.setStudentId(getIntent().getLongExtra("studentId", studentId));
        // 标题栏由本页提供
        fragment.hideActionBar();
        return fragment;
    }
}
