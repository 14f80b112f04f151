/*
 * Activity screen that records microphone audio for up to five minutes, turns it into MP3 and
 * opens Preview with it, or lets the user pick a local MP3, WAV or M4A file instead. A record tap
 * probes for a working AudioRecord, starts it and launches RecordTask, which streams raw PCM into
 * a timestamped .wav file in the app's music directory until isRecord turns false, then calls the
 * native convert. UI-thread work runs through handleMessage: code 1 is a one-second tick that
 * reposts itself, 9 is the five-minute auto-stop, 6 shows the encoding dialog, and 4 or 5 end with
 * Preview or an error toast. A normal stop leaves isNeedEncode true so the take is encoded, while
 * the delete, close and pause paths clear it first so the task discards both files instead.
 */
package com.beltetor.solo.view.deploy;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.common.Description;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.EffectPopop;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.AudioConverterUtil;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.SoundPlayUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.VideoUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.deploy.utils.UtilsCheckDeploy;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@Description(name = "【交流】帖子编辑-录制音频")
@RuntimePermissions
public class PublishAudio extends TuoActivity implements Handler.Callback {
    private ProgressBar progressBar;
    /**
     * Recorder chosen by findAudioRecord; each stop sets it to null so the next record tap probes
     * again.
     */
    private AudioRecord audioRecord;
    private boolean isAllowVideo;
    private boolean isAllowAudio;
    //采样率
    private static int[] mSampleRates = new int[]{44100, 22050, 16000, 11025, 8000};

    private static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;

    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    private Handler handler;

    private TextView timeCount;

    /**
     * Set by the tick handler once the counter passes 10 seconds; until then recordBtnClicked
     * ignores taps that would stop the recording. Cleared by reset.
     */
    private boolean canStop = false;

    private int audioSource = MediaRecorder.AudioSource.MIC;

    /**
     * Minimum buffer size of the format findAudioRecord settled on; RecordTask allocates its read
     * buffer with this size and asks for that many bytes per read.
     */
    private int bufferSizeInBytes = 0;
    /**
     * RecordTask builds this and mp3Path from one millisecond timestamp, so a take's .wav and .mp3
     * share a base name; mp3Path is instead overwritten by a picked or converted local file.
     */
    public String wavePath;
    public String mp3Path;
    private ImageButton countDownBtn, deleteBtn, localBtn;

    private RecordTask recordTask;

    private ImageView micImage;
    private View minProgress;
    public static String TAG = PublishAudio.class.getName();

    private ImageView smartBarSucks;

    private RelativeLayout top;

    private RelativeLayout publishOperate;
    private int playBufSize = 0;
    /**
     * Volatile because the UI thread clears it to end RecordTask's read loop on the background
     * thread; a plain field gives no guarantee the loop would see the change.
     */
    private volatile boolean isRecord = false;// 设置正在录制的状态
    private ImageView recordBtn;
    /**
     * Tells RecordTask, once its loop ends, whether to run the MP3 encoder or delete the captured
     * files; only stopRecordAndDelete sets it false, and the task sets it back to true after
     * discarding.
     */
    private boolean isNeedEncode = true;
    private String tagName;

    static {
        // convert is native, so its library must be loaded before any instance calls it; the
        // static initializer does this when the class loads.
        System.loadLibrary("mp3lame");
    }

    /**
     * Delegates to the base activity's progress dialog.
     */
    public void setProgressbar(int progress) {
        super.setDialogProgress(progress);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioConverterUtil.load(this, null);
        // Clears the shared playback service, if an instance exists, before this screen starts
        // capturing.
        if (AudioMediaPlayService.getInstance() != null) {
            AudioMediaPlayService.getInstance().clear();
        }
        // Optional hashtag from the caller; it is added to the OpusInfo sent to Preview only when
        // non-empty.
        tagName = getIntent().getStringExtra("tagName");
        this.setContentView(R.layout.publish_audio);
        loadViews();
        this.isAllowVideo = getIntent().getBooleanExtra("isAllowVideo", false);
        this.isAllowAudio = getIntent().getBooleanExtra("isAllowAudio", false);
        if (!isAllowVideo) {
        }
        // Asks for RECORD_AUDIO at creation; a denial ends in onAudioDenied, whose dialog offers
        // only an exit.
        PublishAudioPermissionsDispatcher.onAudioGrantedWithPermissionCheck(this);
    }

