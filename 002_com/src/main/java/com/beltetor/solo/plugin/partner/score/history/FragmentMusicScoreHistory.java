/*
 * Lists a student's past score songs page by page, with a split line above the first row. The
 * first-page request setup builds a GET URL from the current user and the "studentId" argument.
 * Its callback passes each page to the inner fragment and adds an empty-state footer when a page
 * has no data. assembly then turns each song into a row whose view holder receives the
 * "selectMode" argument. getArguments() must be non-null; missing keys read as 0 or false.
 */
package com.beltetor.solo.plugin.partner.score.history;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.plugin.partner.score.current.VHMusicScoreCurrent;
import com.beltetor.solo.plugin.partner.score.dto.LessonPlanMusicSongResponse;
import com.beltetor.solo.plugin.partner.score.empty.EmptyScoreViewFactory;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class FragmentMusicScoreHistory extends SimpleFragment {
    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Locale.US keeps the ids as ASCII digits; without a "studentId" argument the
                // query asks for studentId=0.
                return String.format(Locale.US, "/api/v1.0/users/%d/musicbook/getStudentHistoryMusicSongList?studentId=%d",
                        UserSession.getInstance().getUserId(), getArguments().getLong("studentId"));
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public BizCallback getCallBack() {
                return new BizCallback<PaginationResult<ArrayList<LessonPlanMusicSongResponse>>>() {
                    @Override
                    public void onBizSuccess(PaginationResult<ArrayList<LessonPlanMusicSongResponse>> bizData) {
                        bindPage(bizData);
                    }

                    public void bindPage(PaginationResult<ArrayList<LessonPlanMusicSongResponse>> data) {
                        // The page counts as first only when its pageIndex is 1, and as last when
                        // no more pages remain; pageIndex 1 with no more pages is both.
                        getInnerFragment().receiveData(data.getPageData(),
                                data.getPagination().getPageIndex() == 1,
                                !data.getPagination().hasMorePages());

                        // The check runs on every page. The footer is built from the
                        // "lessonPlanId" argument, which reads as 0 when absent.
                        if (ListUtils.isEmpty(data.getPageData())) {
                            EmptyScoreViewFactory scoreEmptyViewHelper = new EmptyScoreViewFactory();
                            getInnerFragment().getAdapter().customEmptyFooter(
                                    scoreEmptyViewHelper.createEmptyView(getContext(),getArguments().getLong("lessonPlanId")));
                        }
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // This must match the type onBizSuccess takes. Changing one type without the other
                // throws ClassCastException there.
                return new TypeReference<TuoResult<PaginationResult<ArrayList<LessonPlanMusicSongResponse>>>>() {
                };
            }

            // Returning true turns on paging for this request.
            @Override
            public boolean pagenation() {
                return true;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return null;
    }

    @Override
    protected void assembly(Object cell, ArrayList<WaterfallViewDataObject> dataSource, boolean isLast, boolean isFirst, String nextPageUrl) {
        super.assembly(cell, dataSource, isLast, isFirst, nextPageUrl);
        // When isFirst is true, a split-line row goes in ahead of this cell's row.
        if (isFirst) {
            // The config gets two 24dp sizes, a 0.5dp size and a packed int; DimenUtils converts
            // the dp values to pixels.
            SplitLineViewHolder.Config config = new SplitLineViewHolder.Config(
                    DimenUtils.dp2px(24),
                    DimenUtils.dp2px(24),
                    DimenUtils.dp2px(0.5f),
                    2134507982);
            dataSource.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config));
        }

        // A missing "selectMode" argument reads as false.
        HashMap<String, Object> config = new HashMap<>();
        config.put("selectMode",getArguments().getBoolean("selectMode"));
        // The row carries the song cell plus the config map for its view holder.
        dataSource.add(new WaterfallViewDataObject(VHMusicScoreCurrent.class, cell,config));
    }
}
