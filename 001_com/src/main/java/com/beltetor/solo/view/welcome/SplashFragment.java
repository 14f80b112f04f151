/*
 * Runs the launch splash: it sets up the environment, starts plugin loading, and at the same time
 * looks for an ad, first locally and then from the server. It shows the ad with a skip button and
 * a timeout, then routes either to instrument selection, to the main screen, or to the ad's
 * target. All timing goes through one Handler built on this fragment. SHOW_AD displays the ad and
 * SHOW_NEXT_PAGE leaves the splash. The two async paths meet through shared fields. nextPage
 * records which exit was chosen and pluginLoaded records whether plugins are ready. Whichever
 * finishes last performs the navigation, so the app never leaves before plugin loading has ended.
 */
package com.beltetor.solo.view.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltetor.library.ActivityHolder;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ResourceResponse;
import com.beltetor.solo.plugin.FPluginActionCallback;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.CountDownTextView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.TuoFragment;

import hugo.weaving.DebugLog;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

@Description(name = "闪屏页")
public class SplashFragment extends TuoFragment implements Handler.Callback {

    public static final int PAGE_NONE = -1;
    public static final int PAGE_NORMAL = 1;
    public static final int PAGE_ADS = 2;
    private AdsHelper mAdsHelper = new AdsHelper(getContext());
    private Handler handler;
    private final int SHOW_AD = 1;
    private final int SHOW_NEXT_PAGE = 2;

