/*
 * Connects TimeTableItemStudentViewHolder to its row layout. The constructor finds each required
 * view and assigns the holder's fields. It gives tv_score and btn_action debouncing listeners that
 * call onBtnClick. unbind nulls the fields, removes both listeners and throws if called a second
 * time.
 */
package com.beltetor.partner.timetable.student.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.score.R;

public class TimeTableItemStudentViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private TimeTableItemStudentViewHolder boundHolder;

  private View scoreView;

  private View actionView;

  /**
   * Must run on the UI thread, and a missing id makes the lookup throw with the given description.
   */
  @UiThread
  public TimeTableItemStudentViewHolder_ViewBinding(TimeTableItemStudentViewHolder target, View source) {
    this.boundHolder = target;

    View view;
    // Ids are taken from several R classes. The clickable ones use com.beltetor.partner.R, which
    // onBtnClick switches on.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, com.beltetor.partner.R.id.tv_score, "field 'tvScore' and method 'onBtnClick'");
    target.tvScore = Utils.castView(view, com.beltetor.partner.R.id.tv_score, "field 'tvScore'", TextView.class);
    this.scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.tvTrial = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.tv_trial, "field 'tvTrial'", ImageView.class);
    // The avatar and name ids come from the pro plugin's R class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.pro.R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.pro.R.id.tv_name, "field 'tvName'", TextView.class);
    // btn_action has no holder field. Only its listener is kept, so that unbind can clear it.
    view = Utils.findRequiredView(source, com.beltetor.partner.R.id.btn_action, "method 'onBtnClick'");
    this.actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTableItemStudentViewHolder target = this.boundHolder;
    // A second call throws here, before it can touch the listener fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundHolder = null;

    target.tvDate = null;
    target.tvTime = null;
    target.tvScore = null;
    target.tvTrial = null;
    target.ivAvatar = null;
    target.tvName = null;

    // Removing the listeners stops the cleared views from calling back into the holder.
    this.scoreView.setOnClickListener(null);
    this.scoreView = null;
    this.actionView.setOnClickListener(null);
    this.actionView = null;
  }
}
