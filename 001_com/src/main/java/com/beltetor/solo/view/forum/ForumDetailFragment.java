/*
 * Builds the forum detail tab as a waterfall list: the assembly worker turns a ForumDetailResponse
 * into ordered view-data rows, and the item decoration spaces those rows by their view-holder
 * class. For a ForumDetailResponse the rows are recommended posts, then banners, then newest
 * posts, each section added only when its list is non-empty. A bare PostWaterfallResponse is
 * appended as a single post row. The hot-post spacing assumes that this order puts the recommended
 * entry row at adapter position 0.
 */
package com.beltetor.solo.view.forum;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.analyze.ads.AdsUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ForumDetailResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.selfwidget.recyclerview.TuoSpanSizeLoopup;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.EmptyFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.ErrorPageViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.viewholder.EntryViewHolder;
import com.beltetor.solo.viewholder.HotPostsViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ForumDetailFragment extends TopPageInnerFragment {
    /**
     * Written only by setForumName; the recommend click handler reads its title from the fragment
     * arguments, not from this field.
     */
    String forumName;

    public void setForumName(String forumName) {
        this.forumName = forumName;
        // The description built here is also the analytics source attached to hot-post and banner
        // rows during assembly, so call this before data is assembled.
        this.setDescription("【交流】标签页-"+forumName);
        AdsDataCollect.getInstance().registerAdsAndFragment(AdsUtils.getBeltBannerName(getDescription()),getDescription(),1);
    }

    //为WaterfallRecyclerView设置Recycler的ItemDecoration,设置Item之间的间距等等属性
    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Resolved once when the decoration is created and shared by every item offset below.
        final int space = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The adapter position maps to the row's view-holder class; footer and error-page
                // rows, and any class other than banner or hot post, get no offsets from this
                // decoration.
                Class<? extends WaterfallRecyclerViewHolder> targetClass = adapter.getItemViewClassType(parent.getChildAdapterPosition(view));
                if (targetClass != EmptyFooterViewHolder.class && targetClass != ErrorPageViewHolder.class) {
                    if (targetClass == BannerViewHolder.class) {
                        outRect.top = outRect.bottom = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
                        outRect.left = outRect.right = space;
                    } else if (targetClass == HotPostsViewHolder.class) {
                        // Positions 1 and 2 are the first hot-post row right after the entry row
                        // at position 0, so they get no top gap and their bottom is left as passed
                        // in.
                        int currentPosition = parent.getChildAdapterPosition(view);
                        if (currentPosition == 1 || currentPosition == 2) {
                            outRect.top = 0;
                        } else {
                            outRect.top = space;
                            outRect.bottom = space;
                        }
                        // Cast assumes the grid layout manager was given a TuoSpanSizeLoopup; any
                        // other lookup throws ClassCastException here.
                        TuoSpanSizeLoopup tuoSpanSizeLoopup = (TuoSpanSizeLoopup) gridLayoutManager.getSpanSizeLookup();
                        int spanIndex = tuoSpanSizeLoopup.getPrevTotalSpanSize(currentPosition);//这里之所以是getPrefTotalSpanSize而不是getSpanIndex，因为有的时候会有很多单单占一行的情况,不能简单的获取getSpanIndex
                        int spanSize = tuoSpanSizeLoopup.getSpanSize(currentPosition);
                        // Example with a span count of 2: spans before the item total 3 and its
                        // span size is 1, so (3 + 1) % 2 is 0, it is the right column, and it gets
                        // space / 2 on the left and space on the right; a total of 2 gives 3 % 2 =
                        // 1, the left column, with the halves swapped.
                        if ((spanIndex + spanSize) % gridLayoutManager.getSpanCount() == 0) {//该项结束于最后一列，即右列
                            outRect.left = space / 2;
                            outRect.right = space;
                        } else {
                            outRect.left = space;
                            outRect.right = space / 2;
                        }
                    }
                }
            }
        };
    }

    //设置数据组装方式
    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex() {
            @Override
            public void assembly(Object orignal, ArrayList<WaterfallViewDataObject> viewDataObjectArrayList, int currentPosition, boolean isEnd, boolean isShowToken) {
                if (orignal instanceof ForumDetailResponse) {
//                    推荐贴
                    ForumDetailResponse forumDetailResponse = (ForumDetailResponse) orignal;
                    List<PostWaterfallResponse> postWaterfallResponses = forumDetailResponse.getRecommendPosts();
                    if (ListUtils.isNotEmpty(postWaterfallResponses)) {
                        // The entry row comes before the posts so that, on the first page, hot
                        // posts land at positions 1 and up, which the decoration relies on.
                        WaterfallViewDataObject hotEntryObject = new WaterfallViewDataObject(EntryViewHolder.class, getHotEntry());
                        viewDataObjectArrayList.add(hotEntryObject);
                        int size = postWaterfallResponses.size();
                        for (int i = 0; i < size; i++) {
                            WaterfallViewDataObject hotPostObject = new WaterfallViewDataObject(HotPostsViewHolder.class, postWaterfallResponses.get(i));
                            hotPostObject.addParam("anaylyzeSourse", getDescription());
                            viewDataObjectArrayList.add(hotPostObject);
                        }
                        // A 10dp split line closes the recommended section; the banner section
                        // below ends the same way.
                        WaterfallViewDataObject splitLineObject = new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.dp2px(10.0F)));
                        viewDataObjectArrayList.add(splitLineObject);
                    }
//                    广告
                    if (ListUtils.isNotEmpty(forumDetailResponse.getBannerInfos())) {
                        // The whole banner list becomes one row, carrying the analytics source, an
                        // ads name prefix and a height parameter read by the banner holder.
                        WaterfallViewDataObject hotEntryObject = new WaterfallViewDataObject(BannerViewHolder.class, forumDetailResponse.getBannerInfos());
                        hotEntryObject.addParam("anaylyzeSourse", getDescription());
                        hotEntryObject.addParam("EXTRA_ADS_PREFIX", "通栏_");
                        hotEntryObject.addParam("viewHeight",0.28169015f);
                        viewDataObjectArrayList.add(hotEntryObject);
                        WaterfallViewDataObject splitLineObject = new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.dp2px(10.0F)));
                        viewDataObjectArrayList.add(splitLineObject);
                    }
