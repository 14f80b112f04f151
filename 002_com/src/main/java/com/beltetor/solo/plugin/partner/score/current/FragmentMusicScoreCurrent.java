/*
 * Loads the scores attached to one lesson plan with a single unpaginated GET and turns each into
 * list rows. The request uses the session user id and the lessonPlanId argument; the callback
 * hands the list to the inner list fragment and adds an add-score footer when it is empty.
 * assembly prepends a divider before the first item and tags every row with the selectMode
 * argument for VHMusicScoreCurrent.
 */
package com.beltetor.solo.plugin.partner.score.current;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.ListUtils;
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

public class FragmentMusicScoreCurrent extends SimpleFragment {
    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public String getUrl() {
                // Locale.US keeps the ids as plain ASCII digits; for user 7 and plan 42 the path
                // is /api/v1.0/users/7/musicbook/getMusicSongForLessonPlan?lessonPlanId=42.
                return String.format(Locale.US, "/api/v1.0/users/%d/musicbook/getMusicSongForLessonPlan?lessonPlanId=%d", UserSession.getInstance().getUserId(), getArguments().getLong("lessonPlanId"));

            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public BizCallback getCallBack() {
                BizCallback my = new BizCallback<ArrayList<LessonPlanMusicSongResponse>>() {
                    @Override
                    public void onBizSuccess(ArrayList<LessonPlanMusicSongResponse> o) {
                        loadData((ArrayList) o);
                    }

                    public void loadData(ArrayList<LessonPlanMusicSongResponse> musicSongResponses) {
                        // Marked as both first and last page, since this endpoint has no paging.
                        getInnerFragment().receiveData(musicSongResponses, true, true);
                        // With no scores, a footer from EmptyScoreViewFactory offers to add one to
                        // this lesson plan.
                        if (ListUtils.isEmpty(musicSongResponses)) {
                            EmptyScoreViewFactory emptyViewFactory = new EmptyScoreViewFactory();
                            getInnerFragment().getAdapter().customEmptyFooter(emptyViewFactory.createEmptyView(getContext(), getArguments().getLong("lessonPlanId")));
                        }
                    }
                };
                return my;
            }

            @Override
            public TypeReference getTypeReference() {
                // Tells the parser to read the body as a TuoResult wrapping this list, matching
                // the callback type.
                return new TypeReference<TuoResult<ArrayList<LessonPlanMusicSongResponse>>>() {
                };
            }

            @Override
            public boolean pagenation() {
                // No paging, which matches getMorePageNetwork returning null.
                return false;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return null;
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription);
        // Only the first item gets a split line ahead of it, so the divider appears once at the
        // top of the list.
        if (isFirst) {
            // 增加分割线
            SplitLineViewHolder.Config splitLineConfig = new SplitLineViewHolder.Config(DimenUtils.dp2px(24), DimenUtils.dp2px(24), DimenUtils.dp2px(0.5f), 2134507982);
            WaterfallViewDataObject splitLine = new WaterfallViewDataObject(SplitLineViewHolder.class, splitLineConfig);
            outputs.add(splitLine);
        }

        // selectMode rides in the row's parameter map; the view holder reads it to choose between
        // returning the song and opening its detail page.
        HashMap<String,Object> stringHashMap = new HashMap<String,Object>();
        stringHashMap.put("selectMode", getArguments().getBoolean("selectMode"));
        WaterfallViewDataObject downloadWaterfallItem = new WaterfallViewDataObject(VHMusicScoreCurrent.class,
                input,stringHashMap);
        outputs.add(downloadWaterfallItem);
    }
}
