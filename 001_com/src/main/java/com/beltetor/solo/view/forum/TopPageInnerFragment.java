/*
 * Shows the hot tab as a two-column grid. onCreateView swaps in a grid layout manager with a span
 * lookup and an item decoration, and it registers for events and ad tracking. The assembly worker
 * turns a TopPageResponse into an ordered run of rows: banners, titled hot-music and hot-topic
 * sections, and post cards split around a small banner, with an optional course banner and a
 * history-refresh row. Post cards take one span and almost everything else takes both, and the
 * decoration pads each by its column. onEvent edits counters on a matching post in place and
 * refreshes that row, and onDestroyView unregisters from the event bus.
 */
package com.beltetor.solo.view.forum;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.analyze.ads.AdsUtils;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.protocol.mini_video.MiniVideoProviderService;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.TopPageResponse;
import com.beltetor.solo.event.PostCounterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.minivideo.dto.MiniVideoDto;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.selfwidget.recyclerview.TuoSpanSizeLoopup;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.EmptyFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.ErrorPageViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.view.forum.vh_impl.TopPostHotMusicListVHImpl;
import com.beltetor.solo.view.forum.viewholder.TopHistoryRefreshVH;
import com.beltetor.solo.view.forum.viewholder.VHHotTopic;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.viewholder.CommonListHeaderVH;
import com.beltetor.solo.viewholder.HotPostEntertainLiveVH;
import com.beltetor.solo.viewholder.HotPostsViewHolder;
import com.beltetor.solo.viewholder.RecommendUsersContainerViewHolder;
import com.beltetor.solo.viewholder.TopPageCourseViewHolder;
import com.beltetor.solo.viewholder.TopPagePicVH;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.common.VHTitleIOS12Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 讨论--热门Fragment
 */
@Description(name = "【交流】热门")
public class TopPageInnerFragment extends WaterfallListFragment {


