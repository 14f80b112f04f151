/*
 * Supplies the layout name "vh_only_reclyclerview" through the BaseViewHolderLayoutInfo contract.
 */
package com.beltetor.solo.viewholder;

/**
 * Auto Generated Code
 */
public final class SearchWordsVH_Info implements BaseViewHolderLayoutInfo {



    @Override
    public String getLayoutName() {

        return "vh_only_reclyclerview";
    }
}
