/*
 * Renders the menu section of the mine list as five MineItemView rows and handles their clicks.
 * bindData makes this holder the click listener, then adapts the first row and the FAQ row to the
 * user's role: teachers get a newbie guide link, others see their level with no link. onClick
 * routes by view id to web pages, a call confirmation dialog or the settings screen.
 */
package com.beltetor.solo.plugin.partner.user.mine.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.partner.user.dto.UserProfileResponse;
import com.beltetor.solo.plugin.partner.user.mine.view.MineItemView;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DialogUtils;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_mine_item)
public class VHMineItem extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    @BindView(R.id.miv_newbies)
    MineItemView mivNewbies;
    @BindView(R.id.miv_about_us)
    MineItemView mivAboutUs;
    @BindView(R.id.miv_faq)
    MineItemView mivFaq;
    @BindView(R.id.miv_service)
    MineItemView mivService;
    @BindView(R.id.miv_setting)
    MineItemView mivSetting;

    public VHMineItem(View view) {
        super(view);
    }

    /**
     * A null entity changes nothing. Listeners are attached on every bind before the role branch,
     * so a holder last bound for a non-teacher gets the first row's listener back when it is bound
     * for a teacher.
     */
    @Override
    public void bindData(int position, Object entity, final Context context) {
        if (entity != null) {
            UserProfileResponse userProfileResponse = (UserProfileResponse) entity;
            setItemOnClick(mivNewbies, mivAboutUs, mivFaq, mivService, mivSetting);
            if (UserSession.getInstance().isTeacher()) {
                mivFaq.setVisibility(View.VISIBLE);
                mivNewbies.setRightTextVisibility(false);
                mivNewbies.setItemName("新手引导");
                mivNewbies.setIcon(R.drawable.mine_newbies);
                mivNewbies.setArrowVisibility(true);
            } else {
                mivFaq.setVisibility(View.GONE);

                mivNewbies.setRightTextVisibility(true);
                mivNewbies.setItemName("我的等级");
                mivNewbies.setIcon(R.drawable.mine_lv);
                mivNewbies.setArrowVisibility(false);
                if (userProfileResponse.getLevel() != null) {
                    // Level 3 shows as "V3". A null level skips the call and leaves the previous
                    // right text in place.
                    mivNewbies.setRightText("V" + userProfileResponse.getLevel());
                }
                // Must come after setItemOnClick; if the order were reversed, the row would get
                // this holder back as its listener and open the guide page.
                mivNewbies.setOnClickListener(null);
            }
        }
    }

    /**
     * A null array is ignored, but each element must be non-null.
     */
    public void setItemOnClick(View... views) {
        if (views != null) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The three page rows share the "/app/h5" route and differ only in the string resource
        // that is appended to the base URL.
        switch (view.getId()) {
            case R.id.miv_newbies:
                Router.build("/app/h5").withString("url", EnvironmentUtils.getBaseUrl() + view.getContext().getResources().getString(R.string.newbies)).navigation();
                break;
            case R.id.miv_about_us:
                Router.build("/app/h5").withString("url", EnvironmentUtils.getBaseUrl() + view.getContext().getResources().getString(R.string.about_us)).navigation();
                break;
            case R.id.miv_faq:
                Router.build("/app/h5").withString("url", EnvironmentUtils.getBaseUrl() + view.getContext().getResources().getString(R.string.faq)).navigation();
                break;
            case R.id.miv_service:
                // This is the inherited holder context, not the bindData parameter; when it is
                // null, no dialog appears.
                if (context != null) {
                    // The dialog shows the service number. Only confirming opens the dialer, and
                    // both buttons close the dialog.
                    DialogUtils.createConfirmDialog(context, "拨打电话", view.getContext().getResources().getString(R.string.service_phone),
                            new CustomAlertDialog.OnBtnClickListener() {
                                @Override
                                public void onConfirmClicked(CustomAlertDialog dialog) {
                                    callService(context);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancelClicked(CustomAlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                break;
            case R.id.miv_setting:
                Router.build("/user/setting").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. The
     * context must be an Activity, because it is cast to one.
     */
    public final static void callService(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + context.getString(R.string.service_phone));
        intent.setData(data);
        ((Activity) context).startActivity(intent);
    }
}