    /**
     * Stays PAGE_NONE until toNextPage or jumpToAdsActivity picks an exit; isSplashFinish reads it
     * to tell whether a destination is pending.
     */
    private int nextPage = PAGE_NONE;
    private boolean pluginLoaded = false;
    /**
     * Filled only when the displayed ad is clicked, before jumpToAdsActivity uses it.
     */
    private Intent adsIntent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.log("TAG_SPLASH", "SplashFragment->onCreateView");
        View view = LayoutInflater.from(getContext()).inflate(R.layout.splash, null);
        return view;
    }

    @DebugLog
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Logger.log("TAG_SPLASH", "SplashFragment->onViewCreated");
        WelcomeHelper.initEnvironment(ActivityHolder.getAppContext(), EnvironmentUtils.getEnvironment());

        // Both posts defer the work to later main-thread passes, so the handler and app init run
        // after onViewCreated has returned.
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler = new Handler(SplashFragment.this);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        doAppInit();
                    }
                });
            }
        });
    }

    /**
     * Records that plugin loading ended, then finishes any navigation the splash already chose. If no
     * destination is chosen yet, toNextPage or jumpToAdsActivity will see pluginLoaded later.
     */
    private FPluginActionCallback loadPluginCb = new FPluginActionCallback() {
        @Override
        public void finish(boolean isSuccess) {
            Logger.log("TAG_START", "SplashFragment->finish 插件加载结束，是否成功 " + isSuccess);
            pluginLoaded = true;
            // If the splash already picked an exit while plugins were loading, that exit was
            // deferred and is taken now; otherwise the later toNextPage or jumpToAdsActivity call
            // sees pluginLoaded and navigates itself.
            if (isSplashFinish()) {
                Logger.log("TAG_START", "SplashFragment->finish 闪屏已经结束，下一页");
                switch (nextPage) {
                    case PAGE_NORMAL:
                        toNextPage();

                        break;
                    case PAGE_ADS:
                        jumpToAdsActivity();

                        break;
                }
            } else {
                Logger.log("TAG_START", "SplashFragment->finish 闪屏还没结束，等待闪屏");
            }
        }
    };

    @DebugLog
    private void doAppInit() {
        Logger.log("TAG_START", "SplashFragment->doStartWork ");
        // 先开始加载插件
        WelcomeHelper.loadPlugin(ActivityHolder.getAppContext(), loadPluginCb);
        Observable.create(new Observable.OnSubscribe<ResourceResponse>() {
            @Override
            public void call(Subscriber<? super ResourceResponse> subscriber) {
                Logger.log("TAG_START", "SplashFragment->call 尝试从本地加载广告资源");
                subscriber.onNext(mAdsHelper.loadLocalAds());
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ResourceResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed local lookup skips ads entirely and goes straight to the exit decision.
                decideNextView();
            }

            @Override
            public void onNext(ResourceResponse resourceResponse) {
                if (mAdsHelper.hasAds()) {
                    Logger.log("TAG_START", "SplashFragment->onNext 本地有可用广告，直接显示");
                    showAds();
                } else {
                    Observable.create(new Observable.OnSubscribe<ResourceResponse>() {
                        @Override
                        public void call(Subscriber<? super ResourceResponse> subscriber) {
                            Logger.log("TAG_START", "SplashFragment->call 本地没有广告，去服务端请求");
                            // The server response arrives on the main thread and triggers showAds
                            // whether or not it carried an ad; the SHOW_AD handling then checks
                            // hasAds.
                            mAdsHelper.requestAds(subscriber);
                        }
                    }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResourceResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ResourceResponse resourceResponse) {
                            Logger.log("TAG_START", "SplashFragment->execute 广告信息加载结束,有广告信息 " + (resourceResponse != null));
                            showAds();
                        }
                    });
                    // This is queued right after subscribe returns, before any main-thread onNext
                    // can run. A server answer within 800 ms therefore reaches showAds, which
                    // cancels this fallback. Otherwise the splash leaves without an ad.
                    handler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE, 800);
                }
            }
        });
    }

    private void showAds() {
        // Cancels any pending fallback exit so the ad gets its own display time instead of being
        // cut off.
        handler.removeMessages(SHOW_NEXT_PAGE);
        handler.sendEmptyMessage(SHOW_AD);
    }

    @Override
    public void onStop() {
        if (handler != null) {
            // Drops all pending SHOW_AD and SHOW_NEXT_PAGE messages, so a stopped splash does not
            // navigate on its own later.
            handler.removeCallbacksAndMessages(null);
        }
        super.onStop();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_NEXT_PAGE:
                Logger.log("TAG_START", "SplashFragment->handleMessage 显示下一页");
                decideNextView();
                break;
            case SHOW_AD:
                Logger.log("TAG_START", "SplashFragment->handleMessage 显示广告");
                // The view can already be gone by the time the message is handled; nothing is
                // shown then.
                if (getView() == null) {
                    break;
                }
                if (mAdsHelper.hasAds()) {
                    RelativeLayout ads_img = (RelativeLayout) getView().findViewById(R.id.rl_ads_container);
                    Observable.create(new Observable.OnSubscribe<Intent>() {
                        @Override
                        public void call(Subscriber<? super Intent> subscriber) {
                            mAdsHelper.displayAds(ads_img, subscriber);
                        }
                    }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Intent>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            decideNextView();
                        }

                        @Override
                        public void onNext(Intent intent) {
                            Logger.log("TAG_START", "SplashFragment->onNext 点击广告跳转到目标页面");
                            //广告被点击
                            adsIntent = intent;
                            // An ad click leaves through the ads path, which still waits for
                            // plugin loading.
                            jumpToAdsActivity();
                        }

                    });

                    CountDownTextView tv_skip = (CountDownTextView) getView().findViewById(R.id.tv_skip);
                    tv_skip.setVisibility(View.VISIBLE);
                    tv_skip.start(3, null);
                    tv_skip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Skipping follows the normal exit path; decideNextView also cancels
                            // the pending 2000 ms timeout.
                            decideNextView();
                        }
                    });
                    ImageView iv_logo = (ImageView) getView().findViewById(R.id.iv_logo);
                    //广告和logo放不下的时候，直接隐藏logo
                    ads_img.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            int adsHeight = ads_img.getMeasuredHeight();
                            int logoHeight = iv_logo.getMeasuredHeight();
                            // For example, with a 1920 px parent, a 1700 px ad and a 300 px logo,
                            // 2000 > 1920, so the logo is hidden.
                            if (adsHeight + logoHeight > ((View) ads_img.getParent()).getMeasuredHeight()) {
                                iv_logo.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Caps how long the ad stays up when it is neither clicked nor skipped.
                    handler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE, 2000);
                } else {
                    Logger.log("TAG_START", "SplashFragment->handleMessage 广告为空");
                    decideNextView();
                }
                break;

        }

        // Returning false lets Handler.handleMessage run as well after this callback.
        return false;

    }

    /**
     * Every exit except an ad click ends here. Removing SHOW_NEXT_PAGE first stops a queued
     * timeout from running this a second time.
     */
    private void decideNextView() {
        handler.removeMessages(SHOW_NEXT_PAGE);
        if (!PreferenceUtils.hasChosenInstrument()) {
            // The instrument selection route does not wait for plugin loading and does not set
            // nextPage.
            Router.build("/app/choose_instrument").navigation();
            getActivity().finish();
        } else {
            toNextPage();
        }
    }

    private void toNextPage() {
        Logger.log("TAG_START", "SplashFragment->toNextPage ");
        // Set before the plugin check so that loadPluginCb can resume this exit if plugins are
        // still loading.
        nextPage = PAGE_NORMAL;
        if (!isPluginLoaded()) {
            Logger.log("TAG_START", "SplashFragment->toNextPage 插件加载还没结束，等待插件加载");
        } else {
            Logger.log("TAG_START", "SplashFragment->toNextPage 跳转成功");
            Intent bizIntent = IntentUtils.getMainIntent(ActivityHolder.getAppContext());
            // Copies the extras of the intent that launched this activity onto the main-screen
            // intent.
            bizIntent.putExtras(getActivity().getIntent());
            startActivity(bizIntent);
            getActivity().finish();
        }
    }

    private void jumpToAdsActivity() {
        // Like toNextPage, it records the choice first so loadPluginCb can replay the jump once
        // plugins finish.
        nextPage = PAGE_ADS;
        if (!isPluginLoaded()) {
            Logger.log("TAG_PLUGIN", "SplashFragment->jumpToAdsActivity 广告跳转，等待插件加载");
        } else {
            startActivity(adsIntent);
        }
    }

    private boolean isSplashFinish() {
        // True for PAGE_NORMAL (1) and PAGE_ADS (2), and false only for PAGE_NONE (-1).
        return nextPage > PAGE_NONE;
    }

    private boolean isPluginLoaded() {
        return pluginLoaded;
    }
}
