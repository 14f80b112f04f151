/*
 * Activity base that first shows a loading animation and asks the subclass to load data through
 * one shared callback. On success it swaps the whole content view to the subclass layout, then
 * calls onSuccess. On business or system failure it switches to a failure page whose refresh
 * button restarts the same load. currentLayoutId keeps setContentView from running again for the
 * layout already shown. Loading starts automatically at the end of onCreate.
 */
package com.beltetor.solo.view.base;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;

public abstract class ActivityWithClickableErrorPage<T> extends CommonActionBar {

    /**
     * Starts at 0, which matches no layout, so the first changeView always sets the content view.
     */
    private int currentLayoutId;
    protected OkHttpRequestCallBack<T> loadDatacallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadDatacallBack = new OkHttpRequestCallBack<T>() {

            @Override
            public void onBizSuccess(T t) {
                // The content layout is set before onSuccess so the subclass can find its views
                // there.
                changeView(getContentViewLayoutId());
                ActivityWithClickableErrorPage.this.onSuccess(this, t);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                ActivityWithClickableErrorPage.this.onBizFailure(tuoResult);
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                ActivityWithClickableErrorPage.this.onSystemFailure(url, msg);
            }

        };
        // Runs after loadDatacallBack is built, because loadData receives it.
        firstLoadData();
    }

    abstract protected int getContentViewLayoutId();

    private void changeView(int layoutId) {
        // A repeated success or failure does not re-inflate the layout already on screen, so its
        // views and their state are kept.
        if (currentLayoutId != layoutId) {
            setContentView(layoutId);
            currentLayoutId = layoutId;
        }
    }

    abstract protected void onSuccess(OkHttpRequestCallBack<T> that, T t);

    abstract public void loadData(final OkHttpRequestCallBack<T> that);

    protected void firstLoadData() {

        changeView(R.layout.loading_finger);
        beginLoadingAnimation();
        loadData(loadDatacallBack);
    }

    /**
     * 业务失败的回调
     */
    public void onBizFailure(TuoResult baseOutObject) {
        // Shows the server's message, then the failure page. System failures skip the toast.
        ToastUtil.showErrorToast(baseOutObject.getMsg());
        loadActiton();
    }

    /**
     * 系统失败的回调
     */
    public void onSystemFailure(String url, String message) {
        loadActiton();
    }

    private void loadActiton() {
        changeView(R.layout.load_fail_view);
        // The refresh button is looked up in load_fail_view, so this must run after the switch
        // above.
        ImageView refreshBtn = (ImageView) findViewById(R.id.refreshBtn);
        refreshBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeView(R.layout.loading_finger);
                beginLoadingAnimation();
                loadData(loadDatacallBack);
            }
        });
    }

    private void beginLoadingAnimation() {
        ImageView iv_finger_view = (ImageView) findViewById(R.id.iv_finger_view);
        // The cast requires the finger view's background in loading_finger to be an
        // AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_finger_view.getBackground();
        animationDrawable.start();
    }
}
