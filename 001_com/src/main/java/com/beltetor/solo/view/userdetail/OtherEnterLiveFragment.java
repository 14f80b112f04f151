/*
 * Lists another user's live courses as a paged waterfall, one LiveSquareViewHolder row per course.
 * initView reads the user id from the host activity's "userId" extra and formats it into the
 * request URL. The same GET description serves the first page and later pages.
 */
package com.beltetor.solo.view.userdetail;

import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.LiveSquareViewHolder;

import java.util.ArrayList;
import java.util.Locale;

public class OtherEnterLiveFragment extends SimpleFragment {
    private Long userId;
    @Override
    protected void initView(View view) {
        super.initView(view);
        // A missing extra gives 0; the value is boxed into the Long field that getUrl formats.
        userId = getActivity().getIntent().getLongExtra("userId",0);
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        // The base assembly runs first, then each EntertainmentCourseResponse adds one row; inputs
        // of other types add nothing here.
        super.assembly(input, outputs, isLast, isFirst, pageDescription);
        if (input instanceof EntertainmentCourseResponse) {
            outputs.add(new WaterfallViewDataObject(LiveSquareViewHolder.class, input));
        }
    }

    private INetwork iNetwork = new INetwork() {
        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public String getUrl() {
            return  String.format(Locale.US, "/api/v1.0/entertainment/otherCourses?userId=%d",userId);
        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }

        @Override
        public TypeReference getTypeReference() {
            // Tells the base class to parse the reply as a paginated list of
            // EntertainmentCourseResponse.
            return new TypeReference<TuoResult<PaginationResult<ArrayList<EntertainmentCourseResponse>>>>() {};
        }

        @Override
        public boolean pagenation() {
            return true;
        }
    };
    @Override
    protected INetwork getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return iNetwork;
    }
}
