/*
 * Shows a full-screen share sheet in a PopupWindow and turns a tap on one of five platform buttons
 * into a share. The constructor inflates the sheet, hides any button whose app id in HostConfig is
 * empty, and creates one ShareAction. That action's callback sends success to onForwardComplete
 * and sends failure or cancel to a toast. onClick first stores the chosen ForwardType in a field,
 * because each abstract content getter a subclass supplies is given that type. It then starts the
 * share, calls the afterForwardClick hook, logs an analytics event and dismisses the popup.
 * Subclasses supply the title, texts, image, link and analytics content type.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tencent.tauth.Tencent;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.social.action.ShareAction;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.ShareCallback;
import com.beltetor.social.modle.ShareImage;
import com.beltetor.social.modle.ShareWebPage;
import com.beltetor.social.qq.QQHandler;
import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.host.R;
import com.beltetor.solo.host.config.HostConfig;
import com.beltetor.solo.social.SocialUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.utils.ShareUtil;
import com.beltetor.solo.utils.ToastUtil;

public abstract class BaseForwardPopup implements View.OnClickListener {
    /**
     * Both values are read once, when the class is loaded, and are shared by every instance and
     * subclass.
     */
    protected static final String appID = ResStringUtil.getWeixinAppId();
    protected static final String appSecret = ResStringUtil.getWeixinAppSecret();
    protected PopupWindow window;
    private LinearLayout share_to_weixin;
    private LinearLayout share_to_cycle;
    private LinearLayout share_to_weibo;
    private LinearLayout share_to_qq;
    private LinearLayout share_to_qzone;

    private Button forward_cancel;
    protected Activity parent;
    protected Animation animation;
    protected View forwardView;
    protected LinearLayout ll_btn_container;
    protected View forwardViewContainer;//动画对应布局
    /**
     * This is a ready-made callback for subclasses, and its success handler does nothing.
     */
    protected OkHttpRequestCallBack<Void> pointIncCallback;  //积分请求回调函数
    /**
     * onClick sets this just before sharing and never resets it, so getForwardType reports the
     * last platform tapped, or null before any tap.
     */
    protected ForwardType forwardType;
    protected int type;//辅助数据来源
    private ShareAction mShareAction;

    public BaseForwardPopup(Activity parent) {
        this.parent = parent;
        animation = AnimationUtils.loadAnimation(parent, R.anim.popup_in);
        pointIncCallback = new OkHttpRequestCallBack<Void>() {

            @Override
            public void onBizSuccess(Void model) {
            }
        };
        forwardView = LayoutInflater.from(AppHolder.getApplication()).inflate(R.layout.self_forward_popup, null);
        ll_btn_container = (LinearLayout) forwardView.findViewById(R.id.ll_btn_container);
        // The popup matches the parent in both directions and the last argument makes it
        // focusable, so the dimmed sheet covers the whole window.
        window = new PopupWindow(forwardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setBackgroundDrawable(parent.getResources().getDrawable(R.color.percent80black));
        window.setTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A touch that no child view consumes, such as one on the dimmed area around the sheet,
        // reaches this listener and closes the popup after its focus is dropped.
        window.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                window.setFocusable(false);
                window.dismiss();
                return true;
            }
        });
        // Cancel has no branch of its own in onClick, so it only reaches the final
        // window.dismiss() there.
        forwardView.findViewById(R.id.forward_cancel).setOnClickListener(this);

        share_to_weixin = (LinearLayout) forwardView.findViewById(R.id.share_to_weixin);
        share_to_cycle = (LinearLayout) forwardView.findViewById(R.id.share_to_cycle);
        share_to_weibo = (LinearLayout) forwardView.findViewById(R.id.share_to_weibo);
        share_to_qq = (LinearLayout) forwardView.findViewById(R.id.share_to_qq);
        share_to_qzone = (LinearLayout) forwardView.findViewById(R.id.share_to_qzone);
        forward_cancel = (Button) forwardView.findViewById(R.id.forward_cancel);
        forwardView.findViewById(R.id.share_to_weixin).setOnClickListener(this);
        forwardView.findViewById(R.id.share_to_cycle).setOnClickListener(this);
        forwardView.findViewById(R.id.share_to_weibo).setOnClickListener(this);
        forwardView.findViewById(R.id.share_to_qq).setOnClickListener(this);
        forwardView.findViewById(R.id.share_to_qzone).setOnClickListener(this);
        // Each button is shown only when the matching app id in HostConfig is non-empty. The chat,
        // moments and Weibo buttons all check the Weixin id, and the two QQ buttons check the QQ
        // id.
        forwardView.findViewById(R.id.share_to_weixin).setVisibility(StringUtils.isEmpty(HostConfig.getInstance().getWeixinAppId()) ? View.GONE : View.VISIBLE);
        forwardView.findViewById(R.id.share_to_cycle).setVisibility(StringUtils.isEmpty(HostConfig.getInstance().getWeixinAppId()) ? View.GONE : View.VISIBLE);
        forwardView.findViewById(R.id.share_to_weibo).setVisibility(StringUtils.isEmpty(HostConfig.getInstance().getWeixinAppId()) ? View.GONE : View.VISIBLE);
        forwardView.findViewById(R.id.share_to_qq).setVisibility(StringUtils.isEmpty(HostConfig.getInstance().getQqAppId()) ? View.GONE : View.VISIBLE);
        forwardView.findViewById(R.id.share_to_qzone).setVisibility(StringUtils.isEmpty(HostConfig.getInstance().getQqAppId()) ? View.GONE : View.VISIBLE);
        forwardViewContainer = forwardView.findViewById(R.id.popup_container);
        // The share action must exist before any click, because onClick uses mShareAction without
        // checking it for null.
        initShareAction(parent);
    }

    /**
     * The null check means a repeated call keeps the first ShareAction and its callback.
     */
    private void initShareAction(Context context) {
        if (null == mShareAction) {
            mShareAction = SocialUtil.getInstance().getShareAction(context, new ShareCallback() {
                @Override
                public void onSuccess(Platform platform) {
                    onForwardComplete(platform);
                }

                @Override
                public void onFailure(String message) {
                    ToastUtil.showNormalToast(parent, message);
                }

                @Override
                public void onCancle() {
                    ToastUtil.showCancleShare(parent);
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // Each branch sets forwardType before building content, because getShareWebPage and the
        // abstract getters read it. Setting it later would build content for the previously tapped
        // platform.
        if (v == share_to_weixin) {//微信聊天
            forwardType = ForwardType.wechat_session;
            mShareAction.with(getShareWebPage()).to(Platform.WeixinChat);
            afterForwardClick(Platform.WeixinChat);
            analyzeEvent(Platform.WeixinChat);
        } else if (v == share_to_cycle) {//微信朋友圈
            forwardType = ForwardType.wechat_timeline;
            mShareAction.with(getShareWebPage()).to(Platform.WeixinCircle);
            afterForwardClick(Platform.WeixinCircle);
            analyzeEvent(Platform.WeixinCircle);
        } else if (v == share_to_weibo) {//微博
            forwardType = ForwardType.weibo;
            ShareImage shareImage = getImage(forwardType);
            // Weibo gets an image share whose text is the title followed directly by the Weibo
            // description with no separator; for example, "Title" and "Desc" become "TitleDesc".
            StringBuffer sb = new StringBuffer();
            sb.append(getShareTitle(forwardType));
            sb.append(getWeiboDesc(forwardType));
            shareImage.setText(sb.toString());
            mShareAction.with(shareImage).to(Platform.Weibo);
            afterForwardClick(Platform.Weibo);
            analyzeEvent(Platform.Weibo);
        } else if (v == share_to_qq) {//qq
            forwardType = ForwardType.qq_session;
            mShareAction.with(getShareWebPage()).to(Platform.QQ);
            afterForwardClick(Platform.QQ);
            analyzeEvent(Platform.QQ);
        } else if (v == share_to_qzone) {//qq空间
            forwardType = ForwardType.qq_zone;
            ShareWebPage shareWebPage = getShareWebPage();
            mShareAction.with(shareWebPage).to(Platform.QQZone);

            afterForwardClick(Platform.QQZone);
            analyzeEvent(Platform.QQZone);
        }
        // This runs for every click, including Cancel and any view that matches none of the
        // branches.
        window.dismiss();
    }

    /**
     * 事件汇总
     */
    private void analyzeEvent(Platform platform) {
        // A new ShareUtil is created and initialised with the activity on every share. The event
        // carries getAnalyseNotifyContent, which by default is the title for the current
        // forwardType, together with the subclass's content type.
        ShareUtil shareUtil = new ShareUtil();
        shareUtil.initSocialMedia(parent);
        shareUtil.sendAnalyzeEvent(platform, getAnalyseNotifyContent(), getAnalyseContentType());
    }

    protected String getAnalyseNotifyContent() {
        return getShareTitle(forwardType);
    }

    @NonNull
    private ShareWebPage getShareWebPage() {
        ShareWebPage shareWebPage = new ShareWebPage();
        // All four parts come from subclass getters, each given the current forwardType. Weixin
        // chat, moments, QQ and QQ zone all share through this page.
        shareWebPage.setTitle(getShareTitle(forwardType)).setDescription(getShareDesc(forwardType)).setLinkUrl(getTargetUrl(forwardType)).setDrawable(getImage(forwardType));
        return shareWebPage;
    }

    public abstract String getShareTitle(ForwardType forwardType);

    public abstract String getShareDesc(ForwardType forwardType);

    public abstract ShareImage getImage(ForwardType forwardType);

    public abstract String getWeiboDesc(ForwardType forwardType);

    public abstract void onForwardComplete(Platform share_media);

    public abstract String getTargetUrl(ForwardType forwardType);

    public abstract String getAnalyseContentType();

    public boolean isShowing() {
        return null != window && window.isShowing();
    }

    public ForwardType getForwardType() {
        return forwardType;
    }

    /**
     * This does nothing when the popup is hidden, so it can safely be called more than once.
     */
    public void dismiss() {
        if (null != window && window.isShowing()) {
            window.dismiss();
        }
    }

    /**
     * The entry animation plays only above API 17, that is on API 18 and later; on older releases
     * the sheet appears without it.
     */
    public void showAtLocation(final View anchor, final int gravity, final int x, final int y) {
        window.showAtLocation(anchor, gravity, x, y);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            forwardViewContainer.startAnimation(animation);
        }
    }


    /**
     * 添加按钮和响应点击事件
     */
    public void addBtn(String btnName, View.OnClickListener onClickListener) {
        // Each call appends another full-width button, 35dp tall, to ll_btn_container and makes
        // the container visible. Nothing here removes buttons, so repeated calls add up.
        Button button = new Button(parent);
        button.setText(btnName);
        button.setOnClickListener(onClickListener);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        button.setBackgroundResource(R.color.c1);
        button.setTextColor(DisplayUtil.getHostColor(R.color.primaryTextColor));
        button.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_35));
        button.setLayoutParams(layoutParams);

        ll_btn_container.addView(button);
        ll_btn_container.setVisibility(View.VISIBLE);
    }

    /**
     * This hook runs after the share starts and before the analytics event is sent, and it is
     * empty by default.
     */
    public void afterForwardClick(Platform platform) {
    }

    /**
     * Callers must pass a non-null platform, because a null platform maps to a null type and
     * getForwardTypeDesc would then be called on null.
     */
    public static String getForwardDescByShareMedia(Platform platform) {
        return getForwardTypeByShareMedia(platform).getForwardTypeDesc();
    }

    public static ForwardType getForwardTypeByShareMedia(Platform platform) {
        ForwardType result;
        if (platform == null) {
            result = null;
        } else {
            // The five share platforms map one to one, and any other platform falls back to
            // ForwardType.solo.
            switch (platform) {
                case WeixinCircle:
                    result = ForwardType.wechat_timeline;
                    break;
                case WeixinChat:
                    result = ForwardType.wechat_session;
                    break;
                case Weibo:
                    result = ForwardType.weibo;
                    break;
                case QQZone:
                    result = ForwardType.qq_zone;
                    break;
                case QQ:
                    result = ForwardType.qq_session;
                    break;
                default:
                    result = ForwardType.solo;
                    break;
            }
        }
        return result;
    }

    /**
     * This exposes the underlying window so that callers can change options this class does not
     * wrap.
     */
    public PopupWindow getPopWindow() {
        return window;
    }

    /**
     * Passes the activity-result values to Tencent.onActivityResultData together with QQHandler's
     * listener, so a QQ share outcome that returns through the host activity reaches that
     * listener.
     */
    public void shareCallback(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, QQHandler.getInstance().getmUiListener());  //这是第三方库方法
    }
}
