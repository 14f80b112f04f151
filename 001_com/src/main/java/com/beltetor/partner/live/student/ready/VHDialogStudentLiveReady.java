/*
 * Shows one of three numbered steps before a live class, built from a LiveRoomStatusResponse, and
 * picks the step by adapter position. Position 0 asks the student to add sheet music, 1 shows when
 * the room can be entered, and 2 shows the planned start. Dashed lines above and below join the
 * rows: the first row has no top line and the last row has no bottom line. The holder is
 * registered with the event bus while attached to the window. On each bind it reads the lesson
 * plan and student ids from holder params, and the score button passes them to the preparation
 * screen.
 */
package com.beltetor.partner.live.student.ready;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.finger.util.DateUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.partner.R;
import com.beltetor.partner.live.student.ready.dto.LiveRoomStatusResponse;
import com.beltetor.partner.timetable.course.CoursePreparationActivity;
import com.beltetor.partner.view.DashVerticalLine;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_dialog_student_live_ready)
public class VHDialogStudentLiveReady extends BaseWaterfallViewHolder {
	/**
	 * Adapter positions double as step kinds, because bindData compares the position against these
	 * values, so rows must be supplied in exactly this order.
	 */
	public static final int CONTENT_SCORE = 0;
	public static final int CONTENT_ENTER_ROOM = 1;
	public static final int CONTENT_BEGIN_CLASS = 2;

	@BindView(R.id.dvl_top)DashVerticalLine dvlTop;
	@BindView(R.id.dvl_bottom)DashVerticalLine dvlBottom;
	@BindView(R.id.tv_pos)TextView tvPos;
	@BindView(com.beltetor.solo.plugin.customer.R.id.tv_title)TextView tvTitle;
	@BindView(com.beltetor.solo.plugin.score.R.id.tv_desc)TextView tvDesc;
	@BindView(R.id.tv_score)TextView tvScore;

	/**
	 * These are rewritten on every bind. The score click listener reads them when the click
	 * happens, not when the listener is created.
	 */
	private long lessonPlanId;
	private long studentId;

	/**
	 * Registration is paired with unregistration in onDetachedFromWindow; if either side is
	 * removed, a detached holder stays subscribed or a reattached one misses events.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBusUtil.register(this);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusUtil.unregister(this);
	}

	public VHDialogStudentLiveReady(View itemView) {
		super(itemView);

		// Replaces the item's layout params: the row matches the parent's width and has a fixed
		// height of 69dp converted to pixels.
		RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(69));
		itemView.setLayoutParams(params);
	}

	@Override
	public void bindData(int position, Object object, Context context) {
		// A null object leaves every view as the previous bind left it.
		if (object != null) {
			// Both params must hold Long values, since casting a missing (null) param to long
			// fails on unboxing.
			lessonPlanId = (long) getParam("partner_lesson_plan_id");
			studentId = (long) getParam("partner_student_id");
			LiveRoomStatusResponse liveRoomStatusResponse = (LiveRoomStatusResponse) object;
			// Any position other than 0, 1 or 2 binds nothing, which leaves the recycled views
			// unchanged.
			if (position == CONTENT_SCORE) {refreshContentScore(liveRoomStatusResponse);}
			else if (position == CONTENT_ENTER_ROOM) {refreshContentEnterRoom(liveRoomStatusResponse);}
			else if (position == CONTENT_BEGIN_CLASS) {refreshContentBeginClass(liveRoomStatusResponse);}
		}
	}

	private void refreshContentBeginClass(LiveRoomStatusResponse liveRoomStatusResponse) {
		dvlTop.setVisibility(View.VISIBLE);
		// GONE rather than INVISIBLE, so the last row gives up the space below its number.
		dvlBottom.setVisibility(View.GONE);
		tvScore.setVisibility(View.GONE);
		tvPos.setText("3");
		tvTitle.setText(DateUtil.format(liveRoomStatusResponse.getPlanningStartDate()));
		tvDesc.setText("开始课程");
	}

	private void refreshContentEnterRoom(LiveRoomStatusResponse liveRoomStatusResponse) {
		dvlTop.setVisibility(View.VISIBLE);
		dvlBottom.setVisibility(View.VISIBLE);
		tvScore.setVisibility(View.GONE);
		tvPos.setText("2");
		tvTitle.setText(DateUtil.format(liveRoomStatusResponse.getCanEnterRoomDate()));
		tvDesc.setText("进入教室");
	}

	private void refreshContentScore(LiveRoomStatusResponse liveRoomStatusResponse) {
		// INVISIBLE keeps the line's space, so the first row lines up with the rows below it even
		// though nothing is drawn above it.
		dvlTop.setVisibility(View.INVISIBLE);
		dvlBottom.setVisibility(View.VISIBLE);
		tvScore.setVisibility(View.VISIBLE);
		refreshScoreStatus(liveRoomStatusResponse);
		tvPos.setText("1");
		tvTitle.setText("还未到开始时间");
		tvDesc.setText("先添加乐谱吧");
		// Setting a new listener on each bind replaces the one from the earlier bind on this
		// recycled view.
		tvScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(CoursePreparationActivity.Companion.getNavigateIntent(context, lessonPlanId, studentId, false));
				// This re-reads the same response object, so the label changes only if that
				// object's musicSongCount has been changed by the time of the click.
				refreshScoreStatus(liveRoomStatusResponse);
			}
		});
	}

	private void refreshScoreStatus(LiveRoomStatusResponse liveRoomStatusResponse) {
		// Any count above zero shows the grey "added" state; zero or a negative count shows the
		// blue "add sheet music" prompt.
		if (liveRoomStatusResponse.getMusicSongCount() > 0) {
			tvScore.setText("已添加乐谱");
			tvScore.setBackgroundResource(R.drawable.cor_rect_4_white_two_bg);
			tvScore.setTextColor(DisplayUtil.getColor(context, R.color.greyish));
		} else {
			tvScore.setText("添加乐谱");
			tvScore.setBackgroundResource(R.drawable.cor_rect_4_very_light_blue_bg);
			tvScore.setTextColor(DisplayUtil.getColor(context, R.color.bright_light_blue));
		}
	}
}