    /**
     * Filled by the ARouter inject call in onViewCreated; it is read only for items whose dataType
     * is "26".
     */
    @Autowired
    MiniVideoProviderService miniVideoProviderService;
    protected RecyclerViewWithContextMenu recyclerViewWithContextMenu;
    protected GridLayoutManager gridLayoutManager;
    protected RecyclerView.ItemDecoration itemDecoration;
    /**
     * Two columns: a span size of 1 is a half-width card and a span size of spanCount is a
     * full-width row.
     */
    private final int spanCount = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass view is cast, so it must be a RecyclerViewWithContextMenu for this
        // fragment to work.
        recyclerViewWithContextMenu = (RecyclerViewWithContextMenu) super.onCreateView(inflater, container, savedInstanceState);
        gridLayoutManager = new TuoGridLayoutManager(getContext(), spanCount);
        gridLayoutManager.setSpanSizeLookup(getSizeLookUp());
        recyclerViewWithContextMenu.setBackgroundResource(R.color.white);
        recyclerViewWithContextMenu.setLayoutManager(gridLayoutManager);
        itemDecoration = getItemDecoration();
        recyclerViewWithContextMenu.addItemDecoration(itemDecoration);
        // Registration here is paired with unRegister in onDestroyView; onEvent receives
        // PostCounterEvent through it.
        EventBusUtil.register(this);
        // Two ad slot names are derived from this fragment's Description, and each is registered
        // against it with the value 1.
        AdsDataCollect.getInstance().registerAdsAndFragment(AdsUtils.getBannerName(getDescription()), getDescription(), 1);
        AdsDataCollect.getInstance().registerAdsAndFragment(AdsUtils.getBeltBannerName(getDescription()), getDescription(), 1);
        return recyclerViewWithContextMenu;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Injection runs before the superclass's onViewCreated, so miniVideoProviderService is set
        // before any base-class setup that follows.
        ARouter.getInstance().inject(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Span size is chosen per position from the adapter's view-holder class or data class. The
     * decoration below reuses this lookup to work out which column an item sits in.
     */
    protected TuoSpanSizeLoopup getSizeLookUp() {
        return new TuoSpanSizeLoopup() {
            @Override
            public int getSpanSize(int position) {
                Class classType = getAdapter().getItemViewClassType(position);
                Class dataType = getAdapter().getItemViewDataType(position);
                // post cards sit two per row, everything else takes the full width
                if (classType == HotPostsViewHolder.class || classType == TopPagePicVH.class || classType == HotPostEntertainLiveVH.class
                        || dataType == MiniVideoDto.class) {
                    return 1;
                }
                return spanCount;
            }
        };
    }


    /**
     * Pixel sizes are resolved once when the decoration is built. space is the outer margin and,
     * halved, the gap on the inner side of a card; spaceLarge is the margin on a card's outer
     * side; dpBottom is the gap below most rows.
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        final int space = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
        final int spaceLarge = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_20);
        final int dpBottom = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_30);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The adapter position is looked up twice, once for the view-holder class and once
                // for the data class; both come from the same position.
                Class<? extends WaterfallRecyclerViewHolder> classType = adapter.getItemViewClassType(parent.getChildAdapterPosition(view));
                Class dataType = adapter.getItemViewDataType(parent.getChildAdapterPosition(view));
                // Headers, titles, split lines, error pages, empty footers and the nested
                // horizontal list get no offsets at all. Their own layout or a SplitLineViewHolder
                // provides the spacing.
                if (classType == EmptyFooterViewHolder.class || classType == SplitLineViewHolder.class ||
                        classType == ErrorPageViewHolder.class ||
                        classType == CommonListHeaderVH.class || classType == VHHotTopic.class ||
                        classType == VHTitleIOS12Style.class ||
                        classType == RecycleViewWaterfallVH.class) {
                    return;
                }
                // Every other row except a banner gets the bottom gap, which also applies to the
                // recommend-users row.
                if (classType != BannerViewHolder.class) {
                    outRect.bottom = dpBottom;
                }
                // Banners and the recommend-users row keep zero top and side offsets and span edge
                // to edge.
                if (classType == BannerViewHolder.class ||
                        classType == RecommendUsersContainerViewHolder.class) {
                } else if (classType == TopPageCourseViewHolder.class || classType == LoadingMoreFooterViewHolder.class) {
                    // The course banner and the loading footer are inset by space on the top, left
                    // and right.
                    outRect.top = space;
                    outRect.left = space;
                    outRect.right = space;
                } else {
                    // What remains are the half-width cards, so their side padding depends on
                    // which column they fall in.
                    final int position = parent.getChildAdapterPosition(view);
                    TuoSpanSizeLoopup spanSizeLoopup = (TuoSpanSizeLoopup) gridLayoutManager.getSpanSizeLookup();
                    int prevTotal = spanSizeLoopup.getPrevTotalSpanSize(position);
                    int spanSize = spanSizeLoopup.getSpanSize(position);
                    // The item closes a row when the spans before it plus its own span are a
                    // multiple of 2. For example, if getPrevTotalSpanSize returns 3 and the span
                    // is 1, then 4 % 2 == 0, so the card is in the right column: it gets left
                    // space/2 and a larger right margin. A total of 3 would put it in the left
                    // column, with the sizes mirrored.
                    if ((prevTotal + spanSize) % gridLayoutManager.getSpanCount() == 0) { // is last
                        outRect.left = space / 2;
                        outRect.right = spaceLarge;
                    } else {
                        outRect.left = spaceLarge;
                        outRect.right = space / 2;
                    }
                }
            }
        };
    }

    /**
     * Called through the event bus. The filter both finds and edits the matching post, so the
     * counter change happens during the search and notifyItemChanged then redraws that row.
     */
    public void onEvent(final PostCounterEvent event) {
        int positionByFilter = getAdapter().getPositionByFilter(new ListUtils.FilterFunction<WaterfallViewDataObject>() {

            @Override
            public boolean isMatch(WaterfallViewDataObject data) {
                // Only HotPostsViewHolder rows are checked, and their data is cast to
                // PostWaterfallResponse. This matches the assembly below, which puts
                // NewWaterfallBaseLayout.getData() into those rows.
                if (data.classType == HotPostsViewHolder.class) {
                    PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) data.data;
                    if (postWaterfallResponse.getPostsInfoResponse().getPostsId().equals(event.postId)) {
                        // Type 1 adds one praise and marks the post praised, type 2 reverses that,
                        // type 3 adds one comment and type 5 removes one. Any other type still
                        // matches the post but changes nothing.
                        if (event.type == 1) {
                            postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(1);
                            postWaterfallResponse.setPraise(true);
                        } else if (event.type == 2) {
                            postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(-1);
                            postWaterfallResponse.setPraise(false);
                        } else if (event.type == 3) {
                            postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addCommentNum(1);
                        } else if (event.type == 5) {
                            postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addCommentNum(-1);
                        }
                        // Returning true on an id match stops at this post, whatever the event
                        // type.
                        return true;
                    }
                }
                return false;
            }
        });
        getAdapter().notifyItemChanged(positionByFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onCreateView, so events stop reaching a fragment whose
        // view is gone.
        EventBusUtil.unRegister(this);
    }

    /**
     * The worker is called with each piece of data to append, and it adds zero or more
     * WaterfallViewDataObject rows to dataObjects in display order.
     */
    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex() {

            @Override
            public void assembly(Object data, ArrayList<WaterfallViewDataObject> dataObjects, int serverIndex, boolean isLast, boolean isFirst) {
                // A single layout item becomes one hot-post card carrying its serverIndex and this
                // fragment's Description as parameters.
                if (data instanceof NewWaterfallBaseLayout) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("serverInex", serverIndex);
                    map.put("anaylyzeSourse", getDescription());
                    dataObjects.add(new WaterfallViewDataObject(HotPostsViewHolder.class, ((NewWaterfallBaseLayout) data).getData(), map));
                } else if (data instanceof TopPageResponse) {
                    // A full top page builds the screen top to bottom: top banner, hot music, hot
                    // topics with a posts title, up to six cards, small banner, the remaining
                    // cards, and an optional history row. Each section is skipped when its list is
                    // empty.
                    TopPageResponse topPageResponse = (TopPageResponse) data;
                    if (ListUtils.isNotEmpty(topPageResponse.getTopPostsResponse())) {
                        WaterfallViewDataObject dataObject = new WaterfallViewDataObject(BannerViewHolder.class, topPageResponse.getTopPostsResponse());
                        dataObject.addParam("anaylyzeSourse", getDescription());
                        dataObjects.add(dataObject);
                        // A 20dp white split line separates the top banner from the next section.
                        dataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.dp2px(20f), R.color.white)));
                    }
                    //--------- hotMusic ----------
                    if (ListUtils.isNotEmpty(topPageResponse.getHotMusics())) {
                        // The hot-music section is a title row with a link to the score zone, a
                        // 3dp split line, then a horizontal list row built from the music entries.
                        Class classType = VHTitleIOS12Style.class;
                        Object data2 = VHTitleIOS12Style.Builder.create()
                                .setTitle("热门曲谱")
                                .setDesc("更多")
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FRouter.navigation("/tools/finger_musicScoreZone");
                                    }
                                }).build();
                        dataObjects.add(new WaterfallViewDataObject(classType, data2));
                        WaterfallViewDataObject dataObject = new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.dp2px(3f), R.color.white));
                        dataObjects.add(dataObject);
                        dataObject = new WaterfallViewDataObject(RecycleViewWaterfallVH.class,
                                new TopPostHotMusicListVHImpl(topPageResponse.getHotMusics()));
                        dataObjects.add(dataObject);
                    }
                    //--------- hotTopic----------
                    if (ListUtils.isNotEmpty(topPageResponse.getHotForums())) {
                        // The hot-topic block also adds the title for the posts that follow, so
                        // that title appears only when hot forums are present.
                        Class classType = VHTitleIOS12Style.class;
                        Object data2 = VHTitleIOS12Style.Builder.create()
                                .setTitle("热门话题")
                                .setDesc("更多")
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FRouter.navigation("/forum/post_topic_list");
                                    }
                                }).build();
                        dataObjects.add(new WaterfallViewDataObject(classType, data2));
                        dataObjects.add(new WaterfallViewDataObject(VHHotTopic.class, topPageResponse.getHotForums()));
                        dataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.dp2px(25f), R.color.white)));
                        //---------- hotPosts------------
                        classType = VHTitleIOS12Style.class;
                        data2 = VHTitleIOS12Style.Builder.create()
                                .setTitle("热门帖子")
                                .build();
                        dataObjects.add(new WaterfallViewDataObject(classType, data2));
                    }
                    // i is declared outside both loops and is shared by them, so the second loop
                    // continues where the first one stopped.
                    List<NewWaterfallBaseLayout> receiveResposne = topPageResponse.getBaseLayoutResponseList();
                    int i = 0, size = receiveResposne == null ? 0 : receiveResposne.size();
                    if (ListUtils.isNotEmpty(receiveResposne)) {
                        // At most the first six items are placed before the small banner. With 10
                        // items, indexes 0 to 5 go here and 6 to 9 go after it; with 4 items, all
                        // of them go here and the second loop adds nothing.
                        for (; i < Math.min(6, size); i++) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("serverInex", serverIndex);
                            map.put("serverInex", i);
                            map.put("anaylyzeSourse", getDescription());
                            // The dataType string picks the view holder: "4" gives a post card,
                            // "2" a picture card, "201" a live card and "26" a mini-video card.
                            // Any other value adds no row.
                            if (receiveResposne.get(i).getDataType().equals("4"))
                                dataObjects.add(new WaterfallViewDataObject(HotPostsViewHolder.class, receiveResposne.get(i).getData(), map));
                            else if (receiveResposne.get(i).getDataType().equals("2"))
                                dataObjects.add(new WaterfallViewDataObject(TopPagePicVH.class,
                                        receiveResposne.get(i).getData(), map));
                            else if (receiveResposne.get(i).getDataType().equals("201"))
                                dataObjects.add(new WaterfallViewDataObject(HotPostEntertainLiveVH.class,
                                        receiveResposne.get(i).getData(), map));
                            else if (receiveResposne.get(i).getDataType().equals("26")) {
                                // Mini-video rows come from the injected provider, and they are
                                // added only if it returns a WaterfallViewDataObject; a null
                                // provider or any other result adds no row.
                                if (miniVideoProviderService != null) {
                                    Object viewObject = miniVideoProviderService.getVideoCardForDisucssVHObj
                                            (receiveResposne.get(i).getData());
                                    if (viewObject != null && viewObject instanceof WaterfallViewDataObject) {
                                        dataObjects.add((WaterfallViewDataObject) viewObject);
                                    }
                                }

                            }
                        }
                    }
                    // The small banner carries the Description and an EXTRA_ADS_PREFIX parameter,
                    // and it is followed by a 20dp split line.
                    if (ListUtils.isNotEmpty(topPageResponse.getSmallBanners())) {
                        WaterfallViewDataObject dataObject = new WaterfallViewDataObject(BannerViewHolder.class, topPageResponse.getSmallBanners());
                        dataObject.addParam("anaylyzeSourse", getDescription());
                        dataObject.addParam("EXTRA_ADS_PREFIX", "通栏_");
                        dataObjects.add(dataObject);
                        dataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.dp2px(20f), R.color.white)));
                    }

                    if (ListUtils.isNotEmpty(receiveResposne)) {
                        // This loop maps only "4", "2" and "201"; any other dataType from index 6
                        // onward adds no row.
                        for (; i < size; i++) {
                            // The course banner goes in front of item 8, so it appears only when
                            // the list has at least nine items. With 10 items the order is 6, 7,
                            // course banner, 8, 9.
                            if (i == 8 && ListUtils.isNotEmpty(topPageResponse.getCourseBannerResponseList())) {
                                dataObjects.add(new WaterfallViewDataObject(TopPageCourseViewHolder.class, topPageResponse.getCourseBannerResponseList()));
                            }
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("serverInex", serverIndex);
                            map.put("serverInex", i);
                            map.put("anaylyzeSourse", getDescription());
                            if (receiveResposne.get(i).getDataType().equals("4"))
                                dataObjects.add(new WaterfallViewDataObject(HotPostsViewHolder.class, receiveResposne.get(i).getData(), map));
                            else if (receiveResposne.get(i).getDataType().equals("2"))
                                dataObjects.add(new WaterfallViewDataObject(TopPagePicVH.class,
                                        receiveResposne.get(i).getData(), map));
                            else if (receiveResposne.get(i).getDataType().equals("201"))
                                dataObjects.add(new WaterfallViewDataObject(HotPostEntertainLiveVH.class,
                                        receiveResposne.get(i).getData(), map));
                        }
                    }
                    // A page marked as history ends with a refresh row whose click scrolls the
                    // parent TopFragment to the top and asks it for history.
                    if (topPageResponse.isHistory()) {
                        dataObjects.add(new WaterfallViewDataObject(TopHistoryRefreshVH.class, new TopHistoryRefreshVH.IDataProvider() {
                            @Override
                            public void click() {
                                // The click does nothing unless this fragment is nested inside a
                                // TopFragment.
                                if (getParentFragment() == null) return;
                                if (getParentFragment() instanceof TopFragment) {
                                    TopFragment topFragment = (TopFragment) getParentFragment();
                                    topFragment.scrollToPosition(0);
                                    topFragment.getHistory();
                                }
                            }
                        }));
                    }
                } else if (data instanceof BannerDO) {
                    // A lone BannerDO becomes a single picture card.
                    dataObjects.add(new WaterfallViewDataObject(TopPagePicVH.class, data));
                }
            }
        };
    }

    @Override
    public boolean canShowRefreshHeader() {
        // && binds tighter than ||. The header may show when the list has no children, or when
        // item 0 is fully visible and its top is not above the RecyclerView's top padding.
        return recyclerView.getChildCount() == 0 || recyclerView.getChildCount() > 0
                && gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
                && recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop();
    }

}
