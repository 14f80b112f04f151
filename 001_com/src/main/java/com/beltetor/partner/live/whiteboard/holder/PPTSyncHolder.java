/*
 * Shows a slide deck in a WebView and keeps its current page and step reported to a PPTCallback.
 * Calls from the page's JavaScript arrive through PPTInterface and are posted to loadHandler,
 * which stores the latest result in lastRes. The handler also updates the previous and next arrows
 * and reports the result once with stream set to false. While the holder is started, mSyncLooper
 * resends lastRes every 3 seconds with stream set to true. onStart must run first so that
 * startLoop can start the loop, and onStop or detaching from the window stops the loop and drops
 * any queued messages.
 */
package com.beltetor.partner.live.whiteboard.holder;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sd.lib.looper.impl.FSimpleLooper;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.R;
import com.beltetor.partner.live.whiteboard.holder.base.SyncViewHolder;
import com.beltetor.partner.liveBase.dto.LiveResourceInfo;

public class PPTSyncHolder extends SyncViewHolder<View, LiveResourceInfo> {
    /**
     * Per instance, so each PPTSyncHolder keeps its own last page state. The periodic
     * loop and redoSync both resend whatever was stored here last.
     */
    private JSONObject lastRes;
    /**
     * Message codes for loadHandler; the handler acts on the page detail and action callback codes
     * and ignores other codes.
     */
    private final int MSG_PAGE_DETAIL = 0;
    private final int MSG_ACTION_CALLBACK = 1;
    private final int MSG_ACTION_SYNC = 2;

    private View container;
    private ImageView ivPre;
    private ImageView ivNext;
    private LinearLayout llErrorCover;
    private LinearLayout llController;
    private Handler loadHandler;
    private PPTCallback callback;
    /**
     * Set by handleBlockMode; while it is true, dispatchTouchEvent drops every touch.
     */
    private boolean isBlock = false;
    /**
     * Kept from loadViewContent so that tapping the error cover can reload the same page.
     */
    private String url;
    /**
     * Gates startLoop; only onStart sets it to true, and onStop and onDetachedFromWindow clear it.
     */
    private boolean isResume;
    private FSimpleLooper mSyncLooper = new FSimpleLooper();

