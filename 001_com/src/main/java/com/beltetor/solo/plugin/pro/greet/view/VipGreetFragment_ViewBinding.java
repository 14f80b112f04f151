package com.beltetor.solo.plugin.pro.greet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipGreetFragment_ViewBinding implements Unbinder {
    private VipGreetFragment target;

    private View view_sign_in;
    private View view_begin_study;
    private View view_more;
    private View view_close;
    private View view_my_study_data;

    @UiThread
    public VipGreetFragment_ViewBinding(final VipGreetFragment target, View source) {
        this.target = target;

        View view;
        target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'signIn'");
        target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
        view_sign_in = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signIn();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_begin_study, "field 'tvBeginStudy' and method 'onBeginStudy'");
        target.tvBeginStudy = Utils.castView(view, R.id.tv_begin_study, "field 'tvBeginStudy'", TextView.class);
        view_begin_study = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBeginStudy();
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onMore'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        view_more = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
        view_close = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_study_data, "method 'onMyStudyData'");
        view_my_study_data = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyStudyData();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipGreetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvCover = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvFinishTime = null;
        target.tvSignIn = null;
        target.tvBeginStudy = null;
        target.tvDate = null;
        target.tvActivity = null;
        target.tvMore = null;

        view_sign_in.setOnClickListener(null);
        view_sign_in = null;
        view_begin_study.setOnClickListener(null);
        view_begin_study = null;
        view_more.setOnClickListener(null);
        view_more = null;
        view_close.setOnClickListener(null);
        view_close = null;
        view_my_study_data.setOnClickListener(null);
        view_my_study_data = null;
    }
}
