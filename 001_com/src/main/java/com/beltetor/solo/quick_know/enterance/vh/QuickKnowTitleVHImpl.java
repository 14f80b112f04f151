/*
 * Adapts a QuickKnowClassResponse to the header's data interface, exposing its title and its icon
 * as the tag icon. A null response is rejected in the constructor, so both getters can dereference
 * it directly.
 */
package com.beltetor.solo.quick_know.enterance.vh;

import com.beltetor.solo.quick_know.dto.QuickKnowClassResponse;

public class QuickKnowTitleVHImpl implements QuickKnowTitleVH.IDataProvider {


    private QuickKnowClassResponse mData;

    public QuickKnowTitleVHImpl(QuickKnowClassResponse data){
        if(data==null){
            throw new RuntimeException(" can not be null !");
        }
        this.mData = data;
    }

    @Override
    public String getTitle() {
        return mData.getTitle();
    }

    @Override
    public String getTagIcon() {
        return mData.getIcon();
    }
}
