package com.beltetor.solo.viewholder;

/**
 * Layout of a view holder marked with {@link TuoViewHolder}. TuoViewHolderFactory loads the class
 * named after the holder plus "_Info", creates it with its no-argument constructor and inflates the
 * layout resource whose name getLayoutName returns.
 */
public interface BaseViewHolderLayoutInfo {

    /**
     * @return the layout resource name without the "R.layout." prefix, e.g. "vh_my_visitor"
     */
    String getLayoutName();
}
