/*
 * Shows the signed-in user's live courses as a paged waterfall list whose rows are course items,
 * under a header on the first page. Two network definitions fetch the same user-specific URL: the
 * first-page one resets a shared running count and the more-page one adds to it. Each success
 * hands the parsed courses to the inner fragment along with a first-page flag and a last-page
 * flag, the latter computed by comparing the running count with the server's total. Failures show
 * an error footer. assembly turns received data into row objects.
 */
package com.beltetor.solo.view.deploy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.AppHolder;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.deploy.viewholder.PostC2CHeaderViewHolder;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.viewholder.generalSearch.CourseItemListStyleVH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PostChooseLiveCourseFragment extends SimpleFragment {

    /**
     * Passed to each course row under "EXTRA_KEY_FROM_POST" so the row holder can tell it was
     * built by this screen.
     */
    public static final Integer POST_CHOOSE_LIVE_COURSE_FRAGMENT = 1;
    /**
     * Running total of courses received across pages, shared by both callbacks and compared with
     * the server count to detect the end. Example: total 25 and pages of 10, 10, 5 give 10, 20,
     * then 25, and only the third page is flagged last.
     */
    private int currCount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected BaseQuery initQuery() {
        return super.initQuery();
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // The URL comes from a string resource with the user id filled in, and Locale.US
                // keeps the number formatting independent of the device language.
                return String.format(Locale.US, AppHolder.getApplication().getString(R.string.getPostTeacherLiveCourse), AccountManager.getInstance().getUserId());
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<PaginationResult<LayoutResponse>>() {
                    @Override
                    public void onBizSuccess(PaginationResult<LayoutResponse> data) {
                        // The page's raw data list is parsed into course objects here rather than
                        // by the TypeReference, which only types the envelope.
                        List<CourseItemInfoResponse> courseItemInfoResponses = JSONArray.parseArray(data.getPageData().getDataList(), CourseItemInfoResponse.class);
                        // A first-page load starts the list over, so a total left from earlier
                        // loads must not carry into the last-page test.
                        currCount = 0;
                        currCount = currCount + courseItemInfoResponses.size();
                        int totalCount = data.getPageData().getCount();
                        // true tells the inner fragment this is the first page, and the third
                        // argument stops further loading once the count reaches the total.
                        getInnerFragment().receiveData(courseItemInfoResponses, true, currCount >= totalCount);
                    }

                    @Override
                    public void onBizFailure(TuoResult tuoResult) {
                        super.onBizFailure(tuoResult);
                        // The base class handles the failure first, then the footer switches to
                        // its error state.
                        getInnerFragment().showErrorFooter();

                    }

                    @Override
                    public void onSystemFailure(String requestUrl, String errorMsg) {
                        super.onSystemFailure(requestUrl, errorMsg);
                        getInnerFragment().showErrorFooter();
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // The full generic envelope type lets the response be parsed into a typed
                // PaginationResult before onBizSuccess runs.
                return new TypeReference<TuoResult<PaginationResult<LayoutResponse>>>() {
                };
            }

            @Override
            public boolean pagenation() {
                return true;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                return String.format(Locale.US, AppHolder.getApplication().getString(R.string.getPostTeacherLiveCourse), AccountManager.getInstance().getUserId());
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<PaginationResult<LayoutResponse>>() {
                    @Override
                    public void onBizSuccess(PaginationResult<LayoutResponse> data) {
                        List<CourseItemInfoResponse> courseItemInfoResponses = JSONArray.parseArray(data.getPageData().getDataList(), CourseItemInfoResponse.class);
                        // No reset here, so each later page adds to the running total, e.g. 20
                        // plus 5 makes 25.
                        currCount = currCount + courseItemInfoResponses.size();
                        int totalCount = data.getPageData().getCount();
                        // false makes the inner fragment append to the list instead of treating
                        // the data as a first page.
                        getInnerFragment().receiveData(courseItemInfoResponses, false, currCount >= totalCount);
                    }

                    @Override
                    public void onBizFailure(TuoResult tuoResult) {
                        super.onBizFailure(tuoResult);
                        getInnerFragment().showErrorFooter();

                    }

                    @Override
                    public void onSystemFailure(String requestUrl, String errorMsg) {
                        super.onSystemFailure(requestUrl, errorMsg);
                        getInnerFragment().showErrorFooter();
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<PaginationResult<LayoutResponse>>>() {
                };
            }

            @Override
            public boolean pagenation() {
                return true;
            }
        };
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription);
        // The header row is added only when isFirst is set, so it appears once at the top of the
        // list.
        if (isFirst) {
            outputs.add(new WaterfallViewDataObject(PostC2CHeaderViewHolder.class, null));
        }
        // A new map is built for every row so no two rows share one map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("EXTRA_KEY_FROM_POST", POST_CHOOSE_LIVE_COURSE_FRAGMENT);
        outputs.add(new WaterfallViewDataObject(CourseItemListStyleVH.class, input, params));
    }
}
