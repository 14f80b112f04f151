/*
 * Course category page whose content comes from a server template page, loaded through
 * SimpleFragment. The same INetwork is used for the first page and for later pages: a paginated
 * GET to the template page for the "pageId" argument, with no body and no callback of its own.
 * Each result is assembled by the superclass first and then passed to LayoutAssembler with the
 * same row list.
 */
package com.beltetor.solo.view.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.main.assembler.LayoutAssembler;
import com.beltetor.solo.view.main.dto.LayoutResponse;

import java.util.ArrayList;
import java.util.Locale;

@Description(name = "【课程】课程类目页")
public class CourseCategoryFragment extends SimpleFragment {

    SimpleFragment.INetwork iNetwork = new SimpleFragment.INetwork() {
        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public String getUrl() {
            // Bundle.getInt returns 0 when "pageId" is absent, so a missing argument requests
            // template page 0.
            int pageId = getArguments().getInt("pageId");
            // Locale.US keeps the number in plain ASCII digits on any device locale. Example:
            // pageId 12 gives "/api/v1.0/services/templatePage/12".
            return String.format(Locale.US, "/api/v1.0/services/templatePage/%d", pageId);
        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        @Override
        public BizCallback getCallBack() {
            return null;
        }

        @Override
        public com.alibaba.fastjson.TypeReference getTypeReference() {
            // The anonymous subclass keeps the full generic type, TuoResult of PaginationResult of
            // ArrayList of LayoutResponse, for fastjson to parse the response into.
            return new TypeReference<TuoResult<PaginationResult<ArrayList<LayoutResponse>>>>() {
            };
        }

        @Override
        public boolean pagenation() {
            // Returning true marks this endpoint as paginated, which is why the same INetwork
            // serves getMorePageNetwork too.
            return true;
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected SimpleFragment.INetwork getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected SimpleFragment.INetwork getMorePageNetwork() {
        return iNetwork;
    }

    @Override
    protected WaterfallListFragment createFragment() {
        return super.createFragment();
    }

    @Override
    protected void assembly(Object requestResult, ArrayList<WaterfallViewDataObject> data, boolean isLast, boolean isFirst, String pageDescription) {
        // The superclass adds its rows first, and LayoutAssembler then works on that same list
        // using the page description and context.
        super.assembly(requestResult, data, isLast, isFirst, pageDescription);
        LayoutAssembler.assemble(requestResult, data, pageDescription, getContext());
    }

}
