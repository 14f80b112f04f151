/*
 * Holds the classroom status for a lesson as plain serializable fields, each with a getter and
 * setter. The fields are the sheet-music count, the planned start, a status text, the time entry
 * opens, whether entry is allowed, and the cancel button's visibility and text.
 * VHDialogStudentLiveReady reads only the count and the two dates.
 */
package com.beltetor.partner.live.student.ready.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 教室状态
 */

public class LiveRoomStatusResponse implements Serializable {
	/**
	 * 乐谱歌曲数量
	 */
	private int musicSongCount;
	/**
	 * 计划开课时间
	 */
	private Date planningStartDate;
	/**
	 * 当前课程状态描述
	 */
	private String currentStatusDesc;
	/**
	 * 开始进入教室的时间
	 */
	private Date canEnterRoomDate;
	/**
	 * 是否能够进入教室
	 */
	private boolean canEnter;
	/**
	 * 是否展示取消预约按钮
	 */
	private boolean showCancelButton;
	/**
	 * 取消预约文案
	 */
	private String cancelButtonTip;

	/**
	 * A value above zero switches the view holder's score button to its "added" state; zero or
	 * less keeps the "add" prompt.
	 */
	public int getMusicSongCount() {
		return musicSongCount;
	}

	public void setMusicSongCount(int musicSongCount) {
		this.musicSongCount = musicSongCount;
	}

	public Date getPlanningStartDate() {
		return planningStartDate;
	}

	public void setPlanningStartDate(Date planningStartDate) {
		this.planningStartDate = planningStartDate;
	}

	public String getCurrentStatusDesc() {
		return currentStatusDesc;
	}

	public void setCurrentStatusDesc(String currentStatusDesc) {
		this.currentStatusDesc = currentStatusDesc;
	}

	public Date getCanEnterRoomDate() {
		return canEnterRoomDate;
	}

	public void setCanEnterRoomDate(Date canEnterRoomDate) {
		this.canEnterRoomDate = canEnterRoomDate;
	}

	public boolean isCanEnter() {
		return canEnter;
	}

	public void setCanEnter(boolean canEnter) {
		this.canEnter = canEnter;
	}

	public boolean isShowCancelButton() {
		return showCancelButton;
	}

	public void setShowCancelButton(boolean showCancelButton) {
		this.showCancelButton = showCancelButton;
	}

	public String getCancelButtonTip() {
		return cancelButtonTip;
	}

	public void setCancelButtonTip(String cancelButtonTip) {
		this.cancelButtonTip = cancelButtonTip;
	}
}
