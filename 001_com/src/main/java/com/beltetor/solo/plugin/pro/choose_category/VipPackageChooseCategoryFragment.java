/*
 * Package variant of the category chooser. It fixes the business type to BIZ_TYPE_PACKAGE and lays
 * out the reply as a header, then one row per category with 20dp lines between them, then a
 * closing footer.
 */
package com.beltetor.solo.plugin.pro.choose_category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.choose_category.vh.VipPackageChooseCategoryFootVH;
import com.beltetor.solo.plugin.pro.choose_category.vh.VipPackageChooseCategoryHeaderVH;
import com.beltetor.solo.plugin.pro.choose_category.vh.VipPackageChooseCategoryHeaderVHImpl;
import com.beltetor.solo.plugin.pro.choose_category.vh.VipPackageChooseCategoryItemVH;
import com.beltetor.solo.plugin.pro.choose_category.vh.VipPackageChooseCategoryItemVHImpl;
import com.beltetor.solo.plugin.pro.level_test.dto.VipCategoryInfoResponse;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VipPackageChooseCategoryFragment extends VipChooseCategoryFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must be assigned before super.onViewCreated, which throws for -1 and writes this value
        // into the request URL.
        mBizType = BIZ_TYPE_PACKAGE;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallViewDataObject> assemblyDatas, boolean isFirstPageData, boolean haveMoreData, String loadMoreText) {
        // Any other data type adds no rows.
        if (data instanceof VipUserSelectCategoryResponse) {
            // The header adapter throws if given null, but the instanceof check above already
            // excludes null.
            assemblyDatas.add(new WaterfallViewDataObject(VipPackageChooseCategoryHeaderVH.class, new VipPackageChooseCategoryHeaderVHImpl((VipUserSelectCategoryResponse) data)));

            List<VipCategoryInfoResponse> vipCategoryInfoResponseList = ((VipUserSelectCategoryResponse) data).getVipCategoryInfoResponseList();

            // A null or empty list leaves only the header row.
            if (ListUtils.isNotEmpty(vipCategoryInfoResponseList)) {
                for (int i = 0; i < vipCategoryInfoResponseList.size(); i++) {
                    // The item adapter throws if a list element is null.
                    assemblyDatas.add(new WaterfallViewDataObject(VipPackageChooseCategoryItemVH.class, new VipPackageChooseCategoryItemVHImpl(vipCategoryInfoResponseList.get(i))));

                    // Every category but the last is followed by a split line, and the last by the
                    // footer; e.g. three categories give header, item, line, item, line, item,
                    // footer: seven rows in all.
                    if (vipCategoryInfoResponseList.size() - 1 == i) {
                        // The footer row carries no data object.
                        assemblyDatas.add(new WaterfallViewDataObject(VipPackageChooseCategoryFootVH.class, null));
                    } else {
                        // dp2px turns the 20dp height into pixels; color_1 is the same colour the
                        // parent sets as the list background.
                        assemblyDatas.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.dp2px(20), com.beltetor.solo.plugin.pro.R.color.color_1)));
                    }
                }
            }
        }
    }
}
