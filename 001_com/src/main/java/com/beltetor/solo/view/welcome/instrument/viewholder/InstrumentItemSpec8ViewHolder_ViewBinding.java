/*
 * Binds and clears the llService field of InstrumentItemSpec8ViewHolder on top of the bindings
 * handled by its superclass.
 */
package com.beltetor.solo.view.welcome.instrument.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class InstrumentItemSpec8ViewHolder_ViewBinding extends InstrumentItemViewHolder_ViewBinding {
  private InstrumentItemSpec8ViewHolder target;

  @UiThread
  public InstrumentItemSpec8ViewHolder_ViewBinding(InstrumentItemSpec8ViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout has no ll_service view or that view is not a
    // LinearLayout.
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InstrumentItemSpec8ViewHolder target = this.target;
    // A second unbind fails here because the first one cleared target; the subclass field is
    // nulled before the superclass unbinds its own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llService = null;

    super.unbind();
  }
}
