/*
 * Loads the instrument choices with a single GET request and shows the whole response as one
 * InstrumentViewHolder row. The same INetwork object serves both first-page and more-page loads.
 * Its callback hands a successful result to the inner fragment. On a business or system failure it
 * shows a retry toast. Responses are parsed as TuoResult<ChooseInstrumentResp> through the
 * TypeReference.
 */
package com.beltetor.solo.view.welcome.instrument;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.ChooseInstrumentResp;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.welcome.instrument.viewholder.InstrumentViewHolder;

import java.util.ArrayList;

public class ChooseInstrumentFragment extends SimpleFragment {
    @Override
    protected INetwork getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return iNetwork;
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult responseResult) {
        // The request reports itself as unpaged, so the all-loaded footer is switched off before
        // the base callback handling runs.
        getInnerFragment().setShowAllLoadedFooter(false);
        super.beforeNetworkCallBack(responseResult);
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription);

        // The whole input object becomes a single row, so InstrumentViewHolder receives it unsplit
        // instead of one row per instrument.
        WaterfallViewDataObject object = new WaterfallViewDataObject(InstrumentViewHolder.class, input);
        outputs.add(object);
    }
    /**
     * Created together with the fragment and returned by both page getters, so first and later
     * loads issue the same request.
     */
    SimpleFragment.INetwork iNetwork = new SimpleFragment.INetwork() {

        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public String getUrl() {
            return "/api/v1.2/services/musicalPreferences";
        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return new OkHttpRequestCallBack() {
                @Override
                public void onBizSuccess(Object object) {
                    getInnerFragment().receiveData(object, true, true);
                }
                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    super.onBizFailure(tuoResult);
                    showErrorNet();
                }
                @Override
                public void onSystemFailure(String requestUrl, String errorMsg) {
                    super.onSystemFailure(requestUrl, errorMsg);
                    showErrorNet();
                }

                private void showErrorNet() {
                    // The request can finish after the fragment has been detached, when
                    // getActivity returns null; in that case the toast is skipped.
                    if (getActivity() != null) {
                        ToastUtil.showNormalToast(getActivity(), "网络异常请下拉刷新重试");
                    }
                }
            };
        }

        @Override
        public TypeReference getTypeReference() {
            // The anonymous subclass keeps the full generic type TuoResult<ChooseInstrumentResp>
            // at runtime, so fastjson can parse the response body into it.
            return new TypeReference<TuoResult<ChooseInstrumentResp>>() {};
        }

        @Override
        public boolean pagenation() {
            return false;
        }
    };
}
