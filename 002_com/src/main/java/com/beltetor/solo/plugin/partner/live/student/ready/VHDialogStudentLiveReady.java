/*
 * One row of the waiting dialog's three-step timeline. Index 0 prompts adding a music score, 1
 * shows when the room opens, and 2 shows the lesson start. bindData reads the ids put in by
 * LiveReadyProvider, then a refresh method sets the step number, title, description and which
 * dashed connector lines appear. The first row hides its top line and the last row its bottom
 * line, so the three rows join into one path. While attached to a window, the holder is registered
 * with the event bus.
 */
package com.beltetor.solo.plugin.partner.live.student.ready;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.utils.DateUtils;
import com.beltetor.solo.plugin.partner.live.student.ready.dto.LiveRoomStatusResponse;
import com.beltetor.solo.plugin.partner.view.DashVerticalLine;
import com.beltetor.solo.router.RouterHelper;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_dialog_student_live_ready)
public class VHDialogStudentLiveReady extends WaterfallRecyclerViewHolder {
    /**
     * These values are the indexes bindData switches on. Any other index leaves the row's views
     * untouched.
     */
    public static final int CONTENT_SCORE = 0;
    public static final int CONTENT_ENTER_ROOM = 1;
    public static final int CONTENT_BEGIN_CLASS = 2;

    @BindView(R.id.dvl_top)
    DashVerticalLine dvlTop;
    @BindView(R.id.dvl_bottom)
    DashVerticalLine dvlBottom;
    @BindView(R.id.tv_pos)
    TextView tvPos;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_score)
    TextView tvScore;
    private long lessonPlanId;
    private long studentId;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on attach and is undone on detach, so a recycled, off-screen row
        // holds no event bus subscription.
        EventBusUtils.register(this);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);

    }

    @Override
    public void bindData(int i, Object o, Context context) {
        // Null data leaves the row showing whatever it was last bound to.
        if (o != null) {
            // Expects the params to hold Long values. A missing param would make the unboxing cast
            // throw NullPointerException.
            lessonPlanId = (long)getParam("lessonPlanId");
            studentId = (long)getParam("studentId");
            final LiveRoomStatusResponse liveRoomStatusResponse = (LiveRoomStatusResponse)o;

            if (i == CONTENT_SCORE) {
                refreshContentScore(liveRoomStatusResponse);

            }else if (i == CONTENT_ENTER_ROOM) {
                refreshContentEnterRoom(liveRoomStatusResponse);

            }else if (i == CONTENT_BEGIN_CLASS) {
                refreshContentBeginClass(liveRoomStatusResponse);

            }
        }
    }

    private void refreshContentBeginClass(LiveRoomStatusResponse liveRoomStatusResponse) {
        dvlTop.setVisibility(View.VISIBLE);
        dvlBottom.setVisibility(View.GONE);
        tvScore.setVisibility(View.GONE);
        tvPos.setText("3");
        tvTitle.setText(DateUtils.formatDateTimeChinese(liveRoomStatusResponse.getPlanningStartDate()));
        tvDesc.setText("开始课程");
    }

    private void refreshContentEnterRoom(LiveRoomStatusResponse liveRoomStatusResponse) {
        dvlTop.setVisibility(View.VISIBLE);
        dvlBottom.setVisibility(View.VISIBLE);
        tvScore.setVisibility(View.GONE);
        tvPos.setText("2");
        tvTitle.setText(DateUtils.formatDateTimeChinese(liveRoomStatusResponse.getCanEnterRoomDate()));
        tvDesc.setText("进入教室");
    }

    private void refreshContentScore(final LiveRoomStatusResponse liveRoomStatusResponse) {
        // INVISIBLE rather than GONE keeps the line's space, so the step number stays aligned with
        // the other rows.
        dvlTop.setVisibility(View.INVISIBLE);
        dvlBottom.setVisibility(View.VISIBLE);
        tvScore.setVisibility(View.VISIBLE);

        refreshScoreStatus(liveRoomStatusResponse);
        tvPos.setText("1");
        tvTitle.setText("还未到开始时间");
        tvDesc.setText("先添加乐谱吧");

        // The click opens the score screen with both ids. It then redraws from the same status
        // object, so the label changes only after a newer status with songs is bound.
        tvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.build("/live/music_score")
                        .withLong("lessonPlanId", lessonPlanId)
                        .withLong("studentId", studentId)
                        .navigation();
                refreshScoreStatus(liveRoomStatusResponse);
            }
        });
    }

    private void refreshScoreStatus(LiveRoomStatusResponse liveRoomStatusResponse) {
        // A song count above 0 shows the grey "added" state. A count of 0 shows the blue add
        // button.
        if (liveRoomStatusResponse.getMusicSongCount() > 0) {
            tvScore.setText("已添加乐谱");
            tvScore.setBackgroundResource(R.drawable.cor_rect_4_white_two_bg);
            tvScore.setTextColor(DimenUtils.getColor(context, R.color.greyish));
        }else {
            tvScore.setText("添加乐谱");
            tvScore.setBackgroundResource(R.drawable.cor_rect_4_very_light_blue_bg);
            tvScore.setTextColor(DimenUtils.getColor(context, R.color.bright_light_blue));
        }
    }

    public VHDialogStudentLiveReady(View itemView) {
        super(itemView);
        // Each row is full width and fixed at 69 dp high, whatever the layout asks for.
        ViewGroup.LayoutParams tempParam = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(69));
        itemView.setLayoutParams(tempParam);
    }
}
