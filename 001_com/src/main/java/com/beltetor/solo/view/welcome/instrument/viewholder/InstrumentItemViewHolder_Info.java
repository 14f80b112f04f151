/*
 * Reports the layout resource name instrument_item, the same layout named in
 * InstrumentItemViewHolder's annotation.
 */
package com.beltetor.solo.view.welcome.instrument.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class InstrumentItemViewHolder_Info implements BaseViewHolderLayoutInfo {
   @Override
  public String getLayoutName() {
      return "instrument_item";
  }
}
