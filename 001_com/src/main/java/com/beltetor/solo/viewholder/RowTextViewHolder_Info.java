/*
 * Maps the row text view holder to its layout resource by name.
 */
package com.beltetor.solo.viewholder;

public final class RowTextViewHolder_Info implements BaseViewHolderLayoutInfo
{
    @Override
    public String getLayoutName()
    {
        return "vh_row_text";
    }
}
