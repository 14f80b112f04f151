/*
 * Turns one ranking response into list rows and, when hosted inside DiscoveryRankingListFrg, fills
 * that parent's panel for the current user from the user's own entry. Type 4 differs from the
 * other types in three ways: it gets no RankingHeaderVH row, every page entry becomes a list row
 * instead of all but the first, and the panel shows current rather than last-week rank. All list
 * rows from one call share one params map holding the response's type under rankType.
 */
package com.beltetor.solo.view.userdetail;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.TopUserListResp;
import com.beltetor.solo.dto.TopUserResponse;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.discover.DiscoveryRankingListFrg;
import com.beltetor.solo.viewholder.RankingHeaderVH;
import com.beltetor.solo.viewholder.RankingListItemVH;
import com.beltetor.solo.viewholder.RankingTopVH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopRankingListFrg extends WaterfallListFragment {

    public static final String RANKING_TYPE = "rankingType";

    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorker() {

            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> output, boolean isLast, boolean isFirst) {
                int type = getArguments().getInt(RANKING_TYPE);
                HashMap<String, Object> params = new HashMap<>();
                params.put("rankType", type);
                // The top row is added first on every call, even when the page data is empty or
                // missing.
                output.add(new WaterfallViewDataObject(RankingTopVH.class, (TopUserListResp) input));
                if (((TopUserListResp) input).getType() != 4){
                    output.add(new WaterfallViewDataObject(RankingHeaderVH.class, (TopUserListResp) input));
                }
                // Every RankingListItemVH row added below receives this same map object, so
                // rankType ends up as the response's own type.
                params.put("rankType", ((TopUserListResp) input).getType());
                // Runs before the list rows are built; it only updates the parent fragment and
                // adds nothing to output.
                fillMyReport(((TopUserListResp) input));
                if (((TopUserListResp) input).getTopUserResponseList() != null && ListUtils.isNotEmpty(((TopUserListResp) input).getTopUserResponseList().getPageData())) {
                    List<TopUserResponse> pageData = ((TopUserListResp) input).getTopUserResponseList().getPageData();
                    if (((TopUserListResp) input).getType() != 4){
                        // Starts at index 1, so with 5 entries only 4 rows are added and the first
                        // entry gets no list row.
                        for (int i = 1; i < pageData.size(); i++) {
                            WaterfallViewDataObject waterfallViewDataObject = new WaterfallViewDataObject(RankingListItemVH.class, pageData.get(i));
                            waterfallViewDataObject.params = params;
                            output.add(waterfallViewDataObject);
                        }
                    } else {
                        // Type 4 keeps every entry, so 5 entries give 5 rows.
                        for (int i = 0; i < pageData.size(); i++) {
                            WaterfallViewDataObject waterfallViewDataObject = new WaterfallViewDataObject(RankingListItemVH.class, pageData.get(i));
                            waterfallViewDataObject.params = params;
                            output.add(waterfallViewDataObject);
                        }
                    }
                }

            }

            private void fillMyReport(TopUserListResp response) {
                // When the parent is anything other than DiscoveryRankingListFrg, nothing is
                // updated.
                if (TopRankingListFrg.this.getParentFragment() != null && TopRankingListFrg.this.getParentFragment() instanceof DiscoveryRankingListFrg) {
                    DiscoveryRankingListFrg parentFragment = (DiscoveryRankingListFrg) TopRankingListFrg.this.getParentFragment();

                    // Visibility follows the login state even when the response holds no entry for
                    // the current user; the icon, rank, score and click handler are set only when
                    // that entry is present.
                    parentFragment.setMyReportIsVisible(AccountManager.getInstance().isUserAuthLogined());
                    TopUserResponse topUserResponse = response.getTopUserResponse();
                    if (topUserResponse != null) {
                        parentFragment.setMyIcon(topUserResponse.getIconPath());
                        switch(response.getType()){
                            case 2:
                            case 3:
                                if(topUserResponse.getRank() != null){
                                    // Ranks above 10000 are capped in the text: 12345 shows as
                                    // "10,000+", while 42 shows as "42"; a null rank shows "--".
                                    parentFragment.setMyRank(String.format("上周排名 %s", (topUserResponse.getRank()) > 10000 ? "10,000+" : (topUserResponse.getRank())));
                                } else {
                                    parentFragment.setMyRank("上周排名 --");
                                }
                                break;
                            // Types other than 2, 3 and 4 leave the rank text unchanged.
                            case 4:
                                if(topUserResponse.getRank() != null){
                                    parentFragment.setMyRank(String.format("当前排名 %s", (topUserResponse.getRank()) > 10000 ? "10,000+" : (topUserResponse.getRank())));
                                } else {
                                    parentFragment.setMyRank("当前排名 --");
                                }
                                break;
                        }

                        if (response.getType() == 2) {
                            // Type 2 labels the score as activity and every other type as minutes;
                            // a null score is shown as "0".
                            parentFragment.setMyScore(String.format("%s 活跃度", topUserResponse.getScore() != null ? topUserResponse.getScore() : "0"));
                        } else {
                            parentFragment.setMyScore(String.format("%s min", topUserResponse.getScore() != null ? topUserResponse.getScore() : "0"));
                        }
                        parentFragment.setOnClick(response);
                    }
                }
            }
        };
    }


}
