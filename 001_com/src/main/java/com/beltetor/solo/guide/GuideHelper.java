/*
 * Shows each one-time picture guide for a screen, pairing a GuidanceDialog with a flag kept by
 * GuidePreUtil. Callers first call getInstance with the current activity, which is held only
 * weakly in a static field and replaced on every call. Each show method then reads that activity,
 * skips if it is gone or the guide's flag is already set, shows the dialog on the activity's
 * support fragment manager and sets the flag. The release-course guide also opens a help page when
 * its last picture is tapped.
 */
package com.beltetor.solo.guide;

import android.support.v4.app.FragmentActivity;

import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.dialog.GuidanceDialog;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ResStringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 新功能界面指南->statick
 */
public class GuideHelper {
    private static GuideHelper instance;
    /**
     * Last activity passed to getInstance. It is weak so a finished activity can be collected,
     * after which the show methods do nothing.
     */
    private static WeakReference<FragmentActivity> mContext;

    /**
     * Returns null both before any getInstance call and after the activity has been collected.
     */
    private static FragmentActivity getContext() {
        return mContext == null ? null : mContext.get();
    }

    /**
     * Creates the singleton with double-checked locking. The activity reference is replaced on
     * every call, outside the lock, so the show method that follows uses whichever activity called
     * last.
     */
    public static GuideHelper getInstance(FragmentActivity context) {
        if (instance == null) {
            synchronized (GuideHelper.class) {
                if (instance == null) {
                    instance = new GuideHelper();
                }
            }
        }
        mContext = new WeakReference<>(context);
        return instance;
    }

    /**
     * 学琴页面->指南
     */
    public void showLearMusicGuide() {
        FragmentActivity context = getContext();
        if (context != null && !GuidePreUtil.isShowedLearnMusicGuide()) {
            List<Integer> picList = new ArrayList<>();
            picList.add(R.drawable.guide_learn_music_course);
            picList.add(R.drawable.guide_learn_music);
            GuidanceDialog.create(picList, null).show(context.getSupportFragmentManager(), "");
            // The flag is written right after show() is requested, so a second call finds it set
            // and shows nothing, even before the dialog appears.
            GuidePreUtil.setShowedLearnMusicGuide();
        }
    }

    /**
     * 发现页面->指南
     */
    public void showDiscoveryGuide() {
        FragmentActivity context = getContext();
        if (context != null && !GuidePreUtil.isShowedDiscoveryGuide()) {
            List<Integer> picList = new ArrayList<>();
            picList.add(R.drawable.guide_discovery_0);
            picList.add(R.drawable.guide_discovery_1);
            GuidanceDialog.create(picList, null).show(context.getSupportFragmentManager(), "");
            GuidePreUtil.setShowedDiscoveryGuide();
        }
    }

    /**
     * 发布课程->指南
     */
    public void showReleaseCourseGuide() {
        // Declared final so the anonymous listener below can use it; the listener then holds a
        // strong reference to the activity.
        final FragmentActivity context = getContext();
        if (context != null && !GuidePreUtil.isShowedReleaseCourseGuide()) {
            List<Integer> picList = new ArrayList<>();
            picList.add(R.drawable.guide_release_course_0);
            picList.add(R.drawable.guide_release_course_1);
            GuidanceDialog guidanceDialog = GuidanceDialog.create(picList, new GuidanceDialog.OnLastPicClickListener() {
                @Override
                public void onLastPicClick() {
                    // The help URL is the server prefix from ResStringUtil.getServerBuilder() with
                    // the deploy_course_web_help string appended. IntentUtils builds the intent
                    // that opens it.
                    context.startActivity(IntentUtils.redirectToDeployHelpActivity(
                            ResStringUtil.getServerBuilder().append(context.getString(R.string.deploy_course_web_help)).toString(),
                            context));
                }
            });
            guidanceDialog.show(context.getSupportFragmentManager(), "");
            GuidePreUtil.setShowedReleaseCourseGuide();
        }
    }

}
