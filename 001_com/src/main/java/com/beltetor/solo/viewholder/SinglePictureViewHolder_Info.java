/*
 * Supplies the layout name "vh_simple_picture", matching SinglePictureViewHolder's annotated
 * layout.
 */
package com.beltetor.solo.viewholder;

/**
 * Auto Generated Code
 */
public final class SinglePictureViewHolder_Info implements BaseViewHolderLayoutInfo {



    @Override
    public String getLayoutName() {

        return "vh_simple_picture";
    }
}