    public PPTSyncHolder(Context context) {
        super(context);

        // The Handler is bound to the looper of the thread that builds the holder. JavaScript
        // interface calls arrive on a WebView background thread, so posting here moves all view
        // changes onto that looper.
        loadHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Page detail means a freshly loaded deck: show the host controls, clear any error
                // cover and jump to the first slide. The detail object then becomes the state that
                // is resent.
                if (msg.what == MSG_PAGE_DETAIL) {
                    if (isHost) {
                        llController.setVisibility(VISIBLE);
                    }
                    llErrorCover.setVisibility(GONE);
                    seekTo(0, 0);
                    lastRes = (JSONObject) msg.obj;
                    startLoop();

                    MLog.d("TAG_LIVE_WB", "[ppt] MSG_PAGE_DETAIL");
                }

                if (msg.what == MSG_ACTION_CALLBACK) {
                    lastRes = (JSONObject) msg.obj;

                    // Arrow rules, traced: with step 3 and totalSteps 3, next is hidden and
                    // previous is shown. A missing totalSteps reads as -1, so both arrows stay
                    // visible. A totalSteps of 1 overrides the earlier checks and removes both
                    // arrows. Missing total, page or step values read as 0.
                    if (lastRes != null) {
                        int total = lastRes.getInteger("total") == null ? 0 : lastRes.getInteger("total");
                        int page = lastRes.getInteger("page") == null ? 0 : lastRes.getInteger("page");
                        int step = lastRes.getInteger("step") == null ? 0 : lastRes.getInteger("step");
                        int totalStep = lastRes.getInteger("totalSteps") == null ? -1 : lastRes.getInteger("totalSteps");
                        if (step == totalStep) {
                            ivNext.setVisibility(View.INVISIBLE);
                        } else {
                            ivNext.setVisibility(View.VISIBLE);
                        }

                        if (step == 1) {
                            ivPre.setVisibility(View.INVISIBLE);
                        } else {
                            ivPre.setVisibility(View.VISIBLE);
                        }

                        if (totalStep == 1) {
                            ivPre.setVisibility(View.GONE);
                            ivNext.setVisibility(View.GONE);
                        } else if (totalStep == -1) {
                            ivPre.setVisibility(View.VISIBLE);
                            ivNext.setVisibility(View.VISIBLE);
                        }

                        MLog.d("TAG_LIVE_WB", "[ppt] MSG_ACTION_CALLBACK(noStream) -> " + lastRes.toJSONString());
                        Message.obtain(loadHandler, MSG_ACTION_SYNC).sendToTarget();

                        // This is the immediate, non-streamed report; the looper later repeats the
                        // same values with stream set to true.
                        if (callback != null) {
                            callback.doSync(total, page, step, PPTSyncHolder.this.getTag(), false);
                        }

                        // The loop is started only if it is not already running and the holder is
                        // started; otherwise this does nothing.
                        startLoop();
                    }


                }
                return true;
            }
        });
        passTouchInViewMode(true);

        container = LayoutInflater.from(getSyncView().getContext()).inflate(R.layout.piano_view_web_controller, null);
        llErrorCover = (LinearLayout) container.findViewById(R.id.ll_error_cover);
        llController = (LinearLayout) container.findViewById(R.id.ll_controller);
        ivPre = (ImageView) container.findViewById(R.id.iv_pre);
        ivNext = (ImageView) container.findViewById(R.id.iv_next);
        // isFastClick filters rapid repeat taps so that one tap moves by one step. The page
        // answers through actionCallback, which updates the arrows.
        ivPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    ((WebView) getSyncView()).loadUrl("javascript:Office365PPT.prevStep()");
                    MLog.d("TAG_LIVE_WB", "[ppt] call prevStep()");
                }
            }
        });

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    ((WebView) getSyncView()).loadUrl("javascript:Office365PPT.nextStep()");
                    MLog.d("TAG_LIVE_WB", "[ppt] call nextStep");
                }
            }
        });

        // Reloads the last url given to loadViewContent and hides the cover; a new load error
        // shows the cover again through onReceivedError.
        llErrorCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebView viewWeb = (WebView) getSyncView();
                viewWeb.loadUrl(url);
                llErrorCover.setVisibility(GONE);
            }
        });

        addView(container);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击最底层，消费事件
            }
        });

        // The loop only starts once isResume is true, which onStart sets.
        startLoop();
    }

    private void startLoop() {
        if (!mSyncLooper.isStarted() && isResume) {
            // The interval is 3000 ms, so listeners get the page state at least every 3 seconds
            // while the holder is started.
            mSyncLooper.setInterval(3000);
            mSyncLooper.start(new Runnable() {
                @Override
                public void run() {
                    if (lastRes != null) {
                        int total = lastRes.getInteger("total") == null ? 0 : lastRes.getInteger("total");
                        int page = lastRes.getInteger("page") == null ? 0 : lastRes.getInteger("page");
                        int step = lastRes.getInteger("step") == null ? 0 : lastRes.getInteger("step");

                        MLog.d("TAG_LIVE_WB", "[ppt] MSG_ACTION_SYNC(steam) -> " + lastRes.toJSONString());
                        if (callback != null) {
                            callback.doSync(total, page, step, PPTSyncHolder.this.getTag(), true);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setHost(boolean host) {
        super.setHost(host);

        // clearAnimation stops any running animation on the controller so that the visibility set
        // below takes effect.
        llController.clearAnimation();

        if (isHost) {
            llController.setVisibility(VISIBLE);
        } else {
            llController.setVisibility(GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false makes the parent treat the gesture as unhandled, so neither this view
        // nor its children see it.
        return isBlock ? false : super.dispatchTouchEvent(ev);
    }

    @Override
    public void handleBlockMode(boolean isBlock) {
        super.handleBlockMode(isBlock);
        this.isBlock = isBlock;

        // In block mode the error cover shrinks to a 52dp icon with no text, and the arrows are
        // hidden even for the host.
        if (isBlock) {
            llController.setVisibility(GONE);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    DisplayUtil.dp2px(52),
                    DisplayUtil.dp2px(52));
            ((ImageView) container.findViewById(R.id.iv_error)).setLayoutParams(lp);
            ((TextView) container.findViewById(R.id.tv_error)).setVisibility(GONE);
            ((TextView) findViewById(R.id.tv_reload)).setVisibility(GONE);
        } else {
            if (isHost) {
                llController.setVisibility(VISIBLE);
            } else {
                llController.setVisibility(GONE);
            }

            // When the error cover is showing, the 105dp icon and both texts are restored. The
            // controller is hidden again even for the host, so the arrows never sit over an error.
            if (llErrorCover.getVisibility() == VISIBLE) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        DisplayUtil.dp2px(105),
                        DisplayUtil.dp2px(105));
                ((ImageView) container.findViewById(R.id.iv_error)).setLayoutParams(lp);
                ((TextView) container.findViewById(R.id.tv_error)).setVisibility(VISIBLE);
                ((TextView) container.findViewById(R.id.tv_reload)).setVisibility(VISIBLE);
                llController.setVisibility(GONE);
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        isResume = false;
        // Drops queued JavaScript results so that none update views after detaching.
        loadHandler.removeCallbacksAndMessages(null);
        if (mSyncLooper.isStarted())
            mSyncLooper.stop();
    }

    /**
     * Builds an object with page and step and passes it to the page's stepTo function. The values
     * are zero-based in the calls here, for example 0 and 0 for the first slide.
     */
    public void seekTo(long page, long step) {
        MLog.d("TAG_LIVE_WB", "[ppt]seekTo step = " + step + " page = " + page);
        JSONObject json = new JSONObject();
        json.put("page", page);
        json.put("step", step);
        ((WebView) getSyncView()).loadUrl(String.format("javascript:Office365PPT.stepTo(%s)", json.toString()));
    }

    /**
     * Returns this so that the setter can be chained after construction.
     */
    public PPTSyncHolder setPPTCallback(PPTCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View initView(Context context) {
        // This WebView is what getSyncView returns elsewhere, which is why other methods cast it
        // to WebView.
        WebView viewWeb = new WebView(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        viewWeb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        viewWeb.getSettings().setJavaScriptEnabled(true);
        viewWeb.getSettings().setDomStorageEnabled(true);
        // JavaScript must be enabled for the page to call PPTInterface, and the same object name
        // is used when Java calls the page.
        viewWeb.addJavascriptInterface(new PPTInterface(), "Office365PPT");
        viewWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any failed load shows the error cover, which also acts as the reload button.
                llErrorCover.setVisibility(VISIBLE);
            }
        });

        viewWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                MLog.d("TAG_LIVE_WB", "[ppt]onConsoleMessage = " + JSON.toJSONString(consoleMessage));
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                MLog.d("TAG_LIVE_WB", "[ppt]onConsoleMessage = message = " + message);
                super.onConsoleMessage(message, lineNumber, sourceID);
            }
        });

        return viewWeb;
    }

    @Override
    public void loadViewContent(LiveResourceInfo data) {
        url = data.getResource();

        WebView viewWeb =(WebView) getSyncView();
        viewWeb.loadUrl(url);
    }

    @Override
    public void onClickInEditMode(MotionEvent ev) {
        // Only the host can change slides; taps fall through to the arrows only when they land
        // inside an arrow's bounds.
        if (isHost) {
            inFrame(ivPre, ev);
            inFrame(ivNext, ev);
        }
    }

    /**
     * The arrow's left and top are relative to llController, so the controller's own offset is
     * added. For example, a controller at left 100 and an arrow at left 20 with width 40 accept x
     * strictly between 120 and 160, and the edges do not count.
     */
    private void inFrame(View target, MotionEvent ev) {
        float leftOffset = llController.getLeft();
        float topOffset = llController.getTop();
        if (ev.getX() > target.getLeft() + leftOffset && ev.getX() < target.getLeft() + leftOffset + target.getWidth() && ev.getY() > target.getTop() + topOffset && ev.getY() < target.getTop() + topOffset + target.getHeight()) {
            target.performClick();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isResume = true;
        // Both arrows are reset to visible before seeking to the first slide; the next action
        // callback corrects them.
        ivPre.setVisibility(VISIBLE);
        ivNext.setVisibility(VISIBLE);
        seekTo(0, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
        // Clears pending messages and stops the periodic resend, which matches the cleanup in
        // onDetachedFromWindow.
        loadHandler.removeCallbacksAndMessages(null);
        if (mSyncLooper.isStarted())
            mSyncLooper.stop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void redoSync() {
        // Replays the stored result through the action path. That redraws the arrows, reports once
        // with stream set to false and restarts the loop if the holder is started. With no stored
        // result it does nothing.
        if (lastRes != null) {
            MLog.d("TAG_LIVE_WB", "[ppt] redoSync ->" + lastRes.toJSONString());
            Message.obtain(loadHandler, MSG_ACTION_CALLBACK, lastRes).sendToTarget();
        }
    }

    public class PPTInterface {
        /**
         * Called by the page with the document detail once it is loaded.
         */
        @JavascriptInterface
        public void pageDetail(String json) {
            // Parsing happens on the bridge thread, and only the parsed object crosses to
            // loadHandler.
            JSONObject data = JSONObject.parseObject(json);
            Message.obtain(loadHandler, MSG_PAGE_DETAIL, data).sendToTarget();

            MLog.d("TAG_LIVE_WB", "[ppt] receive pageDetail callback ->" + json);
        }

        /**
         * Called by the page after a step action; its "res" object carries
         * total, page, step and totalSteps.
         */
        @JavascriptInterface
        public void actionCallback(String json) {
            JSONObject data = JSONObject.parseObject(json);
            // Results without a "res" field are logged but not applied, so lastRes keeps its
            // previous value.
            if (data.get("res") != null) {
                Message.obtain(loadHandler, MSG_ACTION_CALLBACK, data.get("res")).sendToTarget();
            }

            MLog.d("TAG_LIVE_WB", "[ppt] receive actionCallback callback ->" + json);
        }
    }

    /**
     * Receives the deck state; stream is false for a report triggered by a page action or redoSync
     * and true for the periodic resend.
     */
    public interface PPTCallback {
        void doSync(int total, int page, int step, Object tag, boolean stream);
    }

}
