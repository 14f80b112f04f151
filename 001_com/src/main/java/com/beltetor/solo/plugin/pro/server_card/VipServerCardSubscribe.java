/*
 * Renders a study-plan card that invites the user to start a plan, filling in the cover image,
 * title, description, up to four user avatars and a purchase-count line from a
 * VipStudyPlanResponse. The constructor inflates the layout and binds the views, and each setData
 * call stores the response and re-runs bindData. Everything except the cover depends on the
 * response carrying category-level data. Only in that case is the begin button wired to open the
 * plan page and log an analytics event.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.dto.UserIconResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.VipH5Address;
import com.beltetor.solo.plugin.pro.analyze.VipAnalyzeHelper;
import com.beltetor.solo.vip.dto.VipStudyPlanResponse;
import com.beltetor.solo.vip.dto.VipUserCategoryLevelResponse;
import com.beltetor.solo.vip.dto.VipUserStudyPlanInfoResponse;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

import java.util.List;

public class VipServerCardSubscribe extends RelativeLayout{
    /**
     * Holds the response from the latest setData. The begin button reads it again at click time,
     * so a later setData changes which plan id that click uses.
     */
    private VipStudyPlanResponse mData;
    @BindView(R2.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R2.id.tv_date_des)
    TextView tvDateDes;
    @BindView(R2.id.tv_level_desc)
    TextView tvLevelDesc;
    @BindView(R2.id.tv_begin)
    TextView tvBegin;
    @BindView(R2.id.sdv_user_icon_1)
    SimpleDraweeView sdvUserIcon1;
    @BindView(R2.id.sdv_user_icon_2)
    SimpleDraweeView sdvUserIcon2;
    @BindView(R2.id.sdv_user_icon_3)
    SimpleDraweeView sdvUserIcon3;
    @BindView(R2.id.sdv_user_icon_4)
    SimpleDraweeView sdvUserIcon4;
    @BindView(R2.id.tv_student_num)
    TextView tvStudentNum;
    public VipServerCardSubscribe(Context context) {
        this(context,null);
    }

    public VipServerCardSubscribe(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VipServerCardSubscribe(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * bindData returns immediately here because mData has not been set yet.
     */
    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.vip_v_server_card_subscribe,this);
        ButterKnife.bind(this, view);
        bindData();
    }
    public void setData(VipStudyPlanResponse data) {
        this.mData = data;
        bindData();
    }

    /**
     * Redraws the card from mData and does nothing while no response has been set.
     */
    private void bindData() {
        if (mData == null) {
            return;
        }
        if (mData.getBackgroundPic() != null) {
            FrescoUtil.displayImage(sdvCover, mData.getBackgroundPic());
        }
        final VipUserCategoryLevelResponse vipUserCategoryLevelResponse = mData.getVipUserCategoryLevelResponse();
        // Without category-level data none of these views is touched, so they keep whatever an
        // earlier bind set, including the old click listener.
        if (vipUserCategoryLevelResponse != null) {
            tvDateDes.setText((mData.getTitle() != null) ? mData.getTitle() : "");
            tvLevelDesc.setText((mData.getDes() != null) ? mData.getDes() : "");
            List<UserIconResponse> userIconResponseList = mData.getUserIconResponseList();
            // List positions 0 to 3 map to avatars 1 to 4. A list of two entries fills the first
            // two avatars and leaves avatars 3 and 4 unchanged.
            setUserIcon(sdvUserIcon1, userIconResponseList, 0);
            setUserIcon(sdvUserIcon2, userIconResponseList, 1);
            setUserIcon(sdvUserIcon3, userIconResponseList, 2);
            setUserIcon(sdvUserIcon4, userIconResponseList, 3);

            tvStudentNum.setText((mData.getPurchaseCountDes() != null) ? mData.getPurchaseCountDes() : "");
            tvBegin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category id comes from the response captured at bind time, while the
                    // plan id comes from mData at click time. A missing plan is passed as null
                    // rather than blocking navigation. Logging happens after navigation and only
                    // when a category name is present.
                    if (vipUserCategoryLevelResponse != null) {
                        VipUserStudyPlanInfoResponse vipUserStudyPlanInfoResponse = mData.getVipUserStudyPlanInfoResponse();
                        VipH5Address.startPlanPage(vipUserCategoryLevelResponse.getCategoryId(), vipUserStudyPlanInfoResponse != null ? vipUserStudyPlanInfoResponse.getId() : null);
                        if (vipUserStudyPlanInfoResponse != null && vipUserStudyPlanInfoResponse.getCategoryName() != null) {
                            new VipAnalyzeHelper().analyzeClickCard(getContext(),vipUserStudyPlanInfoResponse.getCategoryName(),"等待制定计划");
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads the icon at position only when the list reaches that index and both the entry and its
     * path are non-null. Otherwise the view is left as it is and no placeholder is forced onto it.
     */
    private void setUserIcon(SimpleDraweeView sdvIcon, List<UserIconResponse> userIconResponseList, int position) {
        if (!ListUtils.isEmpty(userIconResponseList) && userIconResponseList.size() > position && userIconResponseList.get(position) != null && userIconResponseList.get(position).getIconPath() != null) {
            FrescoUtil.displayImage(sdvIcon, userIconResponseList.get(position).getIconPath());
        }
    }

}
