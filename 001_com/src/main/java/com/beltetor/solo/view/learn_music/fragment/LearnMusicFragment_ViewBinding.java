/*
 * Connects the fragment's two header views to its fields and click handlers by resource id, and
 * unbind undoes both.
 */
package com.beltetor.solo.view.learn_music.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.R;

public class LearnMusicFragment_ViewBinding implements Unbinder {
  private LearnMusicFragment target;

  private View chooseInstrumentView;
  private View searchView;

  @UiThread
  public LearnMusicFragment_ViewBinding(final LearnMusicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_choose_instrument, "field 'tvChooseInstrument' and method 'onChoseInstrumentClicked'");
    target.tvChooseInstrument = Utils.castView(view, R.id.tv_choose_instrument, "field 'tvChooseInstrument'", TextView.class);
    chooseInstrumentView = view;
    // A debouncing listener drops rapid repeated clicks, so a quick double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View createdView) {
        target.onChoseInstrumentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onSearchClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View createdView) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnMusicFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseInstrument = null;
    target.ivSearch = null;

    // Listeners are removed so the views can no longer call into the fragment after unbinding.
    chooseInstrumentView.setOnClickListener(null);
    chooseInstrumentView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
