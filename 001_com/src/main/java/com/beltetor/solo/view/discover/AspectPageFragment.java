/*
 * Builds the discover "aspect" feed: a header section followed by post cards. The first page
 * fetches the home payload for the current user. From it, assembly emits an optional banner, a
 * column row, a 10dp split line and a music title row with the tips. These are followed by one
 * card per post. Later pages fetch a paginated list of single posts, and each becomes one card
 * through the second branch of assembly. onViewCreated registers the fragment with ad data
 * collection under its description.
 */
package com.beltetor.solo.view.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.analyze.ads.AdsUtils;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.AspectPostsResponse;
import com.beltetor.solo.dto.PostsAspectResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.AspectColumnVH;
import com.beltetor.solo.viewholder.AspectMusicTitleVH;
import com.beltetor.solo.viewholder.AspectPostItemBigVH;
import com.beltetor.solo.viewholder.AspectPostItemInf;
import com.beltetor.solo.viewholder.AspectPostItemSmallVH;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Description(name = "【发现】看点")
public class AspectPageFragment extends SimpleFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner name is derived from the same description that is registered, so banner data
        // and this fragment are tied together under one name.
        AdsDataCollect.getInstance().registerAdsAndFragment(AdsUtils.getBannerName(this.getDescription()),
                this.getDescription(),
                1);
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        // The base rows are added first, so anything it emits comes before this fragment's rows.
        super.assembly(input, outputs, isLast, isFirst, pageDescription);
        if (input instanceof AspectPostsResponse) {
            AspectPostsResponse aspectPostsResponse = (AspectPostsResponse) input;
            // The banner row is skipped when the data list is empty, but getBannerInfo itself is
            // dereferenced without a null check.
            if (ListUtils.isNotEmpty(aspectPostsResponse.getBannerInfo().getDataList())) {
                WaterfallViewDataObject banner = new WaterfallViewDataObject(BannerViewHolder.class, aspectPostsResponse.getBannerInfo().getDataList());
                banner.addParam("anaylyzeSourse", pageDescription);
                banner.addParam("viewHeight", 0.60f);
                banner.addParam("bannerText", "1");
                outputs.add(banner);
            }
            // The column row carries null data and is added on every home response, even without a
            // banner.
            outputs.add(new WaterfallViewDataObject(AspectColumnVH.class, null));
            // 10dp is converted to pixels for the device density. For example, at density 3 the
            // split line is 30px high.
            outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.dp2px(10f))));
            outputs.add(new WaterfallViewDataObject(AspectMusicTitleVH.class, aspectPostsResponse.getTips()));
            if (ListUtils.isNotEmpty(aspectPostsResponse.getPostsAspectResponseList())) {
                for (int i = 0; i < aspectPostsResponse.getPostsAspectResponseList().size(); i++) {
                    // Style type 0 selects the small card. Any other value, not only 1, falls
                    // through to the big card.
                    if (aspectPostsResponse.getPostsAspectResponseList().get(i).getStyleType() == 0) {
                        outputs.add(new WaterfallViewDataObject(AspectPostItemSmallVH.class, new AspectPostItemInf(aspectPostsResponse.getPostsAspectResponseList().get(i),getContext())));
                    } else {
                        outputs.add(new WaterfallViewDataObject(AspectPostItemBigVH.class, new AspectPostItemInf(aspectPostsResponse.getPostsAspectResponseList().get(i),getContext())));
                    }
                }
            }
        }
        // This is a separate if rather than an else. Single posts from later pages reach it and
        // use the same small/big rule as the header list.
        if (input instanceof PostsAspectResponse) {
            PostsAspectResponse data = (PostsAspectResponse) input;
            if (data.getStyleType() == 0) {
                outputs.add(new WaterfallViewDataObject(AspectPostItemSmallVH.class, new AspectPostItemInf(data, getContext())));
            } else {
                outputs.add(new WaterfallViewDataObject(AspectPostItemBigVH.class, new AspectPostItemInf(data,getContext())));
            }
        }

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
                // Locale.US keeps the user id formatted with ASCII digits.
                return String.format(Locale.US, "/api/v1.0/aspect/homePage?userId=%d", AccountManager.getInstance().getUserId());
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
                return new TypeReference<TuoResult<AspectPostsResponse>>() {
                };
            }

            @Override
            public boolean pagenation() {
                // The home payload is one AspectPostsResponse, so the first page is read without
                // pagination.
                return false;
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
                // The URL carries only the user id. Any page position is handled outside this
                // method.
                return String.format(Locale.US, "/api/v1.0/aspect/getAspectResponseList?userId=%d", AccountManager.getInstance().getUserId());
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
                // The item type here is PostsAspectResponse, which matches the second branch of
                // assembly rather than the home-page branch.
                return new TypeReference<TuoResult<PaginationResult<List<PostsAspectResponse>>>>() {
                };
            }

            @Override
            public boolean pagenation() {
                return true;
            }
        };
    }
}
