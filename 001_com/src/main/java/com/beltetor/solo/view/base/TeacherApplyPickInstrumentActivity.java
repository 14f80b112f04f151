package com.beltetor.solo.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.TeacherApplyPickInstrumentEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseCategoryResponse;
import com.beltetor.solo.live.models.model.CourseIdNamePair;
import com.beltetor.solo.live.widget.LiveActionBar;

import java.util.ArrayList;

/**
 * 选择乐器: lists the course categories handed in as "courseCategoryArray", one or several to pick
 * as "isSingleSelect" says, with the pairs of "idNamePairArray" already checked. 完成 hands the
 * chosen pairs back as "idNamePairArray" and posts them as TeacherApplyPickInstrumentEvent.
 */
@Route(path = "/live/teacher_apply_pick_instrument")
public class TeacherApplyPickInstrumentActivity extends LiveActionBar {
    private ListView listView;
    private ArrayList<CourseCategoryResponse> categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        categories = (ArrayList<CourseCategoryResponse>) intent.getSerializableExtra("courseCategoryArray");
        if (categories == null) {
            categories = new ArrayList<>();
        }
        boolean isSingleSelect = intent.getBooleanExtra("isSingleSelect", false);
        ArrayList<CourseIdNamePair> selectedPairs = (ArrayList<CourseIdNamePair>) intent.getSerializableExtra("idNamePairArray");

        LinearLayout background = new LinearLayout(this);
        background.setOrientation(LinearLayout.VERTICAL);
        background.setBackgroundColor(DisplayUtil.getHostColor(R.color.white));
        setContentView(background);
        String title = intent.getStringExtra("title");
        setCenterText(TextUtils.isEmpty(title) ? "选择乐器" : title);
        String hint = intent.getStringExtra("defaultHint");
        if (!TextUtils.isEmpty(hint)) {
            TextView hintView = new TextView(this);
            hintView.setText(hint);
            hintView.setTextColor(DisplayUtil.getHostColor(R.color.grayFillColor));
            hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            background.addView(hintView);
        }

        ArrayList<String> names = new ArrayList<>();
        for (CourseCategoryResponse category : categories) {
            names.add(category.getName());
        }
        listView = new ListView(this);
        listView.setChoiceMode(isSingleSelect ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, isSingleSelect ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        background.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (selectedPairs != null) {
            for (int i = 0; i < categories.size(); i++) {
                for (CourseIdNamePair pair : selectedPairs) {
                    CourseCategoryResponse category = categories.get(i);
                    if (pair != null && (pair.getId() != null ? pair.getId().equals(category.getCourseCategoryId())
                            : TextUtils.equals(pair.getName(), category.getName()))) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        }

        // Cancel finishes without setResult, so the caller receives RESULT_CANCELED and no data.
        setLeftText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherApplyPickInstrumentActivity.this.finish();
            }
        });
        setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<CourseIdNamePair> picked = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < categories.size(); i++) {
                    if (checked != null && checked.get(i)) {
                        picked.add(new CourseIdNamePair(categories.get(i).getCourseCategoryId(), categories.get(i).getName()));
                    }
                }
                // Nothing chosen: like cancel, the caller keeps what it had.
                if (!picked.isEmpty()) {
                    EventBusUtil.post(new TeacherApplyPickInstrumentEvent(picked));
                    setResult(RESULT_OK, new Intent().putExtra("idNamePairArray", picked));
                }
                TeacherApplyPickInstrumentActivity.this.finish();
            }
        });
    }
}
