/*
 * Reports the layout resource name instrument_item_spec_4, the same layout named in this holder's
 * @TuoViewHolder annotation.
 */
package com.beltetor.solo.view.welcome.instrument.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class InstrumentItemSpec4ViewHolder_Info implements BaseViewHolderLayoutInfo {
   @Override
  public String getLayoutName() {
      return "instrument_item_spec_4";
  }
}
