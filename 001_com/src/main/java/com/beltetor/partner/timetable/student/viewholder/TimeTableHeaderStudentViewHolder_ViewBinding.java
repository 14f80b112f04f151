/*
 * Connects TimeTableHeaderStudentViewHolder to the views in its inflated layout. The constructor
 * looks up each id under source, and the views bound to fields are stored on the holder. Every
 * clickable view gets a debouncing listener that passes the tapped view to the holder's
 * onBtnClick. This class keeps its own reference to each clickable view so that unbind can remove
 * those listeners later. unbind also nulls the holder's fields and may run only once, because a
 * second call throws.
 */
package com.beltetor.partner.timetable.student.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.partner.R;

public class TimeTableHeaderStudentViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings have already been
   * cleared.
   */
  private TimeTableHeaderStudentViewHolder boundHolder;

  /**
   * Each of these view fields refers to a clickable view, and unbind uses them to detach listeners
   * without looking the views up again.
   */
  private View faqTitleView;

  private View faqHintView;

  private View avatarView;

  private View nameView;

  private View scoreView;

  private View enterRoomView;

  private View bannerView;

  private View tempBookView;

  private View arrowView;

  private View tempBookAltView;

  private View scheduleView;

  /**
   * Must run on the UI thread. If any listed id is missing, findRequiredView throws, and the
   * description string names the field and method in the error message.
   */
  @UiThread
  public TimeTableHeaderStudentViewHolder_ViewBinding(TimeTableHeaderStudentViewHolder target, View source) {
    this.boundHolder = target;

    View view;
    // Clickable views are first found as plain Views, then cast to the field type; the same View
    // is kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_faq_title, "field 'mFaqTitleTv' and method 'onBtnClick'");
    target.mFaqTitleTv = Utils.castView(view, R.id.tv_faq_title, "field 'mFaqTitleTv'", TextView.class);
    this.faqTitleView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat taps before passing the tapped
    // view on. onBtnClick then branches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq_hint, "field 'mFaqHintTv' and method 'onBtnClick'");
    target.mFaqHintTv = Utils.castView(view, R.id.tv_faq_hint, "field 'mFaqHintTv'", TextView.class);
    this.faqHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // A view with no click handler is found and cast in one call, and nothing is kept for unbind.
    target.mCardTv = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mCardTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'onBtnClick'");
    target.mAvatarIv = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarIv'", SimpleDraweeView.class);
    this.avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mNameTv' and method 'onBtnClick'");
    target.mNameTv = Utils.castView(view, R.id.tv_name, "field 'mNameTv'", TextView.class);
    this.nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onBtnClick'");
    target.tvScore = Utils.castView(view, R.id.tv_score, "field 'tvScore'", TextView.class);
    this.scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_room, "field 'tvEnterRoom' and method 'onBtnClick'");
    target.tvEnterRoom = Utils.castView(view, R.id.tv_enter_room, "field 'tvEnterRoom'", TextView.class);
    this.enterRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onBtnClick'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", SimpleDraweeView.class);
    this.bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_temp_book, "field 'btnTempBook' and method 'onBtnClick'");
    target.btnTempBook = Utils.castView(view, R.id.btn_temp_book, "field 'btnTempBook'", TextView.class);
    this.tempBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // llBtn is declared as a plain View, so it needs no cast.
    target.llBtn = Utils.findRequiredView(source, R.id.ll_btn_container, "field 'llBtn'");
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule_hint, "field 'tvSchedule'", TextView.class);
    // iv_arrow, btn_temp_book_alt and btn_schedule are tied only to onBtnClick, with no holder
    // field. Their listeners are still kept so that unbind can clear them.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onBtnClick'");
    this.arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_temp_book_alt, "method 'onBtnClick'");
    this.tempBookAltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_schedule, "method 'onBtnClick'");
    this.scheduleView = view;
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
    TimeTableHeaderStudentViewHolder target = this.boundHolder;
    // Blocks a second unbind. Without this guard, the listener fields below would already be null
    // and cause a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundHolder = null;

    // Nulling the holder's fields stops it from holding onto views after the bindings are cleared.
    target.mFaqTitleTv = null;
    target.mFaqHintTv = null;
    target.mCardTv = null;
    target.mAvatarIv = null;
    target.mNameTv = null;
    target.tvExperience = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvScore = null;
    target.rlContainer = null;
    target.tvEnterRoom = null;
    target.ivBanner = null;
    target.btnTempBook = null;
    target.llBtn = null;
    target.tvSchedule = null;

    // Each listener is removed before its field is nulled, so the views stop calling back into the
    // holder.
    this.faqTitleView.setOnClickListener(null);
    this.faqTitleView = null;
    this.faqHintView.setOnClickListener(null);
    this.faqHintView = null;
    this.avatarView.setOnClickListener(null);
    this.avatarView = null;
    this.nameView.setOnClickListener(null);
    this.nameView = null;
    this.scoreView.setOnClickListener(null);
    this.scoreView = null;
    this.enterRoomView.setOnClickListener(null);
    this.enterRoomView = null;
    this.bannerView.setOnClickListener(null);
    this.bannerView = null;
    this.tempBookView.setOnClickListener(null);
    this.tempBookView = null;
    this.arrowView.setOnClickListener(null);
    this.arrowView = null;
    this.tempBookAltView.setOnClickListener(null);
    this.tempBookAltView = null;
    this.scheduleView.setOnClickListener(null);
    this.scheduleView = null;
  }
}
