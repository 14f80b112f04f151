/*
 * Binds the seven view fields of a LearnMusicToolVH and wires four of them to its click methods.
 * Each clickable view is found once, cast into its field and kept in a private field. It then gets
 * a DebouncingOnClickListener that forwards to the matching handler. unbind reverses this: it
 * nulls the holder's fields, detaches each listener and drops the kept views.
 */
package com.beltetor.solo.view.learn_music.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.R;

public class LearnMusicToolVH_ViewBinding implements Unbinder {
    private LearnMusicToolVH target;

    /**
     * Kept so that unbind can remove the listeners it set even after the holder's own fields are
     * cleared.
     */
    private View toolsClickView;
    private View musicScoreClickView;
    private View loginClickView;
    private View statisticsClickView;

    @UiThread
    public LearnMusicToolVH_ViewBinding(final LearnMusicToolVH target, View source) {
        this.target = target;

        target.tvLearningTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_learning_time_des, "field 'tvLearningTimeDes'", TextView.class);
        // Uses findRequiredView and then castView, instead of one typed lookup, because the
        // untyped view is also needed for the listener. The description names both the field and
        // the method, so an error for a missing view mentions both.
        View view = Utils.findRequiredView(source, R.id.tv_tools, "field 'tvTools' and method 'onToolClicked'");
        target.tvTools = Utils.castView(view, R.id.tv_tools, "field 'tvTools'", TextView.class);
        toolsClickView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before it has re-enabled
        // itself after the previous one, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_music_score, "field 'tvMusicScore' and method 'onScoreClicked'");
        target.tvMusicScore = Utils.castView(view, R.id.tv_music_score, "field 'tvMusicScore'", TextView.class);
        musicScoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScoreClicked();
            }
        });

        // tvPop and the other plain fields get no listener here; bindData sets tvPop's click.
        target.tvPop = Utils.findRequiredViewAsType(source, R.id.tv_pop, "field 'tvPop'", TextView.class);
        target.tvLearningTime = Utils.findRequiredViewAsType(source, R.id.tv_learning_time, "field 'tvLearningTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onLoginClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        loginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClicked();
            }

        });

        view = Utils.findRequiredView(source, R.id.ll_statistics, "field 'llStatistics' and method 'onStatisticsClicked'");
        target.llStatistics = Utils.castView(view, R.id.ll_statistics, "field 'llStatistics'", LinearLayout.class);
        statisticsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStatisticsClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LearnMusicToolVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a second unbind throws instead of touching the views again.
        this.target = null;

        target.tvLearningTimeDes = null;
        target.tvTools = null;
        target.tvMusicScore = null;
        target.tvPop = null;
        target.tvLearningTime = null;
        target.tvLogin = null;
        target.llStatistics = null;

        // Listeners are removed through the kept views, not the holder's fields, because those are
        // already null at this point.
        toolsClickView.setOnClickListener(null);
        toolsClickView = null;
        musicScoreClickView.setOnClickListener(null);
        musicScoreClickView = null;
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        statisticsClickView.setOnClickListener(null);
        statisticsClickView = null;
    }
}
