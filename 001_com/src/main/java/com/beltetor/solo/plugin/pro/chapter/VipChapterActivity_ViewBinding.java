/*
 * Binds the views of a VIP chapter screen to the activity's fields, wires three click targets to
 * its handler methods, and undoes all of it on unbind. The two-argument constructor looks up each
 * required view under the given root, casts it where a field needs it, and keeps each clicked view
 * so its listener can be cleared later. The one-argument constructor uses the window's decor view
 * as that root. unbind may run only once, because the target reference doubles as the flag that
 * says the bindings are live.
 */
package com.beltetor.solo.plugin.pro.chapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipChapterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private VipChapterActivity target;

  private View courseWareView;

  private View homeworkView;

  /**
   * The close icon has no field in the activity, so this reference is the only handle unbind has
   * to remove its listener.
   */
  private View closeView;

  @UiThread
  public VipChapterActivity_ViewBinding(VipChapterActivity target) {
    // Uses the whole window's view tree as the lookup root, so the activity's content view must
    // already be set or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipChapterActivity_ViewBinding(final VipChapterActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error Utils raises when this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_course_ware, "field 'llCourseWare' and method 'onCheckCourseWare'");
    target.llCourseWare = Utils.castView(view, R.id.ll_course_ware, "field 'llCourseWare'", LinearLayout.class);
    courseWareView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables itself,
    // so a burst of taps calls onCheckCourseWare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckCourseWare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_homework, "field 'llHomework' and method 'onDoHomeWork'");
    target.llHomework = Utils.castView(view, R.id.ll_homework, "field 'llHomework'", LinearLayout.class);
    homeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoHomeWork();
      }
    });
    target.viewContainer = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'viewContainer'", RelativeLayout.class);
    target.flDrawerContainer = Utils.findRequiredViewAsType(source, R.id.fl_drawer_container, "field 'flDrawerContainer'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    target.tvChapterDes = Utils.findRequiredViewAsType(source, R.id.tv_chapter_des, "field 'tvChapterDes'", TextView.class);
    target.vpChapter = Utils.findRequiredViewAsType(source, R.id.vp_chapter, "field 'vpChapter'", ViewPager.class);
    target.sdvGuide = Utils.findRequiredViewAsType(source, R.id.sdv_guide, "field 'sdvGuide'", SimpleDraweeView.class);
    target.rlGif = Utils.findRequiredViewAsType(source, R.id.rl_gif, "field 'rlGif'", RelativeLayout.class);
    // Only a listener is bound for the close icon; no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChapterActivity target = this.target;
    // A second call fails here instead of reaching the view references that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer refers to the activity, whatever happens in the
    // steps below.
    this.target = null;

    target.llCourseWare = null;
    target.llHomework = null;
    target.viewContainer = null;
    target.flDrawerContainer = null;
    target.drawerLayout = null;
    target.tvChapterName = null;
    target.tvChapterDes = null;
    target.vpChapter = null;
    target.sdvGuide = null;
    target.rlGif = null;

    // Removing the listeners drops the anonymous classes, which capture the activity.
    courseWareView.setOnClickListener(null);
    courseWareView = null;
    homeworkView.setOnClickListener(null);
    homeworkView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
