/*
 * Shows a card that invites the user to a level test: it inflates its layout, rounds the top
 * corners of the cover, and fills the cover and three service rows from a VipStudyPlanResponse.
 * init styles the cover once and calls bindData before any data exists, and setData stores the
 * response and binds again. The confirm button logs an analytics click and opens the level-test
 * screen for the data's category id. Each field is checked for null before use, so missing values
 * leave the views as laid out.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.analyze.VipAnalyzeHelper;
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity;
import com.beltetor.solo.vip.dto.VipService;
import com.beltetor.solo.vip.dto.VipStudyPlanResponse;

import java.util.List;

public class VipServerCardLevelTest extends RelativeLayout {
    @BindView(R2.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.sdv_server_icon_1)
    SimpleDraweeView sdvServerIcon1;
    @BindView(R2.id.tv_server_text_1)
    TextView tvServerText1;
    @BindView(R2.id.sdv_server_icon_2)
    SimpleDraweeView sdvServerIcon2;
    @BindView(R2.id.tv_server_text_2)
    TextView tvServerText2;
    @BindView(R2.id.sdv_server_icon_3)
    SimpleDraweeView sdvServerIcon3;
    @BindView(R2.id.tv_server_text_3)
    TextView tvServerText3;
    @BindView(R2.id.bt_confirm)
    Button btConfirm;

    /**
     * Null until setData is called, and while it is null bindData does nothing.
     */
    private VipStudyPlanResponse mData;
    /**
     * Kept from construction and used to inflate the layout and to look up the corner dimension.
     */
    private Context mContext;

    public VipServerCardLevelTest(Context context) {
        this(context, null);
    }

    public VipServerCardLevelTest(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipServerCardLevelTest(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_v_server_card_free_test, this);
        ButterKnife.bind(this, view);

        // The radii follow the corner order top-left, top-right, bottom-right, bottom-left. With
        // (dp7, dp7, 0, 0), only the two top corners are rounded.
        RoundingParams roundingParams = new RoundingParams();
        int dp7 = DisplayUtil.getDimensionPixelSize(mContext, R.dimen.dp_7);
        roundingParams.setCornersRadii(dp7, dp7, 0, 0);
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources());
        GenericDraweeHierarchy hierarchy = builder.build();
        hierarchy.setRoundingParams(roundingParams);
        // The hierarchy is set once here, so later binds change only the image, not the rounding.
        sdvCover.setHierarchy(hierarchy);

        // No data exists yet during construction, so this call has no effect.
        bindData();
    }

    /**
     * Replaces the stored data and refills the views; the button gets a new listener each time.
     */
    public void setData(VipStudyPlanResponse vipStudyPlanResponse) {
        this.mData = vipStudyPlanResponse;
        bindData();
    }

    private void bindData() {
        if (mData != null) {
            if (mData.getBackgroundPic() != null){
                FrescoUtil.displayImage(sdvCover, mData.getBackgroundPic());
            }

            // A null list or one with fewer than three entries leaves all three rows as laid out;
            // a longer list fills only its first three entries.
            if (mData.getVipServiceList()!=null && mData.getVipServiceList().size()>=3){
                List<VipService> vipServiceList = mData.getVipServiceList();

                // Entries are matched to rows by position; a null entry, icon or text leaves that
                // row's view unchanged.
                VipService vipService1 = vipServiceList.get(0);
                if (vipService1 != null){
                    if (vipService1.getIcon() != null){
                        FrescoUtil.displayImage(sdvServerIcon1,vipService1.getIcon());

                    }
                    if (vipService1.getService() !=null){
                        tvServerText1.setText(vipService1.getService());
                    }
                }

                VipService vipService2 = vipServiceList.get(1);
                if (vipService2 != null){
                    if (vipService2.getIcon() != null){
                        FrescoUtil.displayImage(sdvServerIcon2,vipService2.getIcon());

                    }
                    if (vipService2.getService() !=null){
                        tvServerText2.setText(vipService2.getService());
                    }
                }

                VipService vipService3 = vipServiceList.get(2);
                if (vipService3 != null){
                    if (vipService3.getIcon() != null){
                        FrescoUtil.displayImage(sdvServerIcon3,vipService3.getIcon());

                    }
                    if (vipService3.getService() !=null){
                        tvServerText3.setText(vipService3.getService());
                    }
                }
            }

            // The listener reads mData at tap time, so it always uses the latest setData value.
            btConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mData == null) {
                        return;
                    }
                    // Logging and navigation are checked separately: a name without an id logs
                    // without opening a screen, and an id without a name opens the screen without
                    // logging.
                    if (mData.getCategoryName() != null) {
                        new VipAnalyzeHelper().analyzeClickCard(getContext(),mData.getCategoryName(), "等待测试");
                    }
                    if (mData.getCategoryId() != null) {
                        // Only the category id is passed, with no plan id.
                        VipLevelTestGreetActivity.start(mData.getCategoryId());
                    }
                }
            });
        }
    }
}
