/*
 * A header overlay for the pro video player with a back button, a download button and a
 * customer-service button. The layout is inflated and ButterKnife-bound in the constructor, and
 * the customer-service icon starts visible only when ProInputTool allows that entry. Callers set
 * chapter, lesson and type with setFeedBackInfo, and a tap on customer service sends those values
 * to the FAQ route. The hide and show methods toggle only the customer-service icon, so the back
 * button always stays visible.
 */
package com.beltetor.solo.plugin.pro.course_detail.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.input.ProInputTool;
import com.beltetor.solo.router.FRouter;

import java.util.Locale;

public class VipVideoSkinView extends RelativeLayout {

    /**
     * Values meant for the type argument of setFeedBackInfo, which copies it unchanged into the
     * feedback URL.
     */
    public interface IType {

        int video = 1;
        int videoTraining = 2;
        int audioTraining = 3;
    }


    @BindView(R2.id.iv_vip_video_back)
    ImageView ivBack;
    @BindView(R2.id.iv_vip_video_customer_service)
    ImageView ivCustomerService;
    private Context mContext;
    /**
     * These stay 0 until setFeedBackInfo is called, so a tap before that sends zeros in the
     * feedback URL.
     */
    private long chapterId;
    private long lessonId;
    private int type;

    @OnClick(R2.id.iv_vip_video_back)
    public void onBack() {
        // The view's context is not always an Activity, so the check keeps the cast from failing,
        // and then nothing happens.
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    @OnClick(R2.id.iv_vip_video_download)
    public void onDownload() {

    }

    @OnClick(R2.id.iv_vip_video_customer_service)
    public void onCustomerService() {
        // Locale.US keeps the numbers in ASCII digits; for example, chapterId 5, lessonId 9 and
        // type 2 give "#/feedback/7?chapterId=5&lessonId=9&type=2".
        String urlExtra = String.format(Locale.US, "#/feedback/7?chapterId=%d&lessonId=%d&type=%d", chapterId, lessonId, type);

        FRouter.build("/user/mine_setting_faq")
                .withString("urlExtra", urlExtra)
                .navigation();

    }

    public void setFeedBackInfo(long chapterId, long lessonId, int type) {
        this.chapterId = chapterId;
        this.lessonId = lessonId;
        this.type = type;
    }

    public VipVideoSkinView(Context context) {
        this(context, null);
    }

    public VipVideoSkinView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors pass down to this one, so every construction path runs initView
     * exactly once.
     */
    public VipVideoSkinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Passing this as the root attaches the inflated layout directly under this
        // RelativeLayout.
        View mView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        // Binding has to run before the next line, because ivCustomerService stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(mView);
        ivCustomerService.setVisibility(ProInputTool.getInstance().onShowProVideoCustomerEntry() ? VISIBLE : GONE);
    }

    /**
     * A subclass can return its own layout, but it must hold the same ids, and this method runs
     * during construction before any subclass fields are set.
     */
    protected int getLayoutId() {
        return R.layout.vip_v_video_skin;
    }

    public void hideAllWithoutBackView() {
        ivCustomerService.setVisibility(GONE);
    }

    /**
     * This checks the same flag as initView, so showing never reveals an icon that the flag
     * forbids.
     */
    public void showAllView() {
        if (ProInputTool.getInstance().onShowProVideoCustomerEntry()) {
            ivCustomerService.setVisibility(VISIBLE);
        }
    }
}
