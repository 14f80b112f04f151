/*
 * Fills the header card at the top of the student timetable and turns taps on it into actions.
 * bindData stores the HeaderProvider it is given and reads every label, flag and picture from it.
 * onBtnClick later uses that same stored provider, so bindData must run before any tap can reach
 * the provider. Most taps go to provider callbacks. The schedule button and the two temp-book
 * buttons navigate on their own, and the banner tap opens a web page.
 */
package com.beltetor.partner.timetable.student.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.ImageLoader;
import com.beltetor.library.util.ResourceUtils;
import com.beltetor.partner.R;
import com.beltetor.partner.browser.PartnerWebActivity;
import com.beltetor.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.partner.timetable.student.book.TempCourseBookActivity;
import com.beltetor.partner.user.dto.UserResponse;
import com.beltetor.partner.user.register.dto.AdvertisementInfo;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

/**
 * 学生课程表顶部view
 *
 */
@TuoViewHolder(layoutId = R.layout.time_table_header_student_viewholder)
public class TimeTableHeaderStudentViewHolder extends BaseWaterfallViewHolder {

    @BindView(R.id.tv_faq_title)
    TextView mFaqTitleTv;
    @BindView(R.id.tv_faq_hint)
    TextView mFaqHintTv;
    @BindView(R.id.tv_card)
    TextView mCardTv;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView mAvatarIv;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_enter_room)
    TextView tvEnterRoom;
    @BindView(R.id.iv_banner)
    SimpleDraweeView ivBanner;
    /**
     * bindData always gives btnTempBook and llBtn opposite visibility, so only one way to book is
     * shown at a time.
     */
    @BindView(R.id.btn_temp_book)
    TextView btnTempBook;
    @BindView(R.id.ll_btn_container)
    View llBtn;
    @BindView(R.id.tv_schedule_hint)
    TextView tvSchedule;

    /**
     * Every listed id reaches this single handler, and it chooses what to do from the id of the
     * clicked view. Several ids share a branch: the arrow and both FAQ texts act as one control,
     * and so do the avatar and the name.
     */
    @OnClick({R.id.iv_arrow, R.id.tv_faq_title, R.id.tv_faq_hint, R.id.tv_name, R.id.iv_avatar, R.id.tv_score, R.id.tv_enter_room, R.id.btn_schedule, R.id.btn_temp_book, R.id.btn_temp_book_alt, R.id.iv_banner})
    void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow:
            case R.id.tv_faq_title:
            case R.id.tv_faq_hint:
                // Until the first bindData, mProvider is null, so a tap that arrives earlier is
                // dropped.
                if (mProvider != null) {
                    mProvider.onFaqClick();
                }
                break;
            case R.id.tv_name:
            case R.id.iv_avatar:
                if (mProvider != null) {
                    mProvider.onTeacherClick();
                }
                break;
            case R.id.tv_score:
                if (mProvider != null) {
                    mProvider.onScoreClick();
                }
                break;
            case R.id.tv_enter_room:
                if (mProvider != null) {
                    mProvider.onEnterRoomClick();
                }
                break;
            // Builds a route whose extUrl parameter is the web base URL plus a fixed order path.
            // It also passes flags that ask for physical-back handling and no toolbar.
            case R.id.btn_schedule:
                Router.build(Uri.parse("ttpl://pp/webview/basic?extUrl=" + String.format("%s/app/order-cls", EnvironmentUtils.getWebBaseUrl()) + "&isNeedPhysicalBack=true&isNeedToolBar=false"))
                        .navigation();
                break;
            // Both temp-book buttons build the same intent from the companion and start it from
            // the holder's inherited context.
            case R.id.btn_temp_book_alt:
            case R.id.btn_temp_book:
                TempCourseBookActivity.Companion companion = TempCourseBookActivity.Companion;
                Context context = this.context;
                context.startActivity(companion.createIntent(context));
                break;
            case R.id.iv_banner:
                // The banner opens a page only when its params hold a non-null "target". bindData
                // shows the banner only when params are non-null.
                if (mProvider.getBanner().getParams() != null && mProvider.getBanner().getParams().get("target") != null) {
                    // The target is split on "url=", so "x?url=y%3Dz" gives ["x?", "y%3Dz"].
                    // Because split drops trailing empty strings, "x?url=" gives only ["x?"].
                    String[] pathArray = mProvider.getBanner().getParams().get("target").split("url=");
                    // Exactly one "url=" is required. No marker or a repeated marker gives a
                    // length other than 2, and the tap does nothing.
                    if (pathArray.length == 2) {
                        try {
                            String url = URLDecoder.decode(pathArray[1], "UTF-8");
                            // The part before "url=" only decides the inspect flag, which is true
                            // when it contains the inspect_web path.
                            boolean isInspect = pathArray[0].contains("pp/timetable/inspect_web");
                            PartnerWebActivity.Companion.createPWebView(url, isInspect);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }

    }


    /**
     * bindData reads the getters to fill the views, and onBtnClick calls the on* methods when a
     * view is tapped.
     */
    public interface HeaderProvider {
        int getRemainingCount();

        LessonPlanResponse getLessonPlan();

        boolean isReport();

        boolean isTrial();

        boolean hasAutoSchedule();

        String getDateText();

        String getTimeText();

        boolean isScoreAdded();

        UserResponse getTeacher();

        AdvertisementInfo getBanner();

        void onFaqClick();

        void onTeacherClick();

        void onScoreClick();

        void onEnterRoomClick();
    }

    /**
     * Replaced on every bindData, so taps always go to the provider most recently bound.
     */
    private HeaderProvider mProvider;

    public TimeTableHeaderStudentViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The layout has two states, chosen by whether a lesson plan exists: a lesson card with an
     * enter-room button, or booking buttons with no card.
     */
    @Override
    public void bindData(int position, Object data, Context context) {
        // data must be a non-null HeaderProvider, because the next line calls it with no check.
        mProvider = (HeaderProvider) data;
        // Formats the remaining-count text with the default locale; a count of 3 gives "还剩3张课券".
        mCardTv.setText(String.format(Locale.getDefault(), "还剩%d张课券", mProvider.getRemainingCount()));

        // isReport chooses between two title and hint pairs together, so they always match.
        mFaqTitleTv.setText(mProvider.isReport() ? "问诊报告" : "练琴问诊");
        mFaqHintTv.setText(mProvider.isReport() ? "查看报告详情" : "测测练琴问题");

        if (mProvider.getBanner() != null && mProvider.getBanner().getParams() != null) {
            ivBanner.setVisibility(View.VISIBLE);
            ImageLoader.load(ivBanner, mProvider.getBanner().getPicUrl());
        } else {
            ivBanner.setVisibility(View.GONE);
        }

        // With a lesson plan, the card, the enter-room text and llBtn are shown, and the temp-book
        // button is hidden.
        if (mProvider.getLessonPlan() != null) {
            btnTempBook.setVisibility(View.GONE);
            llBtn.setVisibility(View.VISIBLE);
            tvSchedule.setText("设置自动约课");
            rlContainer.setVisibility(View.VISIBLE);
            tvEnterRoom.setVisibility(View.VISIBLE);
            tvExperience.setText(mProvider.isTrial() ? "体验课" : "正式课");
            // isTrial chooses both the label and the corner drawable, blue for trial and green
            // otherwise. It uses the context passed into bindData.
            tvExperience.setBackground(ContextCompat.getDrawable(context, mProvider.isTrial() ? R.drawable.cor_rect_12_top_left_bottom_right_blue : R.drawable.cor_rect_12_top_left_bottom_right_green));
            tvDate.setText(mProvider.getDateText());
            tvTime.setText(mProvider.getTimeText());
            // With no teacher, the name and avatar are left exactly as an earlier bind set them.
            if (mProvider.getTeacher() != null) {
                mNameTv.setText(mProvider.getTeacher().getUserNick());
                ImageLoader.load(mAvatarIv, mProvider.getTeacher().getIconPath());
            }
            refreshScoreStatus(mProvider);
        } else {
            rlContainer.setVisibility(View.GONE);
            tvEnterRoom.setVisibility(View.GONE);
            // With no lesson plan, hasAutoSchedule chooses between the temp-book button (false)
            // and llBtn with its hint (true).
            if (!mProvider.hasAutoSchedule()) {
                btnTempBook.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.GONE);
            } else {
                btnTempBook.setVisibility(View.GONE);
                llBtn.setVisibility(View.VISIBLE);
                tvSchedule.setText("设置自动约课");
            }

        }
    }

    /**
     * The added state gives grey text on a white, grey-bordered background, and the other state
     * gives blue text on light blue. Both read colours through the inherited context field.
     */
    private void refreshScoreStatus(HeaderProvider provider) {
        if (provider.isScoreAdded()) {
            tvScore.setText("已添加乐谱");
            tvScore.setTextColor(ResourceUtils.getColor(context, R.color.greyish));
            tvScore.setBackgroundResource(R.drawable.cor_rect_4_white_bg_1_pinkish_grey);
        } else {
            tvScore.setText("添加乐谱");
            tvScore.setTextColor(ResourceUtils.getColor(context, R.color.bright_light_blue));
            tvScore.setBackgroundResource(R.drawable.cor_rect_4_very_light_blue_bg);
        }
    }

}
