/*
 * Shows one user's live-course strip inside a waterfall feed: a header that opens the user's
 * teacher store and a horizontal list filled by UserLiveCourseListAdapter. Each bind builds a new
 * adapter from the bound PostWaterfallResponse and gives it the analytics label read from the
 * holder's params. The same label feeds the exposure content this holder reports.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltetor.library.analyze.ads.AdsUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = 2131690252)
public class UserLiveCourseVH extends WaterfallRecyclerViewHolder {
    private RelativeLayout rlUserLiveCourseHead;
    private RecyclerView rvUserLiveCourseList;
    private UserLiveCourseListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private String analyseMsg;

    public UserLiveCourseVH(View itemView) {
        super(itemView);
        this.rlUserLiveCourseHead = (RelativeLayout) itemView.findViewById(R.id.rl_user_live_course_head);
        this.rvUserLiveCourseList = (RecyclerView) itemView.findViewById(R.id.rv_user_live_course_list);
        // Built once per holder and reattached on every bind. It uses the inherited context field,
        // because the constructor receives no context of its own.
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }


    @Override
    public void bindData(int position, Object data, Context context) {
        final PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) data;
        adapter = new UserLiveCourseListAdapter(postWaterfallResponse, context);
        // The params key is read exactly as "anaylyzeSourse" and passed through nullToEmpty. The
        // adapter and getExposureAnalyzeContent both then use the result.
        analyseMsg = StringUtils.nullToEmpty(this.params.get("anaylyzeSourse"));
        adapter.setAnalyseMsg(analyseMsg);
        rvUserLiveCourseList.setLayoutManager(linearLayoutManager);
        rvUserLiveCourseList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        rlUserLiveCourseHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id comes from the response captured when this listener was set, so the
                // header opens the store of the most recently bound item.
                context.startActivity(IntentUtils.redirectToTeacherStore(context, postWaterfallResponse.getUser().getUserId()));
            }
        });
    }

    @Override
    public String getExposureAnalyzeContent() {
        return AdsUtils.getRecommendLive(analyseMsg);
    }

}
