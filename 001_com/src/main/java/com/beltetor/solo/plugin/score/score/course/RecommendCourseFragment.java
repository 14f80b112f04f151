/*
 * Loads recommended courses with a single POST and turns each returned layout block into waterfall
 * rows. The first-page network sends the request that onCreate read from the arguments to an
 * endpoint keyed by the current user id. On success it hands the data to the inner fragment, and
 * assembly then runs each LayoutResponse through CourseViewHolderTypeDispatcher. Paging is off.
 */
package com.beltetor.solo.plugin.score.score.course;

import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.score.score.course.dto.RecommendCourseRequest;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.main.dispatcher.CourseViewHolderTypeDispatcher;
import com.beltetor.solo.view.main.dto.LayoutResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecommendCourseFragment extends SimpleFragment {
    private RecommendCourseRequest courseRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here, and getRequestBody returns this field as the POST body.
        courseRequest = (RecommendCourseRequest) getArguments().getSerializable(RecommendCourseActivity.RECOMMEND_COURSE_REQUEST);
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "POST";
            }

            @Override
            public String getUrl() {
                // Locale.US keeps %d in ASCII digits whatever the device language is, so user 42
                // gives ...?userId=42.
                return String.format(Locale.US, "/api/v1.0/course/item/queryCourseItemFromMusicDetail?userId=%d", AccountManager.getInstance().getUserId());
            }

            @Override
            public Object getRequestBody() {
                return courseRequest;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object data) {
                        getInnerFragment().receiveData(data, true, true);
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // Tells the parser to read the response as a TuoResult wrapping a list of
                // LayoutResponse, and assembly later casts that list back.
                return new TypeReference<TuoResult<List<LayoutResponse>>>() {
                };
            }

            @Override
            public boolean pagenation() {
                return false;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        // Only one page is loaded, because pagenation returns false and there is no next-page
        // network.
        return null;
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallViewDataObject> assemblyData, boolean isLastPage, boolean isFirstPage, String msgOnEnd) {
        super.assembly(data, assemblyData, isLastPage, isFirstPage, msgOnEnd);
        // The parsed list is cast to ArrayList, and an empty list adds no rows beyond what the
        // parent call added.
        ArrayList<LayoutResponse> layoutResponses = (ArrayList<LayoutResponse>) data;
        for (LayoutResponse layoutResponse : layoutResponses) {
            CourseViewHolderTypeDispatcher.dispatcher(layoutResponse, assemblyData, msgOnEnd, getContext());
        }
    }
}
