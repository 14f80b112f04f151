/*
 * Shows a paged list of forums. Both the first and the later page loads use the single `iNetwork`
 * object: a GET request with no body whose reply fastjson reads as a paged list of
 * `ForumInfoResponse`. Each response item that reaches `assembly` becomes one `TopicListVH` row,
 * wrapped in `TopicListForumInfoResponseImpl` so the holder can read it through `IProvider`.
 */
package com.beltetor.solo.view.topic;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;

public class TopicListFragment extends SimpleFragment {


    public static TopicListFragment newInstance() {
        return new TopicListFragment();
    }

    /**
     * The base rows are added first through `super`, and only after that is the forum row
     * appended. Input that is not a `ForumInfoResponse` adds nothing here.
     */
    @Override
    protected void assembly(Object data, ArrayList<WaterfallViewDataObject> playAllList, boolean
            uiDataEventFlag, boolean usePaging, String uiKey) {
        super.assembly(data, playAllList, uiDataEventFlag, usePaging, uiKey);
        if (data instanceof ForumInfoResponse) {
            playAllList.add(new WaterfallViewDataObject(TopicListVH.class, new
                    TopicListForumInfoResponseImpl(((ForumInfoResponse) data))));
        }
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        // Returns the same object as `getMorePageNetwork`, so the path and response type are
        // identical for every page.
        return iNetwork;
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return iNetwork;
    }

    /**
     * Holds every request setting for this list: method, path, body, callback, response type and
     * the pagination flag.
     */
    INetwork iNetwork = new INetwork() {
        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public String getUrl() {
            return "/api/v1.0/forums/advancedForumInfo";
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
            // The anonymous subclass keeps the full nested generic type at runtime so fastjson can
            // build the typed result. A new instance is created on every call.
            return new TypeReference<TuoResult<PaginationResult<ArrayList<ForumInfoResponse>>>>
                    () {
            };
        }

        @Override
        public boolean pagenation() {
            // Marks the request as paginated, which matches the `PaginationResult` wrapper in the
            // response type.
            return true;
        }
    };
}
