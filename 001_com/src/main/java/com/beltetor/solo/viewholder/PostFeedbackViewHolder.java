/*
 * Shows a post's feedback text and, when tapped, opens the training plan or course it refers to.
 * The click listener is set in the constructor and reads postExtra, which each bind replaces with
 * the bound post's ext map. "trainingType" 1 opens a training plan and 2 routes to the course
 * player, both keyed by "trainingTypeId". Any other value, or an empty or missing type, does
 * nothing. Bind also applies an optional background color param and extra bottom padding when the
 * "isDetail" param is true.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.Map;

/**
 * 帖子反馈，点击进入对应的训练计划或课程
 */
@TuoViewHolder(layoutId = R.layout.vh_post_feedback, addToViewGroup = true)
public class PostFeedbackViewHolder extends WaterfallRecyclerViewHolder {

    protected View containerView;

    protected TextView tv_postFeedback;
    protected Map<String,String> postExtra;

    private boolean isDetail = false;

    public PostFeedbackViewHolder(View itemView) {
        super(itemView);
        containerView = itemView;
        tv_postFeedback = (TextView) itemView.findViewById(R.id.tv_postFeedback);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null until the first bind, so a tap before then is ignored.
                if(postExtra!=null){
                    String trainingType = postExtra.get("trainingType");
                    if(!StringUtils.isEmpty(trainingType)){
                        // Integer.parseInt throws on a non-numeric type. Both cases also need
                        // "trainingTypeId" to parse as a long. "帖子" is passed as the open source
                        // in both branches.
                        switch (Integer.parseInt(trainingType)){
                            case 1:
                                context.startActivity(IntentUtils.redirectToTrainingPlan(context,Long.parseLong(postExtra.get("trainingTypeId")),"帖子"));
                                break;
                            case 2:
                                FRouter.build("/training/pgc_play").withLong("trainChapterId", Long.parseLong(postExtra.get("trainingTypeId"))).withString("openSource","帖子").navigation();
                                break;
                        }
                    }
                }
            }
        });

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // StringUtils.parseBoolean parses the "isDetail" param.
        isDetail = StringUtils.parseBoolean(this.getParam("isDetail"));
        if (this.getParam("backgroundColor") != null) {
            // The param is cast to Integer and resolved through DisplayUtil.getHostColor, so it
            // must hold an Integer.
            itemView.setBackgroundColor(DisplayUtil.getHostColor((Integer) this.getParam("backgroundColor")));
        }
        if (isDetail) {
            // Only the bottom padding changes, to 15dp; the other three sides keep their current
            // values.
            containerView.setPadding(containerView.getPaddingLeft(),containerView.getPaddingTop(),containerView.getPaddingRight(),DisplayUtil.dp2px(15));
        }
        PostsContentResponse postsContentResponse = (PostsContentResponse) data;
        postExtra = postsContentResponse.getExtMap();
        tv_postFeedback.setText(((PostsContentResponse) data).getContent());
    }
}
