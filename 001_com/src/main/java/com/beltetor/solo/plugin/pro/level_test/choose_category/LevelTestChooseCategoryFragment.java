/*
 * Builds the list rows for the level-test category screen. It reuses the shared VIP
 * choose-category fragment and only supplies the business type and how a response becomes rows. A
 * VipUserSelectCategoryResponse becomes one header row, then an item row and a divider row for
 * each category in its list. Any other data type adds nothing.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.choose_category.VipChooseCategoryFragment;
import com.beltetor.solo.plugin.pro.choose_category.vh.VipChooseCategoryHeaderVH;
import com.beltetor.solo.plugin.pro.choose_category.vh.VipChooseCategoryHeaderVHImpl;
import com.beltetor.solo.plugin.pro.choose_category.vh.VipChooseCategoryItemVH;
import com.beltetor.solo.plugin.pro.choose_category.vh.VipChooseCategoryItemVHImpl;
import com.beltetor.solo.plugin.pro.level_test.dto.VipCategoryInfoResponse;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 方向选择界面
 */

public class LevelTestChooseCategoryFragment extends VipChooseCategoryFragment {

    public static LevelTestChooseCategoryFragment newInstance() {
        return new LevelTestChooseCategoryFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set before super.onViewCreated so the base fragment already sees business type 0 while
        // it sets up the view.
        mBizType = 0;
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    protected void assembly(Object data, ArrayList<WaterfallViewDataObject> viewDataObjects, boolean isFresh, boolean isLook, String pageName) {
        // Only this response type is turned into rows; other data leaves viewDataObjects
        // unchanged.
        if (data instanceof VipUserSelectCategoryResponse) {
            viewDataObjects.add(new WaterfallViewDataObject(VipChooseCategoryHeaderVH.class, new VipChooseCategoryHeaderVHImpl((VipUserSelectCategoryResponse) data)));
            List<VipCategoryInfoResponse> vipCategoryInfoResponseList = ((VipUserSelectCategoryResponse) data).getVipCategoryInfoResponseList();
            // With a null or empty category list, only the header row is added.
            if (ListUtils.isNotEmpty(vipCategoryInfoResponseList)) {
                for (int i = 0; i < vipCategoryInfoResponseList.size(); i++) {
                    viewDataObjects.add(new WaterfallViewDataObject(VipChooseCategoryItemVH.class, new VipChooseCategoryItemVHImpl(vipCategoryInfoResponseList.get(i))));
                    // A divider follows every item, the last one included, so three categories
                    // give header + 6 rows = 7 rows.
                    viewDataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class,
                            new SplitLineViewHolder.Config(DisplayUtil.dp2px(20.0F), R.color.color_1)));
                }
            }
        }
    }
}
