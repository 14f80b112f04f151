/*
 * A lesson button that shows one of nine states by switching between two layouts of the same
 * inflated view: a training layout with a text label and a right-hand icon, and a download layout
 * with a progress bar and a progress caption. Each public status method records the state in
 * currentBtnStatus, switches the layout through modelTraining or modelDownload, then sets the
 * icon, text, background and clickability. Whether tv_progress_desc is visible is the flag for
 * which layout is showing, so only the two model methods should toggle it.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class DownLoadLessonButton extends RelativeLayout {

    private TextView tv_start;//开始课程文字
    private ImageView iv_btn_right;//按钮右侧图片
    private TextView tv_progress_desc;//进度描述
    private ProgressBar pb_download;
    //状态
    public static final int STATUS_LOCK = 0;//状态---未解锁
    public static final int STATUS_START_PLAY = 1;//状态---开始训练
    public static final int STATUS_UNLOCK_BUT_NOT_DOWNLOAD = 2;//状态---解锁但是没有下载过
    public static final int STATUS_NEED_CONDITION = 3;//状态--需要达成条件解锁
    public static final int STATUS_DOWNLOADING = 4;//状态---下载中
    public static final int STATUS_DOWNLOAD_PAUSE = 5;//状态---下载暂停
    public static final int STATUS_DOWNLOAD_LOW_VERSION = 6;//状态---版本过低
    public static final int STATUS_DOWNLOAD_WAIT = 7;//状态---等待下载下载
    public static final int STATUS_DOWNLOAD_ERROR = 8;//状态---下载失败

    /**
     * Starts at 0, which equals STATUS_LOCK, until some status method is called.
     */
    public int currentBtnStatus;//当前按钮状态

    private String START_TRAINING = "开始训练";
    private String CONTINUE_DOWNLOAD = "点击继续下载";
    private String DOWNLOADING = "下载中...";
    private String WAIT = "等待下载";
    private String LOCK = "未解锁";
    private String ERROR = "下载失败,点击重试";

    /**
     * Last progress passed to statusDownloading, kept so that statusDownloadPause can fall back to
     * it when given 0.
     */
    private int curProgress = 0;//当前进度
    private final boolean alreadyUnlock = true;//默认是解锁的

    /**
     * This is the only constructor, so the button can only be built with an AttributeSet, as when
     * inflated from XML; the background starts dimmed, but clickability is not set here.
     */
    public DownLoadLessonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.btn_download_lesson, this);

        //默认是灭灯的
        btnBgd(false);

        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_progress_desc = (TextView) findViewById(R.id.tv_progress_desc);
        iv_btn_right = (ImageView) findViewById(R.id.iv_btn_right);
        pb_download = (ProgressBar) findViewById(R.id.pb_download);
    }

    //未解锁状态
    public void statusLock() {
        currentBtnStatus = STATUS_LOCK;
        modelTraining();
        btnBgd(false);
        iv_btn_right.setVisibility(VISIBLE);
        iv_btn_right.setSelected(false);
        tv_start.setText(LOCK);
    }


    //准备学习状态
    public void statusStartPlay() {
        currentBtnStatus = STATUS_START_PLAY;
        modelTraining();
        canClick();
        // This runs after modelTraining, which may have made the icon visible, so this call
        // decides the icon's final visibility.
        iv_btn_right.setVisibility(GONE);
        tv_start.setText(START_TRAINING);
    }

    //需要达成某些条件解锁状态
    public void statusNeedCondition(String unlockCase) {
        currentBtnStatus = STATUS_NEED_CONDITION;
        modelTraining();
        canClick();
        iv_btn_right.setVisibility(VISIBLE);
        iv_btn_right.setSelected(false);
        tv_start.setText(unlockCase);
    }

    //版本过低状态
    public void statusLowVersion(String unlockCase) {
        currentBtnStatus = STATUS_DOWNLOAD_LOW_VERSION;
        modelTraining();
        btnBgd(false);
        iv_btn_right.setVisibility(VISIBLE);
        iv_btn_right.setSelected(false);
        tv_start.setText(unlockCase);
    }

    //下载中状态
    public void statusDownloading(int progress) {
        curProgress = progress;
        // Progress goes straight to the ProgressBar, whose range comes from the layout; clicks are
        // disabled while the background stays lit.
        modelDownload(STATUS_DOWNLOADING, progress);
        canNotClick(true);
        iv_btn_right.setVisibility(GONE);
        tv_progress_desc.setText(DOWNLOADING);
    }

    //下载开始
    public void statusDownloadStart() {
        statusDownloading(0);
    }

    //下载暂停状态
    public void statusDownloadPause(int progress) {
        // A progress of 0 means reuse the last downloading value: statusDownloading(42) followed
        // by statusDownloadPause(0) leaves the bar at 42; curProgress itself is not updated here.
        modelDownload(STATUS_DOWNLOAD_PAUSE, progress == 0 ? curProgress : progress);
        iv_btn_right.setVisibility(GONE);
        tv_progress_desc.setText(CONTINUE_DOWNLOAD);
        // Pausing re-enables clicks so the continue-download caption can be tapped.
        canClick();
    }

    //下载等待状态
    public void statusDownloadWait() {
        // Wait and error use the training layout, so they show text instead of the bar even if a
        // download was in progress.
        modelTraining();
        currentBtnStatus = STATUS_DOWNLOAD_WAIT;
        iv_btn_right.setVisibility(GONE);
        tv_start.setText(WAIT);
        canClick();
    }

    //下载错误
    public void statusDownloadError() {
        modelTraining();
        currentBtnStatus = STATUS_DOWNLOAD_ERROR;
        iv_btn_right.setVisibility(GONE);
        tv_start.setText(ERROR);
        canClick();
    }

    //下载完成
    public void statusDownloadFinish() {
        statusStartPlay();
    }

    //解锁但是没有下载状态(准备下载)
    public void statusUnlockButNotDownload() {
        currentBtnStatus = STATUS_UNLOCK_BUT_NOT_DOWNLOAD;
        modelTraining();
        iv_btn_right.setVisibility(VISIBLE);
        // The selected icon sets this state apart from the lock, low-version and condition states,
        // which show it unselected.
        iv_btn_right.setSelected(true);
        tv_start.setText(START_TRAINING);
        canClick();
    }

    //专门针对于下载中的进度处理
    private void modelDownload(int downloadStatus, int progress) {
        currentBtnStatus = downloadStatus;
        if (tv_progress_desc.getVisibility() != VISIBLE) {
            tv_progress_desc.setVisibility(VISIBLE);
            pb_download.setVisibility(VISIBLE);
            iv_btn_right.setVisibility(GONE);
            tv_start.setVisibility(GONE);
        }
        pb_download.setProgress(progress);
    }

    //专门为可训练状态抽出来的
    private void modelTraining() {
        // Restores the training layout only when coming from the download layout; callers then
        // override the icon visibility as needed.
        if (tv_progress_desc.getVisibility() == VISIBLE) {
            tv_progress_desc.setVisibility(GONE);
            pb_download.setVisibility(GONE);
            tv_start.setVisibility(VISIBLE);
            iv_btn_right.setVisibility(VISIBLE);
        }
    }

    //可以点击状态
    private void canClick() {
        setBackgroundColor(getResources().getColor(R.color.redBtnColor));
        setClickable(true);
    }

    //不能点击状态(notLock为true照亮,否则灭灯)
    private void canNotClick(boolean notLock) {
        btnBgd(notLock);
        setClickable(false);
    }

    //背景照亮或灭灯
    private void btnBgd(boolean notLock) {
        if (notLock) {
            setBackgroundColor(getResources().getColor(R.color.redBtnColor));
        } else {
            setBackgroundColor(getResources().getColor(R.color.btnDisable));
        }
    }

    public int getCurrentBtnStatus() {
        return currentBtnStatus;
    }
}
