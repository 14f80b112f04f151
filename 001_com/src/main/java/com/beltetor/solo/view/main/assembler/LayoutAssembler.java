package com.beltetor.solo.view.main.assembler;

import android.content.Context;

import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.main.dispatcher.CourseViewHolderTypeDispatcher;
import com.beltetor.solo.view.main.dto.LayoutResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板页：把服务端返回的布局模块逐个交给 CourseViewHolderTypeDispatcher 展开成列表行
 */
public class LayoutAssembler {

    /**
     * requestResult 可以是布局模块列表、分页结果或单个模块；其他类型不添加任何行
     */
    public static void assemble(Object requestResult, ArrayList<WaterfallViewDataObject> data, String pageDescription, Context context) {
        if (requestResult instanceof PaginationResult) {
            requestResult = ((PaginationResult) requestResult).getPageData();
        }
        if (requestResult instanceof LayoutResponse) {
            CourseViewHolderTypeDispatcher.dispatcher(requestResult, data, pageDescription, context);
        } else if (requestResult instanceof List) {
            for (Object layoutResponse : (List) requestResult) {
                if (layoutResponse instanceof LayoutResponse) {
                    CourseViewHolderTypeDispatcher.dispatcher(layoutResponse, data, pageDescription, context);
                }
            }
        }
    }
}
