/*
 * Base view for an audio player row that hands playback to a background audio service and polls
 * that service to drive a seek bar. playAudio stops the global video player and restarts the
 * service with data. handleMessage with what 2 calls getProgressAndPassedTime, which refreshes
 * totalTime, currentPostion, passedTime and progress, updates the bar and posts another 2 after
 * 200 ms. The loop keeps going only while the service is started and its current id matches this
 * view's opus id. The constructors leave handler null, so a subclass must assign it, and set data,
 * before polling starts.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.BaseComponentUtils;

/**
 * 音频播放器
 */
public abstract class CommonAudioMediaPlayer extends RelativeLayout implements Handler.Callback{
	protected Handler handler;
	protected OpusInfo data;
	protected SeekBar progressBar;
	protected ImageView playBtn;
	protected int progress = 0;
	protected long totalTime = 0;
	protected long passedTime = 0;
	protected int currentPostion = 0;

	public CommonAudioMediaPlayer(Context context) {
		super(context);
	}

	public CommonAudioMediaPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns the view to its idle state: playBtn is selected and the bar is cleared and disabled.
	 * passedTime is left as it was.
	 */
	public void reset() {
		currentPostion = 0;
		progress = 0;
		playBtn.setSelected(true);
		progressBar.setProgress(0);
		progressBar.setSecondaryProgress(0);
		progressBar.setEnabled(false);
		totalTime = 0;
		playBtn.setVisibility(View.VISIBLE);
	}

	protected void playAudio(Context context) {
		GlobleVideoPlayer.getInstance().stopNoCallback();
		if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME)) {
			// A running service that is not idle is reset before the new start intent, so the
			// previous track is stopped first.
			if (AudioMediaPlayService.getInstance() != null && !AudioMediaPlayService.getInstance().isIdle()) {
				AudioMediaPlayService.getInstance().reset();
			}
		}
		Intent intent = BaseComponentUtils.generateAudioMediaPlayServiceIntent(data);
		context.startService(intent);

	}

	/**
	 * Formats whole seconds as mm:ss. For example, 125 gives minutes 2 and seconds 5, so the
	 * result is "02:05". Zero or negative gives "00:00", and minutes are not capped, so 6000 gives
	 * "100:00".
	 */
	protected String parseNum(long time) {
		String passedTimeString = "";
		if (time <= 0) {
			passedTimeString = "00:00";
		} else {
			int passedTimeMinute = (int) (time / 60);
			int passedTimeSecond = (int) (time - passedTimeMinute * 60);
			StringBuilder time_Num = new StringBuilder();
			if (passedTimeMinute < 10) {
				time_Num.append("0");
			}
			time_Num.append(passedTimeMinute);
			time_Num.append(":");
			if (passedTimeSecond < 10) {
				time_Num.append("0");
			}
			time_Num.append(passedTimeSecond);
			passedTimeString = time_Num.toString();
		}
		return passedTimeString;
	}

	/**
	 * Prefers the opus time in milliseconds and falls back to the service duration only when data
	 * or its time is null. totalTime is overwritten only with a positive value, so an opus time
	 * under 1000 ms keeps the old value and does not fall back.
	 */
	protected void getTotalTime() {
		if (data != null && data.getTime() != null) {
			int totalTimeTemp = data.getTime().intValue() / 1000;
			if (totalTimeTemp > 0) {
				this.totalTime = totalTimeTemp;
			}
		} else {
			if (AudioMediaPlayService.getInstance() != null) {
				int totalTimeTemp = AudioMediaPlayService.getInstance().getDuration() / 1000;
				if (totalTimeTemp > 0) {
					this.totalTime = totalTimeTemp;
				}
			}
		}
	}

	protected void updateProgress() {
		progressBar.setProgress(progress);
	}

	protected void getProgressAndPassedTime() {
		getTotalTime();
		currentPostion = AudioMediaPlayService.getInstance().getCurrentPosition() / 1000;
		passedTime = currentPostion;
		if (totalTime != 0) {
			// Percent played: 45 s of 180 s gives 25. This is skipped while totalTime is 0, which
			// leaves the previous progress.
			progress = Math.round(currentPostion * 100f / totalTime);
		}
		updateProgress();
		handler.sendEmptyMessageDelayed(2, 200);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				if (BaseComponentUtils.isServiceStarted(getContext(), BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentId())) {
					getProgressAndPassedTime();
				}
				break;
		}
		return true;
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	public OpusInfo getData() {
		return data;
	}

}