//                    最新动态
                    List<PostWaterfallResponse> newestPosts = forumDetailResponse.getNewestPosts();
                    if (ListUtils.isNotEmpty(newestPosts)){
                        // One PostsFragment instance is used only as a helper to build every
                        // newest-post row in this page.
                        PostsFragment postsFragment=new PostsFragment();
                        WaterfallViewDataObject newestEntryObject = new WaterfallViewDataObject(EntryViewHolder.class, getNewestEntry());
                        viewDataObjectArrayList.add(newestEntryObject);
                        int size = newestPosts.size();
                        for (int i = 0; i < size; i++) {
                            // The last argument is passed as true for every post, regardless of
                            // this method's isEnd and isShowToken arguments.
                            postsFragment.realAssembly(newestPosts.get(i),viewDataObjectArrayList,currentPosition,true);
                        }
                    }
                } else if (orignal instanceof PostWaterfallResponse) {
                    // Later pages deliver single posts, which are built with the same helper as
                    // the newest-posts section.
                    PostsFragment postsFragment=new PostsFragment();
                    postsFragment.realAssembly((PostWaterfallResponse) orignal, viewDataObjectArrayList, currentPosition,true);
                }
            }
        };
    }

    /**
     * Header for the recommended section: icon, title, arrow and a right-hand link, all sized from
     * host dimension resources.
     */
    public ExpandSettingItemView.Config getHotEntry() {
        ExpandSettingItemView.Config config = new ExpandSettingItemView.Config();
        config.isShowArrow = true;
        config.isShowIcon = true;
        config.leftIconRes = R.drawable.icon_post_hot_musicnote;
        config.leftContent = "精品推荐";
        config.leftTextSize = DisplayUtil.getHostDimensionPixelSize(R.dimen.sp_16);
        config.leftMargin = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5);
        config.arrowRes = R.drawable.arrow_right_black;
        config.rightContent = "查看全部";
        config.rightMargin = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5);
        config.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires fragment arguments holding "forumId" and "actionBarTitle";
                // getArguments() returning null here throws when the header is tapped.
                Long forumId = getArguments().getLong("forumId");
                String forumName = getArguments().getString("actionBarTitle");
                if (forumId != null)
                    getContext().startActivity(IntentUtils.redirectToForumRecommend(getContext(), forumId, forumName));
            }
        };
        return config;
    }

    /**
     * Header for the newest section; it has no arrow and sets no click listener, so tapping it
     * does nothing.
     */
    public ExpandSettingItemView.Config getNewestEntry() {
        ExpandSettingItemView.Config config = new ExpandSettingItemView.Config();
        config.isShowIcon = true;
        config.leftIconRes = R.drawable.icon_post_hot_musicnote;
        config.leftContent = "最新动态";
        config.leftTextSize = DisplayUtil.getHostDimensionPixelSize(R.dimen.sp_16);
        config.leftMargin = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5);
        config.isShowArrow = false;
        return config;
    }
}
