/*
 * Supplies the layout name "vh_section", matching the layout SectionViewHolder is annotated with.
 */
package com.beltetor.solo.viewholder;

/**
 * Auto Generated Code
 */
public final class SectionViewHolder_Info implements BaseViewHolderLayoutInfo {



    @Override
    public String getLayoutName() {

        return "vh_section";
    }
}
