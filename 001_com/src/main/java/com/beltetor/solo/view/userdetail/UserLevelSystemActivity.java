/*
 * Builds the level center screen for the user id from getUserId_2(). The screen has a header with
 * the avatar, the current level, and a progress bar toward the next level. Below it sit a
 * horizontal list of influence items and a pager of fold-line charts of daily records. onCreate
 * must call initView before initData, because initView binds the views and creates both adapters
 * that the network callback later fills. On success the callback copies the response into fields
 * and lists, then refreshData pushes them into the views. Both adapters read the activity's lists
 * directly, so those lists must be filled before notifyDataSetChanged is called.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.LevelConfResponse;
import com.beltetor.solo.dto.LevelRecord;
import com.beltetor.solo.dto.UserLevelResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.selfwidget.FoldLine;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.util.ArrayList;

@Description(name = "【我的】等级中心")
@Route(path = "/user/mine_level")
public class UserLevelSystemActivity extends CommonActionBar {

    /**
     * Format for the level labels at both ends of the bar; refreshData applies it to currentLevel
     * and currentLevel + 1, so level 4 shows "Lv4" and "Lv5".
     */
    final String strLvClass = "Lv%d";
    private final String strLevel = "当前等级 Lv%d";
    /**
     * bottomText colors from index length() - 2, which is where %s sits. With text "高", the result
     * "影响力 高" is colored from index 4, so only the substituted value is tinted.
     */
    private final String strInfLevel = "影响力 %s";
    /**
     * Index 0 holds the current level's name and index 1 the next level's name; both are
     * overwritten by each successful response.
     */
    private String[] levelNames = {"", ""};
    private final String levelCount = "影响力%d/%d";
    /**
     * maxProgress and progress are measured from the current level's levelupNeed threshold, not
     * from zero, so the bar covers only the span between two levels.
     */
    private int maxProgress;
    private int progress;
    private long currentInf;
    private long nextLevelInf;
    private int currentLevel;
    /**
     * Backing list for InfluenceAdapter; each successful response appends to it.
     */
    private ArrayList<LevelConfResponse> levelConfsListResponse = new ArrayList<>();
    private ArrayList<LevelRecord> levelRecordArrayList = new ArrayList<>();
    private RecyclerView recyclerView;
    private PagerAdapter foldLineAdapter;
    /**
     * One FoldLine per pager page, indexed by page position; the pager adapter reads it in
     * instantiateItem and destroyItem.
     */
    private ArrayList<FoldLine> lineArray = new ArrayList<>();
    /**
     * Daily maximum of the current level, passed to every FoldLine as its chart ceiling.
     */
    private int lineMaxValue = 0;
    /**
     * Scratch list that refreshData clears and refills for each page before handing it to
     * addFoldLine.
     */
    ArrayList<LevelRecord> recordList = new ArrayList<>();
    private InfluenceAdapter influenceAdapter;
    private UserIconWidget user_icon;
    private EmojiconTextView etv_low, etv_high;

    private TextView tv_current_grade, tv_low, tv_high, tv_gap, tv_get_Inf;
    private ProgressBar pb_level;
    private UserIconWidgetVO widgetVO;
    private OkHttpRequestCallBack<UserLevelResponse> callBack;
    private ViewPager vp_foldline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_class_system);
        supportReturn().setCenterText("等级中心");
        initView();
        initData();
    }

    private void initData() {
        widgetVO = new UserIconWidgetVO();
        // The callback fills the fields that refreshData renders, so refreshData runs last.
        callBack = new OkHttpRequestCallBack<UserLevelResponse>(UserLevelSystemActivity.this) {
            @Override
            public void onBizSuccess(final UserLevelResponse data) {
                widgetVO.setKey(data.getUserId());
                widgetVO.setUserIconPath(data.getIconPath());
                if (data.getUserRoleInfo() != null) {
                    widgetVO.setMedalIconPath(data.getUserRoleInfo().getRoleIcon());
                }
                user_icon.showIcon(widgetVO);
                currentLevel = data.getLevel();
                levelNames[0] = data.getLevelInfo().getName();
                levelNames[1] = data.getNextLevelInfo().getName();
                long lastLevelInf = data.getLevelInfo().getLevelupNeed();
                nextLevelInf = data.getNextLevelInfo().getLevelupNeed();
                // With a current levelupNeed of 100, a next levelupNeed of 300 and an influence of
                // 150, maxProgress is 200 and progress is 50. The bar is then one quarter full.
                maxProgress = (int) (nextLevelInf - lastLevelInf);
                currentInf = data.getInfluence();
                progress = (int) (currentInf - lastLevelInf);
                levelConfsListResponse.addAll(data.getLevelConfMap());
                if (ListUtils.isNotEmpty(data.getLevelRecords())) {
                    levelRecordArrayList.addAll(data.getLevelRecords());
                }
                lineMaxValue = data.getLevelInfo().getDailyMax();
                refreshData();
            }
        };
        UserInfoManager.getInstance().userLevel(UserLevelSystemActivity.this, getUserId_2(), callBack, this);
        callBack.setCacheResult(true);
    }

    /**
     * Renders the current field values into the header. It shows or hides the influence list
     * depending on whether it has items. It then splits the daily records into chart pages, adds
     * one FoldLine per page to lineArray, and moves the pager to the last page.
     */
    private void refreshData() {
        user_icon.showIcon(widgetVO);
        tv_current_grade.setText(String.format(strLevel, currentLevel));
        etv_low.setText(levelNames[0]);
        etv_high.setText(levelNames[1]);
        pb_level.setMax(maxProgress);
        pb_level.setProgress(progress);
        tv_gap.setText(String.format(levelCount, currentInf, nextLevelInf));
        tv_low.setText(String.format(strLvClass, currentLevel));
        tv_high.setText(String.format(strLvClass, currentLevel + 1));


        if (ListUtils.isEmpty(levelConfsListResponse)) {
            recyclerView.setVisibility(View.GONE);
            tv_get_Inf.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tv_get_Inf.setVisibility(View.VISIBLE);
            influenceAdapter.notifyDataSetChanged();
        }
        if (ListUtils.isNotEmpty(levelRecordArrayList)) {
            // split the records into pages of 7 days; the first page holds the remainder
            int totalPage = (int) Math.ceil(levelRecordArrayList.size() / 7.0);
            // Example: 17 records give totalPage 3 and lastDays 3, so page 0 takes indexes 0-2,
            // page 1 takes 3-9 and page 2 takes 10-16. With exactly 14 records, lastDays is 0 and
            // the pages are 0-6 and 7-13.
            int lastDays = levelRecordArrayList.size() % 7;
            for (int i = 0; i < totalPage; i++) {
                recordList.clear();
                if (lastDays == 0) {
                    for (int a = 0 + i * 7; a < i * 7 + 7; a++) {
                        recordList.add(levelRecordArrayList.get(a));
                    }
                } else {
                    if (i == 0) {
                        for (int a = 0; a < lastDays; a++) {
                            recordList.add(levelRecordArrayList.get(a));
                        }
                    } else {
                        for (int a = lastDays + 0 + (i - 1) * 7; a < i * 7 + lastDays; a++) {
                            recordList.add(levelRecordArrayList.get(a));
                        }
                    }
                }
                // Only the last record of the final page is relabelled "昨天". This treats the last
                // element of levelRecordArrayList as the most recent day.
                if (i == totalPage - 1) {
                    recordList.get(recordList.size() - 1).setDate("昨天");
                }
                lineArray.add(addFoldLine(recordList, lineMaxValue));
            }

            foldLineAdapter.notifyDataSetChanged();
        }
        // Jumps to the final page, the one holding the newest records, using the pager's count
        // from the same ceiling formula.
        vp_foldline.setCurrentItem(foldLineAdapter.getCount() - 1);
    }

    /**
     * Wraps one page of records in a full-width FoldLine and gives it the data and the maximum
     * through setTextSpace.
     */
    FoldLine addFoldLine(ArrayList<LevelRecord> lineDataList, int maxProgress) {
        FoldLine foldLine = new FoldLine(this);
        foldLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        foldLine.setTextSpace(lineDataList, maxProgress);
        return foldLine;
    }

    private void initView() {
        user_icon = (UserIconWidget) findViewById(R.id.user_icon);
        etv_low = (EmojiconTextView) findViewById(R.id.etv_low);
        etv_high = (EmojiconTextView) findViewById(R.id.etv_high);
        tv_current_grade = (TextView) findViewById(R.id.tv_current_grade);
        pb_level = (ProgressBar) findViewById(R.id.pb_grade);
        // Caps the bar's layout width at half the screen width. On a 1080 px screen, a 700 px
        // width becomes 540, and a 400 px width stays as it is.
        pb_level.getLayoutParams().width = pb_level.getLayoutParams().width > DisplayUtil.getScreenWidth() / 2 ? DisplayUtil.getScreenWidth() / 2 : pb_level.getLayoutParams().width;
        tv_low = (TextView) findViewById(R.id.tv_low);
        tv_high = (TextView) findViewById(R.id.tv_high);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_gap = (TextView) findViewById(R.id.tv_gap);
        tv_get_Inf = (TextView) findViewById(R.id.tv_get_inf);
        vp_foldline = (ViewPager) findViewById(R.id.vp_foldline);

        // The influence items scroll sideways in a single row.
        LinearLayoutManager manager = new TuoLinearLayoutManager(UserLevelSystemActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        influenceAdapter = new InfluenceAdapter();
        recyclerView.setAdapter(influenceAdapter);

        initPageAdapter();
        vp_foldline.setAdapter(foldLineAdapter);

    }

    /**
     * getCount repeats the ceil(size / 7.0) formula used by refreshData, so the page count matches
     * the number of FoldLines added to lineArray. instantiateItem calls clearDialog on a page's
     * FoldLine each time it is attached.
     */
    private void initPageAdapter() {
        foldLineAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return (int) Math.ceil(levelRecordArrayList.size() / 7.0);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                lineArray.get(position).clearDialog();
                container.addView(lineArray.get(position));
                return lineArray.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(lineArray.get(position));
            }
        };
    }

    /**
     * Holds the icon and the two text lines of one influence item from vh_influence.
     */
    class InfluenceVH extends RecyclerView.ViewHolder {

        SimpleDraweeView sdv;
        TextView tv_top;
        TextView tv_bottom;

        public InfluenceVH(View itemView) {
            super(itemView);
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_top);
            tv_top = (TextView) itemView.findViewById(R.id.tv_top);
            tv_bottom = (TextView) itemView.findViewById(R.id.tv_bottom);
        }
    }

    /**
     * Renders one item per LevelConfResponse. One LevelInfDialog is created with the adapter and
     * shared by all items; a tap fills it with the tapped item's data.
     */
    private class InfluenceAdapter extends RecyclerView.Adapter<InfluenceVH> {
        private LevelInfDialog dialog;

        public InfluenceAdapter() {
            dialog = DialogUtil.creatLevelInfDialog(UserLevelSystemActivity.this);
        }

        @Override
        public InfluenceVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(UserLevelSystemActivity.this).inflate(R.layout.vh_influence, null);
            return new InfluenceVH(view);
        }

        @Override
        public void onBindViewHolder(InfluenceVH holder, int position) {
            final LevelConfResponse confResponse = levelConfsListResponse.get(position);
            // The fixed query suffix is appended to the icon path for every item.
            FrescoUtil.displayImage(holder.sdv, confResponse.getIconPath(), "?imageView2/1/w/100/q/100");
            holder.tv_top.setText(confResponse.getTypeName());
            holder.tv_bottom.setText(bottomText(confResponse.getStepName(), confResponse.getStepColor()));
            holder.sdv.setTag(position);
            holder.sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is shown first and then given the tapped item's data, replacing
                    // what the previous tap set.
                    dialog.show();
                    dialog.setData(confResponse);
                }
            });
        }

        /**
         * Formats the step name into strInfLevel and colors the substituted part with the color
         * parsed from colorCode.
         */
        SpannableString bottomText(String text, String colorCode) {
            String s = String.format(strInfLevel, text);
            SpannableString ss = new SpannableString(s);
            // 设置颜色
            ss.setSpan(new ForegroundColorSpan(StringUtils.parseColor(colorCode)), (strInfLevel).length() - 2, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }

        @Override
        public int getItemCount() {
            return levelConfsListResponse.size();
        }
    }

}
