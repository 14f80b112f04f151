/*
 * Connects a sign-in fragment to the views of its inflated layout and routes taps to the
 * fragment's handler methods. The constructor looks up each required view by id under the given
 * root, casts it, and stores it straight into the fragment's fields. For seven clickable views it
 * also keeps its own reference and installs a debouncing listener that calls a fragment method.
 * unbind reverses all of this once: it clears the fragment's fields and detaches those listeners,
 * so it must follow a completed constructor and must not be called twice.
 */
package com.beltetor.solo.plugin.pro.sign_in.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.sign_in.view.share.VipSignInScreenShotFooter;

/**
 * Binding for VipSignIn Fragment
 */
public class VipSignInFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private VipSignInFragment target;

    /**
     * Views that carry click listeners are kept here, apart from the fragment's fields, so unbind
     * can still reach them to remove their listeners after the fragment's references are cleared.
     */
    private View ivCloseView;
    private View tvSignInView;
    private View llShareWeixinView;
    private View llShareFriendView;
    private View llShareWeiboView;
    private View llShareQqView;
    private View llShareQzoneView;

    @UiThread
    public VipSignInFragment_ViewBinding(final VipSignInFragment target, View source) {
        this.target = target;

        target.vShare = Utils.findRequiredViewAsType(source, R.id.v_share, "field 'vShare'", LinearLayout.class);
        target.vCard = Utils.findRequiredViewAsType(source, R.id.v_card, "field 'vCard'", CardView.class);
        target.vScreenShotFoot = Utils.findRequiredViewAsType(source, R.id.v_screen_shot_foot, "field 'vScreenShotFoot'", VipSignInScreenShotFooter.class);
        target.rlCardContainer = Utils.findRequiredViewAsType(source, R.id.rl_card_container, "field 'rlCardContainer'", RelativeLayout.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        // Clickable views are first found untyped so the same instance can be cast into the
        // fragment field and also receive the listener. The description string names both the
        // field and the method for the error message.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // The anonymous listener captures the fragment, so the view tree keeps the fragment
        // reachable until unbind removes the listener. Debouncing drops a repeat click that
        // arrives before the listener has re-enabled itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        target.sdvPic = Utils.findRequiredViewAsType(source, R.id.sdv_pic, "field 'sdvPic'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivQuotationMark = Utils.findRequiredViewAsType(source, R.id.iv_quotation_mark, "field 'ivQuotationMark'", ImageView.class);
        target.tvTipDesc = Utils.findRequiredViewAsType(source, R.id.tv_tip_desc, "field 'tvTipDesc'", TextView.class);
        target.tvTipName = Utils.findRequiredViewAsType(source, R.id.tv_tip_name, "field 'tvTipName'", TextView.class);
        target.tvCategory0 = Utils.findRequiredViewAsType(source, R.id.tv_category_0, "field 'tvCategory0'", TextView.class);
        target.pvCategoryProgress0 = Utils.findRequiredViewAsType(source, R.id.pv_category_progress_0, "field 'pvCategoryProgress0'", ProgressBar.class);
        target.tvCategory1 = Utils.findRequiredViewAsType(source, R.id.tv_category_1, "field 'tvCategory1'", TextView.class);
        target.pvCategoryProgress1 = Utils.findRequiredViewAsType(source, R.id.pv_category_progress_1, "field 'pvCategoryProgress1'", ProgressBar.class);
        target.tvCategory2 = Utils.findRequiredViewAsType(source, R.id.tv_category_2, "field 'tvCategory2'", TextView.class);
        target.pvCategoryProgress2 = Utils.findRequiredViewAsType(source, R.id.pv_category_progress_2, "field 'pvCategoryProgress2'", ProgressBar.class);
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        // This follows the close-button pattern: one view feeds both tvSignIn and onSignIn.
        view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onSignIn'");
        target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
        tvSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignIn();
            }
        });
        // Each of the five share views gets its own listener and stored reference and calls a
        // different fragment method, so swapping ids here would send a tap to the wrong share
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_share_weixin, "field 'llShareWeixin' and method 'onShareWeiXin'");
        target.llShareWeixin = Utils.castView(view, R.id.tv_share_weixin, "field 'llShareWeixin'", LinearLayout.class);
        llShareWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareWeiXin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_friend, "field 'llShareFriend' and method 'onShareFriend'");
        target.llShareFriend = Utils.castView(view, R.id.tv_share_friend, "field 'llShareFriend'", LinearLayout.class);
        llShareFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareFriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_weibo, "field 'llShareWeibo' and method 'onShareWeiBo'");
        target.llShareWeibo = Utils.castView(view, R.id.tv_share_weibo, "field 'llShareWeibo'", LinearLayout.class);
        llShareWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareWeiBo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_qq, "field 'llShareQq' and method 'onShareQQ'");
        target.llShareQq = Utils.castView(view, R.id.tv_share_qq, "field 'llShareQq'", LinearLayout.class);
        llShareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareQQ();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_qzone, "field 'llShareQzone' and method 'onShareQQZone'");
        target.llShareQzone = Utils.castView(view, R.id.tv_share_qzone, "field 'llShareQzone'", LinearLayout.class);
        llShareQzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareQQZone();
            }
        });
        // This is a plain field with no handler, so the binding keeps no separate reference to it
        // for unbind.
        target.tvClockDesc = Utils.findRequiredViewAsType(source, R.id.tv_clock_desc, "field 'tvClockDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read and cleared before anything else, so a repeated call fails fast with
        // IllegalStateException instead of dereferencing views that are already null.
        VipSignInFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These assignments drop the fragment's view references so it no longer holds views from
        // this layout.
        target.vShare = null;
        target.vCard = null;
        target.vScreenShotFoot = null;
        target.rlCardContainer = null;
        target.ivLogo = null;
        target.ivClose = null;
        target.sdvPic = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.ivQuotationMark = null;
        target.tvTipDesc = null;
        target.tvTipName = null;
        target.tvCategory0 = null;
        target.pvCategoryProgress0 = null;
        target.tvCategory1 = null;
        target.pvCategoryProgress1 = null;
        target.tvCategory2 = null;
        target.pvCategoryProgress2 = null;
        target.llProgress = null;
        target.tvSignIn = null;
        target.llShareWeixin = null;
        target.llShareFriend = null;
        target.llShareWeibo = null;
        target.llShareQq = null;
        target.llShareQzone = null;
        target.tvClockDesc = null;

        // Removing each listener breaks the link from view to fragment that the listeners created.
        // Nulling the stored view lets the binding release the view as well.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvSignInView.setOnClickListener(null);
        tvSignInView = null;
        llShareWeixinView.setOnClickListener(null);
        llShareWeixinView = null;
        llShareFriendView.setOnClickListener(null);
        llShareFriendView = null;
        llShareWeiboView.setOnClickListener(null);
        llShareWeiboView = null;
        llShareQqView.setOnClickListener(null);
        llShareQqView = null;
        llShareQzoneView.setOnClickListener(null);
        llShareQzoneView = null;
    }
}
