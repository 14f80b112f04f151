/*
 * Lets the user pick one post to attach to a comment, listing either the user's collected posts or
 * keyword search results, and returns the choice to the calling activity. The DataProvider picks
 * the request by whether the keywords are blank. Collected-post pages arrive in collectCallback,
 * which adds a count header on the first page and advances the page index. Search pages go through
 * the superclass search callback. The inner fragment turns header objects into section rows and
 * everything else into post rows. A PostSelectEvent received over EventBus ends the screen with
 * the chosen post as its result.
 */
package com.beltetor.solo.view.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.SectionBaseResp;
import com.beltetor.solo.event.PostSelectEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.CommentSelectPostVH;
import com.beltetor.solo.viewholder.SectionViewHolder;

import java.util.ArrayList;

/**
 * 【交流】帖子评论-添加帖子
 *
 */
@Description(name = "【交流】帖子评论-添加帖子")
public class CommentSelectPostActivity extends SearchWithRefreshAndActionbarActivity {
    private PostManager postManager;
    private SearchManager searchManager;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> collectCallback;
    /**
     * Query used by both request paths; it carries the current user's id and is reset to page 1,
     * cursor 0 on each refresh.
     */
    private SearchQuery searchQuery;

    @Override
    public String getSearchHint() {
        return "搜索想要添加的帖子";
    }

    @Override
    public SearchQuery getSearchQuery() {
        return searchQuery;
    }

    @Override
    public WaterfallListFragment createFragment() {
        return new CommentSelectPostInnerFragment();
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                searchQuery.pageIndex = 1;
                searchQuery.cursor = 0;
                if (StringUtils.isNotBlank(searchQuery.keywords)) {
                    searchManager.getPostsByKeyword(CommentSelectPostActivity.this, searchQuery, getSearchCallback(), null);
                } else {
                    postManager.getCollectPostsOfMine(CommentSelectPostActivity.this, searchQuery, collectCallback);
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more sends the same requests as a refresh; it moves forward only because
                // the callbacks advance the paging state between calls.
                if (StringUtils.isNotBlank(searchQuery.keywords)) {
                    searchManager.getPostsByKeyword(CommentSelectPostActivity.this, searchQuery, getSearchCallback(), null);
                } else {
                    postManager.getCollectPostsOfMine(CommentSelectPostActivity.this, searchQuery, collectCallback);
                }
            }
        };
    }

    @Override
    public void onSearch(String keyword) {
        super.onSearch(keyword);
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        setLeftText(getString(R.string.cancel), null).setCenterText("添加帖子");
        // Only the cancel text remains on the left of the action bar.
        getLeftImage().setVisibility(View.GONE);
        searchQuery = new SearchQuery();
        searchQuery.userId = AccountManager.getInstance().getUserId();
        postManager = PostManager.getInstance();
        searchManager = SearchManager.getInstance();
        collectCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>>(this) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostWaterfallResponse>> data) {
                boolean isEnd;
                // isEnd mirrors the server pagination flag.
                if (!data.getPagination().hasMorePages()) {
                    isEnd = true;
                } else {
                    isEnd = false;
                }
                ArrayList recieveData = data.getPageData();

                // Only the first page gets the header, and only when the page list exists.
                // Inserting it at index 0 puts it above the posts, for example a header showing a
                // count of 35 above the first page.
                if (baseQuery.pageIndex == 1 && recieveData != null) {
                    //添加header
                    SectionBaseResp sectionBaseResp = new SectionBaseResp();
                    sectionBaseResp.setTitle(String.format("我收藏的帖子 (%d)", data.getPagination().getTotalCount()));
                    recieveData.add(0, sectionBaseResp);
                }

                // The first-page test has to run before the increment below: once page 1 is
                // received, pageIndex becomes 2, so later pages are added to the list instead of
                // replacing it.
                fragment.receiveData(recieveData, baseQuery.pageIndex == 1, isEnd);
                baseQuery.pageIndex++;
                afterOnBizSuccess(data);
            }
        };
        // Ends the loading state after each collected-post response.
        collectCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limit PostSelectEvent delivery to this
        // screen's lifetime.
        EventBusUtil.register(this);
    }

    /**
     * Receives the chosen post over EventBus, returns it under the selectPost key with RESULT_OK
     * and closes the screen, so one event yields exactly one returned post.
     */
    public void onEvent(PostSelectEvent postSelectEvent) {
        PostWaterfallResponse postWaterfallResponse = postSelectEvent.postWaterfallResponse;
        //将结果返回
        Intent data = new Intent();
        data.putExtra("selectPost", postWaterfallResponse);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }


    public static class CommentSelectPostInnerFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                    // Header objects inserted by collectCallback become section rows showing their
                    // title; every other item becomes a post row.
                    if (input instanceof SectionBaseResp) {
                        outputs.add(new WaterfallViewDataObject(SectionViewHolder.class, ((SectionBaseResp) input).getTitle()));
                    } else {
                        outputs.add(new WaterfallViewDataObject(CommentSelectPostVH.class, input));
                    }
                }
            };
        }
    }
}
