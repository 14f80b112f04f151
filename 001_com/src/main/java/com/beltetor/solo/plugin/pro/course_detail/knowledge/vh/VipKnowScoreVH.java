/*
 * Row holder for a music-score content item. The content text becomes the title, and the ext map's
 * "musicId" and the cover URL feed the score widget. A tap opens the "/member/score" route for
 * that music id. The tap handler is installed only when the row carries chapter, lesson and plan
 * params.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.view.VipMusicScoreWidget;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.Map;

@TuoViewHolder(layoutId = R.layout.vip_item_know_score)
public class VipKnowScoreVH extends WaterfallRecyclerViewHolder {

    private VipMusicScoreWidget vScore;

    private TextView tvTitle;

    /**
     * These key strings match the ones VipKnowledgeFragment passes to addParam on score rows; if
     * they differ, getParam finds nothing and the row is not clickable.
     */
    public static final String KEY_CHAPTER_ID = "CHAPTER_ID";
    public static final String KEY_LESSON_ID = "LESSON_ID";
    public static final String KEY_PLAN_ID = "PLAN_ID";

    public VipKnowScoreVH(View itemView, Context context) {
        super(itemView, context);

        vScore = (VipMusicScoreWidget) itemView.findViewById(R.id.v_score);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data instanceof PostsContentResponse) {
            // A null content leaves the previous title in place.
            if (((PostsContentResponse) data).getContent() != null) {
                tvTitle.setText(((PostsContentResponse) data).getContent());
            }
            final Map<String, String> extMap = ((PostsContentResponse) data).getExtMap();
            if (extMap != null) {
                if (((PostsContentResponse) data).getContentCover() != null && extMap.get("musicId") != null) {
                    // musicId must be a decimal number, because Long.valueOf throws otherwise;
                    // "1024" binds music 1024.
                    vScore.bindData(false, true, Long.valueOf(extMap.get("musicId")), ((PostsContentResponse) data).getContentCover(), 0);
                }
                if (getParam(KEY_CHAPTER_ID) != null && getParam(KEY_LESSON_ID) != null && getParam(KEY_PLAN_ID) != null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The map is read again at click time; only the music id is passed to
                            // the route, not the three params.
                            if (extMap.get("musicId") != null)
                                FRouter.build("/member/score").withLong("musicId", Long.valueOf(extMap.get("musicId"))).navigation();
                        }
                    });
                }
            }
        }
    }
}