    private LinearLayout operateContainer;

    private void loadViews() {
        int screenWidthPx = DisplayUtil.getScreenWidth();

        smartBarSucks = (ImageView) findViewById(R.id.smartbar_sucks);
        top = (RelativeLayout) findViewById(R.id.publish_operate_area);
        publishOperate = (RelativeLayout) findViewById(R.id.publish_operate);
        if (DisplayUtil.hasSmartBar()) {
            top.setVisibility(View.GONE);
            smartBarSucks.setVisibility(View.VISIBLE);
            smartBarSucks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The mic image is made a square as wide as the screen, so the operation panel gets
            // the rest of the height plus the progress bar's height; with a smart bar the top area
            // is hidden and its banner height is not subtracted.
            publishOperate.getLayoutParams().height = DisplayUtil.getScreenHeight()
                    - screenWidthPx + getResources().getDimensionPixelSize(R.dimen.publish_processbar_height);
        } else {
            // Example: a 1080×1920 screen with a 50px banner and a 10px progress bar gives 1920 −
            // 50 − 1080 + 10 = 800px.
            publishOperate.getLayoutParams().height = DisplayUtil.getScreenHeight()
                    - getResources().getDimensionPixelSize(R.dimen.publish_banner_height)
                    - screenWidthPx + getResources().getDimensionPixelSize(R.dimen.publish_processbar_height);
        }
        micImage = (ImageView) findViewById(R.id.publish_audio_mic_pic);
        ViewGroup.LayoutParams micImageParam = micImage.getLayoutParams();
        micImageParam.height = screenWidthPx;
        micImageParam.width = screenWidthPx;
        micImage.setLayoutParams(micImageParam);

        countDownBtn = (ImageButton) this.findViewById(R.id.publish_countdown_btn);
        minProgress = findViewById(R.id.publish_record_min_time);
        operateContainer = (LinearLayout) this.findViewById(R.id.operate_container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) minProgress.getLayoutParams();
        params.leftMargin = screenWidthPx / 30;
        minProgress.setLayoutParams(params);
        timeCount = (TextView) this.findViewById(R.id.publish_time_count);
        progressBar = (ProgressBar) this.findViewById(R.id.publish_record_process);
        recordBtn = (ImageView) this.findViewById(R.id.publish_record_btn);
        localBtn = (ImageButton) this.findViewById(R.id.publish_local_btn);
        deleteBtn = (ImageButton) this.findViewById(R.id.publish_delete_btn);

        // Built on the thread running onCreate, so every message code is handled on the main
        // thread.
        handler = new Handler(this);
        File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // Without an external music directory nothing can be recorded, so the screen closes at
        // once.
        if (externalFilesDir == null) {
            ToastUtil.showErrorToast("获取存储空间失败，请授予存储权限和充足的存储空间");
            finish();
        } else {
            // Checks that storage is writable using a throwaway path named by the current time;
            // the probe path is deleted again when the check passes, and the screen closes when it
            // fails.
            StringBuilder filePath = new StringBuilder(externalFilesDir.getAbsolutePath());
            filePath.append(File.separator);
            filePath.append(System.currentTimeMillis());
            String folderPath = filePath.toString();
            Boolean isSuccess = UtilsCheckDeploy.checkSdCardUseable(folderPath);
            if (!isSuccess) {
                localBtn.setSelected(false);
                deleteBtn.setSelected(false);
                finish();
            } else {
                FileUtils.deleteFile(folderPath);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen starts from the idle layout, showing the local-file button and
        // hiding delete.
        deleteBtn.setVisibility(View.GONE);
        localBtn.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void onCountDownClicked(View view) {
        // Only toggles the selection; startRecord reads it to decide whether to play the countdown
        // sound.
        countDownBtn.setSelected(!countDownBtn.isSelected());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A take in progress is cancelled and its files discarded, so leaving the screen never
        // encodes a partial recording; reset then restores the idle UI even when nothing was
        // recording.
        if (recordTask != null && isRecord) {
            recordTask.cancel(true);
            stopRecordAndDelete();
        }
        reset();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Background capture for one take: writes PCM until isRecord turns false, then encodes or
     * discards, and reports back through handler messages.
     */
    private class RecordTask extends AsyncTask {

        @Override
        protected Integer doInBackground(Object[] objects) {
            // Result codes: 0 means encoded, 1 means discarded by a delete, and -1 means an
            // exception; onPostExecute turns 0 into message 4 and -1 into message 5, and sends
            // nothing for 1.
            Integer result = -1;
            long currentTime = System.currentTimeMillis();
            // The start time doubles as the opus id that message 4 puts into OpusInfo.
            liveRecordOpusId = currentTime;
            wavePath = getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath()
                    + File.separator + currentTime + ".wav";
            mp3Path = getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath()
                    + File.separator + currentTime + ".mp3";
            File file = new File(wavePath);
            // 注意此处 以pcm文件方式输出的音频
            byte[] audiodata = new byte[bufferSizeInBytes];
            // The task reads from the recorder it started with, since a stop sets the field to null.
            AudioRecord recorder = audioRecord;
            FileOutputStream fos = null;
            try {
                if (file.exists()) {
                    file.delete();
                }
                fos = new FileOutputStream(file);// 建立一个可存取字节的文件
                // Exits once stopRecord, stopRecordAndDelete or reset clears isRecord; the bytes
                // already written stay in the file.
                while (isRecord) {
                    int readsize = recorder.read(audiodata, 0, bufferSizeInBytes);
                    // Only the bytes actually read are written; failed reads are skipped.
                    if (readsize > 0) {
                        fos.write(audiodata, 0, readsize);
                    }
                }
                fos.close();// 关闭写入流
                // 将录音保存的wav文件转换为mp3格式
                if (isNeedEncode) {
                    // Message 6 puts up the encoding dialog on the UI thread, because convert runs
                    // here on the background thread and only returns once encoding ends.
                    handler.sendEmptyMessage(6);
                    convert(wavePath, mp3Path);
                    result = 0;
                } else {
                    result = 1;
                    // Removes both the capture and any MP3, then restores the default so the next
                    // take is encoded.
                    deleteFile();
                    isNeedEncode = true;
                }
            } catch (Exception e) {
                // Any failure while writing or encoding leaves result at -1, which shows the retry
                // toast.
                Log.e(TAG, "录音失败", e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                    }
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            Integer result = (Integer) o;
            // A result of 1 sends nothing; the screen stays in whatever state the delete or pause
            // path left it in.
            if (result == 0) {
                handler.sendEmptyMessage(4);
            } else if (result == -1) {
                handler.sendEmptyMessage(5);
            }
        }
    }

    /**
     * Implemented in the mp3lame library; RecordTask passes the captured file and the target .mp3
     * path and counts a normal return as success.
     */
    public native void convert(String wavPath, String mp3Path);

    public void recordBtnClicked(View view) {
        try {
            // When idle, a recorder is probed only if none is held, and if probing finds none the
            // user is pointed to local files. When recording, taps before canStop are ignored.
            if (!isRecord) {
                if (audioRecord == null) {
                    findAudioRecord();
                    if (audioRecord == null) {
                        Toast.makeText(getApplicationContext(), "抱歉您的设备暂不支持音频的录制，可选择从本地上传音频文件", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                startRecord();
                localBtn.setVisibility(View.GONE);
                deleteBtn.setVisibility(View.VISIBLE);
                recordBtn.setSelected(false);
                recordBtn.setImageResource(R.drawable.publish_record_btn_read);
            } else {
                if (canStop) {
                    stopRecord();
                    recordBtn.setImageResource(R.drawable.publish_record_btn_init);
                }
            }
        } catch (Throwable e) {
            // Catches Throwable so a failing recorder call is logged instead of crashing the
            // screen.
            Log.e(TAG, "相机操作异常", e);
        }
    }

    public void localFileBtnClicked(View view) {
        // If no activity can handle GET_CONTENT, starting it throws and the same intent is retried
        // as ACTION_PICK.
        Intent intent = new Intent();
        intent.setType("audio/mpeg;audio/wav;audio/*");//mp3,wav
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, 1);
        }
    }

    private void startRecord() {
        // The countdown sound plays once and the option is deselected, so later takes play it only
        // if it is chosen again.
        if (countDownBtn.isSelected()) {
            SoundPlayUtil.playCountDownSound();
            countDownBtn.setSelected(false);
        }
        //禁用掉按钮
        countDownBtn.setEnabled(false);
        recordTask = new RecordTask();
        // First tick with progress 0 goes out at once; each tick then schedules the next one.
        Message message = handler.obtainMessage(1, 0, 0);
        handler.sendMessage(message);
        // Auto-stop after 300000 ms, which is five minutes and matches the "5:00" shown in the
        // counter.
        handler.sendEmptyMessageDelayed(9, 300000);
        isNeedEncode = true;

        if (audioRecord != null && audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                audioRecord.stop();
            }
            audioRecord.release();
        }
        audioRecord.startRecording();
        // Must be true before execute, otherwise the task's loop could exit at once and leave an
        // empty file.
        isRecord = true;
        recordTask.execute();
    }

    private void stopRecord() {
        recordBtn.setImageResource(R.drawable.publish_record_btn_init);
        // Dropping the pending auto-stop and tick freezes the counter at the stop moment.
        handler.removeMessages(9);
        handler.removeMessages(1);
        // The guard makes a stop with no active take a no-op.
        if (audioRecord != null && isRecord) {
            audioRecord.stop();
            audioRecord.release();
            //设置audioRecord值为null,保证再一次点击开始录制
            audioRecord = null;
            isRecord = false;//停止文件写入
        }
    }

    private void stopRecordAndDelete() {
        handler.removeMessages(9);
        handler.removeMessages(1);
        if (audioRecord != null && isRecord) {
            // Set before isRecord is cleared, so when the task's loop ends it already sees that
            // the take must be discarded.
            isNeedEncode = false;
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
            isRecord = false;//停止文件写入
            // Runs here and again in RecordTask, since the task can still write to the file after
            // this first deletion.
            deleteFile();//删除缓存的音频文件
        }
    }

    /**
     * Removes both capture files if present; if no take has set the paths yet, the File
     * constructor throws on null and the catch swallows it.
     */
    private void deleteFile() {
        try {
            File mp3 = new File(mp3Path);
            if (mp3.exists()) {
                mp3.delete();
            }

            File wav = new File(wavePath);
            if (wav.exists()) {
                wav.delete();
            }
        } catch (Exception e) {
        }


    }

    /**
     * Start time of the current take, written by RecordTask and read when message 4 builds the
     * OpusInfo.
     */
    private long liveRecordOpusId;

    @Override
    public boolean handleMessage(Message msg) {

        // arg1 carries meaning only for message 1, where it is the elapsed seconds.
        int progress = msg.arg1;
        switch (msg.what) {
            // Tick: with the first tick at 0 and each next one 1000 ms later, progress reaches 11
            // after about 11 seconds, which enables stopping and swaps the button image.
            case 1:


                progressBar.setProgress(progress);
                if (progress > 10) {
                    canStop = true;
                    recordBtn.setImageResource(R.drawable.publish_record_btn_recording);
                }
                timeCount.setText(DateParseUtil.parse60(progress) + " | 5:00");
                // Reposting with progress + 1 keeps the counter running until stopRecord or a
                // delete removes message 1.
                Message overtimeMsg = handler.obtainMessage(1, progress + 1, 0);
                handler.sendMessageDelayed(overtimeMsg, 1000);
                break;
            // Encoding finished: describes the MP3 as a live recording whose duration is read from
            // the file, opens Preview and closes this screen.
            case 4:
                OpusInfo opusInfo = new OpusInfo();
                opusInfo.setOpusId(liveRecordOpusId);
                opusInfo.setOpusPath(mp3Path);
                opusInfo.setLocalSelectFilePath(mp3Path);
                opusInfo.setOpusType(1);
                opusInfo.setGmtCreate(new Date());
                opusInfo.setIsLiveRecording(true);
                opusInfo.setTime(VideoUtils.getMillSecondTotalTime(mp3Path));
                if (StringUtils.isNotEmpty(tagName)) {
                    opusInfo.getHashtags().add(tagName);
                }
                Intent intent = new Intent();
                intent.putExtra("opusInfo", opusInfo);
                intent.setClass(this, Preview.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                this.hideProgress();
                finish();
                break;
            // Capture or encoding failed; the screen stays open so the user can retry.
            case 5:
                ToastUtil.showNormalToast(this, "录音失败,请重试");
                this.hideProgress();
                break;
            // Hides the delete button so the take cannot be discarded while it is being encoded.
            case 6:
                this.showProgress("", getApplicationContext().getString(R.string.encoding), true);
                deleteBtn.setVisibility(View.GONE);
                break;
            // Five-minute limit reached; stopping ends the task's loop, so the take is encoded
            // just as after a manual stop.
            case 9:
                stopRecord();
            default:

        }
        // Returning true tells the Handler the message has been handled.
        return true;
    }

    /**
     * Restores the idle UI; clearing isRecord here also ends any running read loop.
     */
    public void reset() {
        isRecord = false;
        canStop = false;
        countDownBtn.setEnabled(true);
        if (deleteAlertDialog != null && deleteAlertDialog.isShowing()) {
            deleteAlertDialog.dismiss();
        }
        countDownBtn.setEnabled(true);
        recordBtn.setImageResource(R.drawable.publish_record_btn_init);
        progressBar.setProgress(0);
        timeCount.setText("0:00 | 5:00");
        deleteBtn.setVisibility(View.GONE);
        localBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The confirm dialog is built once on first use and reused after that.
     */
    public void deleteBtnClicked(View view) {
        if (deleteAlertDialog == null) {
            createDeleteDialog();
        }
        deleteAlertDialog.show();
    }

    public AlertDialog deleteAlertDialog;

    private void createDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认要删除吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            // Confirming removes the tick, discards the take and returns to the idle UI.
            public void onClick(DialogInterface dialog, int which) {
                handler.removeMessages(1);
                stopRecordAndDelete();
                reset();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        deleteAlertDialog = builder.create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        // The request code is not checked, so any OK result is treated as a picked audio file.
        if (resultCode == RESULT_OK) {

            String selectPath = FileUtils.getRealPathFromURI(this, imageReturnIntent.getData());

            // The suffix match is case-sensitive, so a path ending in "MP3" falls through to the
            // format toast; MP3 files are used as they are.
            if (selectPath.endsWith("mp3")) {
                mp3Path = selectPath;
                returnLastActivity();
            }
            //wav格式的音频转码
            else if (selectPath.endsWith("wav")) {
                // WAV is converted to MP3 first; onProgress shows the dialog on each call and
                // onFinish hides it whether or not the conversion succeeded.
                AudioConverterUtil.with(this)
                        .setFile(new File(selectPath))
                        .setAudioFormat(AudioConverterUtil.AudioFormat.MP3)
                        .setConvertCallback(new AudioConverterUtil.IConvertCallback() {
                            @Override
                            public void onSuccess(File convertedFile) {
                                mp3Path = convertedFile.getAbsolutePath();
                                returnLastActivity();
                            }

                            @Override
                            public void onFailure(Exception error) {
                                Toast.makeText(PublishAudio.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFinish() {
                                hideProgress();
                            }

                            @Override
                            public void onProgress(String progress) {
                                showProgress("", "正在转码...", false);
                            }
                        })
                        .convert();
            }
            //m4a格式的音频转码
            else if (selectPath.endsWith("m4a")) {
                // M4A takes the same conversion path as WAV.
                AudioConverterUtil.with(this)
                        .setFile(new File(selectPath))
                        .setAudioFormat(AudioConverterUtil.AudioFormat.MP3)
                        .setConvertCallback(new AudioConverterUtil.IConvertCallback() {
                            @Override
                            public void onSuccess(File convertedFile) {
                                mp3Path = convertedFile.getAbsolutePath();
                                returnLastActivity();
                            }

                            @Override
                            public void onFailure(Exception error) {
                                Toast.makeText(PublishAudio.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFinish() {
                                hideProgress();
                            }

                            @Override
                            public void onProgress(String progress) {
                                showProgress("", "正在转码...", false);
                            }
                        })
                        .convert();
            } else {
                Toast.makeText(this, "请选择mp3或者wav格式文件", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode != RESULT_CANCELED) {
            // Any result other than OK or a cancel gets the same format hint.
            Toast.makeText(getApplicationContext(), "请选择mp3或者wav格式文件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the OpusInfo for a picked file: its id is taken from the current time, not a
     * recording start, and it is marked as not a live recording.
     */
    private void returnLastActivity() {
        OpusInfo opusInfo = new OpusInfo();
        opusInfo.setOpusId(System.currentTimeMillis());
        opusInfo.setOpusPath(mp3Path);
        opusInfo.setLocalSelectFilePath(mp3Path);
        opusInfo.setIsLiveRecording(false);
        opusInfo.setOpusType(1);
        opusInfo.setGmtCreate(new Date());

        if (StringUtils.isNotEmpty(tagName)) {
            opusInfo.getHashtags().add(tagName);
        }

        opusInfo.setTime(VideoUtils.getMillSecondTotalTime(mp3Path));
        Intent intent = new Intent();
        intent.setClass(this, Preview.class);
        intent.putExtra("opusInfo", opusInfo);
        startActivity(intent);
        overridePendingTransition(0, 0);
        this.hideProgress();
        finish();
    }


    private EffectPopop effectPopop;

    public void onEffectClicked(View view) {
        if (effectPopop == null) {
            // The container height is read only on the first click and reused for the popup's
            // whole lifetime.
            int height = operateContainer.getMeasuredHeight();
            effectPopop = new EffectPopop(this, height);
        }
        effectPopop.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }


    public void closeBtnClicked(View view) {
        // Discards a take in progress, if any, before closing; when nothing is recording it only
        // closes.
        stopRecordAndDelete();
        finish();
    }

    /**
     * Tries sample rates from highest to lowest, 16-bit before 8-bit and stereo before mono, and
     * keeps the first AudioRecord that initializes; if none does, audioRecord stays null.
     */
    public void findAudioRecord() {
        short[] audioFormats = new short[]{AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT};
        short[] channelConfigs = new short[]{AudioFormat.CHANNEL_IN_STEREO, AudioFormat.CHANNEL_IN_MONO};
        try {
            for (int rate : mSampleRates) {
                for (short audioFormat : audioFormats) {
                    for (short channelConfig : channelConfigs) {
                        //尝试获取最小缓冲区大小
                        bufferSizeInBytes = AudioRecord.getMinBufferSize(rate, channelConfig, audioFormat);
                        if (bufferSizeInBytes != AudioRecord.ERROR_BAD_VALUE) {
                            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channelConfig, audioFormat, bufferSizeInBytes);
                            // Returning here leaves both audioRecord and bufferSizeInBytes set for
                            // this combination.
                            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                                //真正获取成功
                                return;
                            }
                            // Instances that failed to initialize are released before the next
                            // combination is tried.
                            audioRecord.release();
                            audioRecord = null;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can call onAudioGranted or onAudioDenied.
        PublishAudioPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher when the permission is held or granted; the body is empty because
     * recording is set up on the record tap.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void onAudioGranted() {

    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void onAudioDenied() {
        // The dialog cannot be cancelled, and its only action closes the screen.
        DialogUtil.createAlertDialogWithNoCancel(
                this,
                "权限警告",
                "获取权限失败，请授予应用权限后重试",
                null,
                "退出",
                new CustomAlertDialog.OnBtnClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        finish();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {

                    }
                }
        ).show();
    }
}
