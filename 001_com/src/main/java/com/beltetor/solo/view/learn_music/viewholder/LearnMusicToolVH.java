/*
 * Renders a tools row in the learn-music list: a learning-time statistics block or a login button,
 * two tool buttons and a login pop-up hint. bindData uses the login flag from ActivityStack to
 * show either the statistics or the login button. It fills the time from an IDataProvider and
 * recolours the views for VIP or normal users through changeTheme. It then decides the pop-up from
 * the login button's visibility and a stored preference. The click handlers open the tools dialog
 * or route to the score zone, the learning record or the login screen.
 */
package com.beltetor.solo.view.learn_music.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.DialogShowTools;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.utils.DialogUtils;
import com.beltetor.solo.view.base.ActivityStack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_learn_music_tool)
public class LearnMusicToolVH extends WaterfallRecyclerViewHolder {

    /**
     * Preference key read in bindData. When it is absent it counts as true, so the pop-up shows
     * until the key is stored as false.
     */
    public static final String SHOW_LOGIN_POP = "showLoginPop";
    @BindView(R.id.tv_learning_time_des)
    TextView tvLearningTimeDes;
    @BindView(R.id.tv_tools)
    TextView tvTools;
    @BindView(R.id.tv_music_score)
    TextView tvMusicScore;
    @BindView(R.id.tv_pop)
    TextView tvPop;
    @BindView(R.id.tv_learning_time)
    TextView tvLearningTime;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_statistics)
    LinearLayout llStatistics;

    /**
     * Created on the first tool click and reused after that, so repeated clicks show the same
     * dialog.
     */
    private DialogShowTools toolsDlg;

    public LearnMusicToolVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {

        // Login state and theme change only when data is a provider. Otherwise the views keep
        // their previous state, which the pop-up check below still reads.
        if (data != null && data instanceof IDataProvider) {
            IDataProvider provider = (IDataProvider) data;
            if (ActivityStack.getInstance().isLogin()) {
                llStatistics.setVisibility(View.VISIBLE);
                tvLogin.setVisibility(View.GONE);

                // The time is set only while the user is logged in. When logged out, the
                // statistics block is hidden, so its old text is not shown.
                tvLearningTime.setText(provider.getTime());
            } else {
                llStatistics.setVisibility(View.GONE);
                tvLogin.setVisibility(View.VISIBLE);
            }

            // The theme is applied in both branches because the colours and drawables do not
            // depend on login state.
            changeTheme(provider.isVip());
        }
        // Must run after the visibility changes above because it reads tvLogin's visibility. The
        // pop-up appears only when the login button is visible and the preference is not false.
        // For example, a logged-out user with no stored value sees it, while a logged-in user
        // never does.
        if (tvLogin.getVisibility() == View.VISIBLE && PreferenceUtils.getBoolean(SHOW_LOGIN_POP, true)) {
            tvPop.setVisibility(View.VISIBLE);
            tvPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.build("/user/main_login").navigation();
                }
            });
        } else {
            tvPop.setVisibility(View.GONE);
        }
    }

    public interface IDataProvider {
        SpannableString getTime();

        boolean isVip();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.tv_tools)
    public void onToolClicked() {
        showToolsDlg();
    }

    @OnClick(R.id.tv_music_score)
    public void onScoreClicked() {
        Router.build("/tools/finger_musicScoreZone").navigation();
    }

    @OnClick(R.id.ll_statistics)
    public void onStatisticsClicked() {
        Router.build("/user/learn_record").navigation();
    }

    @OnClick(R.id.tv_login)
    public void onLoginClicked() {
        Router.build("/user/main_login").navigation();
    }

    private void showToolsDlg() {
        if (toolsDlg == null) {
            toolsDlg = DialogUtils.createToolsDialog(context, "");
        }
        toolsDlg.show();
    }

    /**
     * Sets text colours and compound drawables on the four theme-dependent views, picking VIP or
     * normal resources. Each drawable's bounds are set to its minimum size because
     * setCompoundDrawables, unlike the WithIntrinsicBounds variant, does not size them. Both tool
     * buttons share one background drawable.
     */
    private void changeTheme(boolean isVip) {
        if (isVip) {
            tvLearningTimeDes.setTextColor(DimenUtils.getColor(context, R.color.learning_time_time_des));
            tvLearningTime.setTextColor(DimenUtils.getColor(context, R.color.learning_time_time));
            tvTools.setTextColor(DimenUtils.getColor(context, R.color.learning_time_tool));
            tvMusicScore.setTextColor(DimenUtils.getColor(context, R.color.learning_time_tool));

            // The arrow goes on the right end of the description text.
            Drawable dwVipArrow = DimenUtils.getDrawable(context, R.drawable.ic_learn_music_rank_arrow_vip);
            dwVipArrow.setBounds(0, 0, dwVipArrow.getMinimumWidth(), dwVipArrow.getMinimumHeight());
            tvLearningTimeDes.setCompoundDrawables(null, null, dwVipArrow, null);

            // This single instance becomes the background of both the score button and the tool
            // button below.
            Drawable dwVipToolBg = DimenUtils.getDrawable(context, R.drawable.dw_learn_music_tool_vip_bg);
            dwVipToolBg.setBounds(0, 0, dwVipToolBg.getMinimumWidth(), dwVipToolBg.getMinimumHeight());

            Drawable dwVipScore = DimenUtils.getDrawable(context, R.drawable.ic_learn_music_score_vip);
            dwVipScore.setBounds(0, 0, dwVipScore.getMinimumWidth(), dwVipScore.getMinimumHeight());
            tvMusicScore.setCompoundDrawables(dwVipScore, null, null, null);
            tvMusicScore.setBackground(dwVipToolBg);

            Drawable dwVipTool = DimenUtils.getDrawable(context, R.drawable.ic_learn_music_tool_vip);
            dwVipTool.setBounds(0, 0, dwVipTool.getMinimumWidth(), dwVipTool.getMinimumHeight());
            tvTools.setCompoundDrawables(dwVipTool, null, null, null);
            tvTools.setBackground(dwVipToolBg);

        } else {
            // Normal users get the plain colour set and the non-VIP drawables, arranged the same
            // way as in the VIP branch.
            tvLearningTimeDes.setTextColor(DimenUtils.getColor(context, R.color.percent_30_color_10));
            tvLearningTime.setTextColor(DimenUtils.getColor(context, R.color.color_10));
            tvTools.setTextColor(DimenUtils.getColor(context, R.color.color_10));
            tvMusicScore.setTextColor(DimenUtils.getColor(context, R.color.color_10));

            Drawable dwArrow = DimenUtils.getDrawable(context, R.drawable.ic_learn_music_rank_arrow);
            dwArrow.setBounds(0, 0, dwArrow.getMinimumWidth(), dwArrow.getMinimumHeight());
            tvLearningTimeDes.setCompoundDrawables(null, null, dwArrow, null);

            Drawable dwToolBg = DimenUtils.getDrawable(context, R.drawable.dw_learn_music_tool_bg);
            dwToolBg.setBounds(0, 0, dwToolBg.getMinimumWidth(), dwToolBg.getMinimumHeight());

            Drawable dwScore = DimenUtils.getDrawable(context, R.drawable.ic_learn_music_score);
            dwScore.setBounds(0, 0, dwScore.getMinimumWidth(), dwScore.getMinimumHeight());
            tvMusicScore.setCompoundDrawables(dwScore, null, null, null);
            tvMusicScore.setBackground(dwToolBg);

            Drawable dwTool = DimenUtils.getDrawable(context, R.drawable.ic_learn_music_tool);
            dwTool.setBounds(0, 0, dwTool.getMinimumWidth(), dwTool.getMinimumHeight());
            tvTools.setCompoundDrawables(dwTool, null, null, null);
            tvTools.setBackground(dwToolBg);
        }
    }
}
