/*
 * Displays and plays one music score for musicId: onCreate wires the views and network callbacks,
 * then either loads a cached score file from FILE_PATH or asks MusicTrackManager for the track,
 * whose callback downloads the file through OkDownloadHelper and passes it to the FingerScoreView.
 * Bottom tabs open popups, built by showSpeed, showControl and showMore and placed by showPopMenu,
 * that change tempo, track settings and transposition directly on the score view. The favourite
 * flag musicFavorite is kept in step between server callbacks, the collect icon and a preference
 * keyed by getScoreKey. Screen-off, a ringing phone and onPause each stop playback through the
 * shared isPlay flag, and onDestroy reports stay time and a viewing event.
 */
package com.beltetor.solo.plugin.score.score.gtp;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.LogUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.PhoneStateChangeEvent;
import com.beltetor.solo.event.VideoPlayEvent;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.score.course.RecommendCourseHintView;
import com.beltetor.solo.plugin.score.score.course.dto.RecommendCourseRequest;
import com.beltetor.solo.plugin.score.score.view.FSTabItem;
import com.beltetor.solo.plugin.score.score.view.FSTrackListAdapter;
import com.beltetor.solo.plugin.score.score.view.FSTrackListLayoutManager;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.DataUploadUtils;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.learn_music.dto.event.HandleMusicScoreEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import beltetor.solo.score.FingerScoreView;
import beltetor.solo.score.android.drawer.main.TGTrackItem;
import beltetor.solo.score.android.view.common.FSProgressDialogListener;
import beltetor.solo.score.android.view.common.ScrollListen;

@Description(name = "【曲谱】曲谱播放页")
@Route(path = "/tools/music_source_detail")
public class TGActivity extends TuoActivity {
    /**
     * Prefix of the preference key that caches the favourite state per score; getScoreKey appends
     * musicId, so musicId 42 gives "SCORE_COLLECT_42".
     */
    public static final String SCORE_COLLECT = "SCORE_COLLECT_";
    private static final String TAG = TGActivity.class.getSimpleName();
    /**
     * Folder checked by checkLocalFile for an already downloaded score; a file there is named
     * musicId followed by getNameByFileType, for example "42Song.gp5".
     */
    private static final String FILE_PATH = "/storage/emulated/0/Android/data/com.beltetor.solo/files/Download/tracks/";
    /**
     * Created in init; showProgress posts through it, so that method needs init to have run first.
     */
    private Handler mHandler;
    /**
     * Static, so the metronome choice outlives this activity and is applied to the next score
     * loaded in the same process, in initTrack's loadSuccess.
     */
    public static boolean isMetronOn = true;
    /**
     * Lets onDestroy skip the stay-time upload when set to false.
     */
    protected boolean needReportTime = true;
    private BroadcastReceiver broadcastReceiver;
    //歌曲是否被当前用户收藏
    private boolean musicFavorite = false;
    private String singer;
    private String musicTitle;
    /**
     * Mirrors whether playback was started from this screen; the screen-off receiver, the
     * phone-ring event and onPause only stop playback when it is true, and the scroll listener
     * hides the scroll-to-top button while it is true.
     */
    private boolean isPlay = false;
    /**
     * File type code read from the "music_type" extra; getNameByFileType maps it to an extension,
     * and onDestroy treats code 11 as an image score.
     */
    private int musicType;
    private MusicTrackManager musicTrackManager = new MusicTrackManager();
    private MusicTrackQuery musicTrackQuery = new MusicTrackQuery();
    private OkDownloadHelper okDownloadHelper = new OkDownloadHelper();
    protected ImageView iv_postCollect;
    /**
     * ARouter field marked for injection from the route's extras; it is copied into
     * musicTrackQuery in init, keys the local file and the favourite preference, and a zero value
     * disables the stay-time upload.
     */
    @Autowired
    protected long musicId;
    private RelativeLayout fsRlRepeat;
    private LinearLayout llTgTab;
    private Button fsBtnBack;
    private RelativeLayout fsRlControl;
    private ImageView fsIvControl;
    private FSTabItem fsTiSpeed;
    private FSTabItem fsTiTrack;
    private FSTabItem fsTiMore;
    private FSTrackListAdapter fsAdapter;
    private RelativeLayout popFsMoreTuneNom;
    private Button popFsMoreTuneLeft;
    private Button popFsMoreTuneRight;
    private TextView popFsMoreTuneShow;
    private TextView popFsSpeedMul1;
    private TextView popFsSpeedMul2;
    private TextView popFsSpeedMul3;
    private TextView popFsSpeedMul4;
    private TextView popFsSpeedMul5;
    private TextView popFsSpeedMul6;
    private ImageView fsIvMoreFeedback;
    private LinearLayout fsTiMoreVariatoU;
    private LinearLayout fsTiMoreVariatoG;
    private ImageView ivFsGuide1;
    private CheckBox fcCbMetronome;
    private Button btnScrollTop;
    private ProgressDialog progressDialog;
    private PopupWindow mpopupWindow;
    private FingerScoreView scoreView;
    private String filePath;


    /**
     * Starts as the "music_instrument_list" extra and is replaced by the tags from the track
     * query; onDestroy joins it into the viewing event.
     */
    private List<String> instrumentTagList;

    private RecommendCourseHintView recommendCourseHintView;

    private OkHttpRequestCallBack<MusicTrackResponse> queryMusicTrackByIdCallback;
    private OkHttpRequestCallBack<Void> favoriteMusicTrackCallback;
    private OkHttpRequestCallBack<Void> cancelFavoriteMusicTrackCallback;
    private OkHttpRequestCallBack<MusicInfoResponse> queryMusicInfoByIdCallBack;

    /**
     * Last track response, kept so the favourite callbacks can post the score's MusicInfoResponse
     * in their events; null until the track query succeeds, in which case the events carry null.
     */
    private MusicTrackResponse mData;

    /**
     * Handles a tap on the first-use guide image over the track tab: it hides the image, clears
     * the guide flag so the track tab opens the list directly next time, and then opens the track
     * list popup.
     */
    View.OnClickListener firstOpenListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == ivFsGuide1) {
                ivFsGuide1.setVisibility(View.GONE);
                PrefUtils.updateHasReadMusicTrack(TGActivity.this, false);
                cleanSelected();
                if (ivFsGuide1.getVisibility() == View.GONE) {
                    showControl();
                }
            }
        }
    };

    /**
     * Shared handler for the bottom bar; each tab first clears the other tabs' selection so only
     * one shows as active, and any exception is logged instead of escaping the click.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Repeat toggles only its own selected look; startCirculation is called on every
                // tap, in both states.
                if (v == fsRlRepeat) {
                    cleanSelected();
                    if (fsRlRepeat.isSelected()) {
                        fsRlRepeat.setSelected(false);
                    } else {
                        fsRlRepeat.setSelected(true);

                    }
                    scoreView.startCirculation();
                } else if (v == fsTiSpeed) {
                    cleanSelected();
                    fsTiSpeed.setSelected(true);
                    showSpeed();
                } else if (v == fsTiTrack) {
                    cleanSelected();
                    fsTiTrack.setSelected(true);
                    // The flag is true until the guide has been dismissed once, so the first visit
                    // shows the guide picture instead of the track list.
                    if (PrefUtils.getHasReadMusicTrack(TGActivity.this)) {
                        ivFsGuide1.setVisibility(View.VISIBLE);
                        showGudiePic();
                        ivFsGuide1.setOnClickListener(firstOpenListener);
                    } else {
                        showControl();
                    }
                } else if (v == fsTiMore) {
                    cleanSelected();
                    fsTiMore.setSelected(true);
                    showMore();
                } else if (v == fsRlControl) {
                    // play() is used as a toggle: it is called after both branches, so when the
                    // view is playing it stops and the recommendation hint reappears, otherwise it
                    // starts, the scroll-to-top button is hidden and the hint is hidden.
                    if (scoreView.isPlaying()) {
                        fsIvControl.setSelected(false);
                        isPlay = false;
                        recommendCourseHintView.setVisibility(View.VISIBLE);
                    } else {
                        fsIvControl.setSelected(true);

                        btnScrollTop.setVisibility(View.GONE);

                        isPlay = true;
                        recommendCourseHintView.setVisibility(View.GONE);
                    }

                    //播放隐藏推荐课程
                    if (recommendCourseHintView.isRecommendShow()) {
                        recommendCourseHintView.showAnimationOff();

                    }
                    scoreView.play();
                } else if (v == fsBtnBack) {
                    onBackPressed();
                }
            } catch (Exception e) {
                LogUtils.e("Error", "Exception happened at TGActivity.OnClickListener： " + e.toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg);
        this.getSupportActionBar().hide();
        FingerScoreView.init(this.getApplicationContext(), false);
        init();
        initCallback();
        listenScreen(this);
        EventBusUtil.register(this);
        // With a cached file the score loads straight from disk and the full track query is
        // skipped, so the favourite state then comes only from the preference read in init; the
        // simple info query below runs in both cases to fill the recommendation hint.
        if (checkLocalFile(musicTitle, musicType, musicId)) {
            scoreView.setScoreTitle(musicTitle);
            scoreView.loadEncodeFile(FILE_PATH + musicId + getNameByFileType(musicTitle, musicType));
        } else {
            musicTrackManager.queryMusicTrackById(this, musicTrackQuery, queryMusicTrackByIdCallback, this);
        }
        musicTrackManager.querySimpleMusicTrackById(this, musicTrackQuery, queryMusicInfoByIdCallBack, this);
        //保持屏幕常亮
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //取出music_instrument_list
        instrumentTagList = (List<String>) this.getIntent().getSerializableExtra("music_instrument_list");
        singer = this.getIntent().getStringExtra("music_singer");

    }

    /**
     * Finds the views, attaches the click handlers, configures the shared popup and the score
     * view's loading and scroll callbacks, then reads the intent extras and the cached favourite
     * state.
     */
    public void init() {
        EventBusUtil.post(new VideoPlayEvent(8));
        scoreView = (FingerScoreView) this.findViewById(R.id.scoreView);
        scoreView.setScoreTitle("");
        fsRlRepeat = (RelativeLayout) this.findViewById(R.id.fs_rl_repeat);
        fsTiSpeed = (FSTabItem) this.findViewById(R.id.fs_ti_speed);
        fsTiTrack = (FSTabItem) this.findViewById(R.id.fs_ti_track);
        fsTiMore = (FSTabItem) this.findViewById(R.id.fs_ti_more);
        fsRlControl = (RelativeLayout) this.findViewById(R.id.fs_rl_control);
        fsIvControl = (ImageView) this.findViewById(R.id.fs_iv_control);
        llTgTab = (LinearLayout) this.findViewById(R.id.ll_tg_tab);
        fsBtnBack = (Button) this.findViewById(R.id.fs_btn_back);
        iv_postCollect = (ImageView) this.findViewById(R.id.iv_postCollect);
        ivFsGuide1 = (ImageView) this.findViewById(R.id.iv_fs_guide_1);
        fcCbMetronome = (CheckBox) this.findViewById(R.id.fc_cb_metronome);
        btnScrollTop = (Button) this.findViewById(R.id.btn_scroll_top);
        ivFsGuide1.setOnClickListener(this.firstOpenListener);
        fsRlRepeat.setOnClickListener(this.onClickListener);
        fsTiMore.setOnClickListener(this.onClickListener);
        fsTiSpeed.setOnClickListener(this.onClickListener);
        fsTiTrack.setOnClickListener(this.onClickListener);
        fsRlControl.setOnClickListener(this.onClickListener);
        fsBtnBack.setOnClickListener(this.onClickListener);

        // Wrapped in NeedLoginAction so the favourite toggle runs only for a logged-in user; it
        // sends cancel when musicFavorite is true and add otherwise, and the matching callback
        // updates the flag.
        NeedLoginAction.NeedLoginActionListener actionListener = new NeedLoginAction.NeedLoginActionListener() {
            @Override
            public void loginedAction(View v) {
                if (musicFavorite) {
                    musicTrackManager.cancelFavouriteMusicTrack(TGActivity.this, musicTrackQuery, cancelFavoriteMusicTrackCallback, TGActivity.this);
                } else {
                    musicTrackManager.doFavouriteMusicTrack(TGActivity.this, musicTrackQuery, favoriteMusicTrackCallback, TGActivity.this);
                }
            }
        };
        btnScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreView.scrollToTop();
                btnScrollTop.setVisibility(View.GONE);
            }
        });
        // Flips the metronome based on the view's current state rather than the checkbox, then
        // stores the result in the static isMetronOn and forces the checkbox to match.
        fcCbMetronome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scoreView.isMetronomeEnable()) {
                    isMetronOn = false;

                } else {
                    isMetronOn = true;
                }
                scoreView.setMetronomeEnabled(isMetronOn);
                fcCbMetronome.setChecked(isMetronOn);
            }
        });

        progressDialog = new ProgressDialog(this);

        // One PopupWindow is reused for every tab's content; showPopMenu swaps its content view,
        // and dismissing it clears the tab selection.
        if (mpopupWindow == null) {
            mpopupWindow = new PopupWindow(this);
            mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(false);
            mpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    TGActivity.this.cleanSelected();
                }
            });
        }


        // The score view drives the loading dialog: show() opens it while a file is parsed, and
        // dismiss() closes it, builds a track adapter from the loaded tracks and resets the tempo
        // to the score's original tempo.
        scoreView.setDialogListener(new FSProgressDialogListener() {
            @Override
            public void show() {
                showLoadingProgress(true, "加载中");

            }

            @Override
            public void dismiss() {
                hideProgress();
                List<TGTrackItem> trackList = scoreView.getTrackList();
                fsAdapter = new FSTrackListAdapter(TGActivity.this, trackList, scoreView);
                scoreView.setTempo(scoreView.getOriginalTempo());
            }

            // Reports the dialog as visible only when it exists and is showing.
            @Override
            public boolean isVisible() {
                if (progressDialog != null) {
                    return progressDialog.isShowing();
                }
                return false;
            }
        });

        // Shows the scroll-to-top button once the score is scrolled more than two screen heights
        // and playback is not running; with a 1920 px screen, scrollY must exceed 3840. It hides
        // only when scrollY returns exactly to 0.
        scoreView.addScrollListener(new ScrollListen.OnScrollListener() {
            @Override
            public void onScroll(float scrollY, float scrollRange) {
                //未播放时再显示
                int screenWidth = DisplayUtil.getScreenHeight();
                if (scrollY > screenWidth * 2 && !isPlay) {
                    btnScrollTop.setVisibility(View.VISIBLE);
                } else if (scrollY == 0) {
                    btnScrollTop.setVisibility(View.GONE);
                }
            }
        });

        mHandler = new Handler();
        musicType = getIntent().getIntExtra("music_type", 0);
        musicTitle = getIntent().getStringExtra("music_title");
        // The query object is shared by the track query, the info query and both favourite calls,
        // so the id must be set here before onCreate starts any of them.
        musicTrackQuery.musicId = musicId;

        iv_postCollect.setOnClickListener(actionListener);
        String id = getScoreKey();
        //页面初始化拿到SP中收藏状态
        musicFavorite = PrefUtils.getFromPrefs(TGActivity.this, id, false);
        MLog.d("TAG_MAIN", "TGActivity->init 是否收藏 " + id + musicFavorite);
        iv_postCollect.setSelected(musicFavorite);

        recommendCourseHintView = (RecommendCourseHintView) findViewById(R.id.recommend_course_view);
    }


    /**
     * Registers a receiver for screen-off that stops playback if isPlay is true, using play() as
     * the toggle; onDestroy unregisters the same receiver.
     */
    public void listenScreen(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        broadcastReceiver = new BroadcastReceiver() {
            private String action;

            @Override
            public void onReceive(Context context, Intent intent) {
                action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    if (isPlay) {
                        fsIvControl.setSelected(false);
                        isPlay = false;
                        scoreView.play();
                    }
                }

            }
        };
        //注册监听
        context.registerReceiver(broadcastReceiver, filter);
    }

    //缓存到本地的loadTrack()
    private void initTrack(String filePath, String musicTitle, int musicType, final long musicId) {
        // Saves the file under the app's external Downloads folder in "tracks", named musicId plus
        // getNameByFileType, so checkLocalFile can find it next time; on success the score is
        // loaded and the static metronome state is applied to the view and checkbox.
        okDownloadHelper.download(this, filePath, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "tracks", musicId + getNameByFileType(musicTitle, musicType), new OkDownloadHelper.FileDownloadListener() {
            @Override
            public void loadSuccess(String filePath, String fileName) {
                scoreView.loadEncodeFile(filePath + File.separator + fileName);
                //同步节拍器状态
                scoreView.setMetronomeEnabled(isMetronOn);
                fcCbMetronome.setChecked(isMetronOn);
            }

            @Override
            public void loadFailure(String path, String msg) {
                hideProgress();
            }
        }, this);

    }

    /**
     * Creates the four network callbacks and opens the loading dialog, which the track query
     * callback, the download failure or the score view's dismiss() later closes.
     */
    private void initCallback() {
        showLoadingProgress(true, "加载中");
        queryMusicTrackByIdCallback = new OkHttpRequestCallBack<MusicTrackResponse>() {
            @Override
            public void onBizSuccess(MusicTrackResponse data) {
                // A null response is ignored, which leaves the loading dialog open.
                if (data != null) {
                    mData = data;
                    hideProgress();
                    musicFavorite = data.isFavorite();
                    MLog.d("TAG_MAIN", "TGActivity->onBizSuccess 查询回掉" + musicFavorite);

                    // Server state wins over the cached preference: it is written back under
                    // getScoreKey and shown on the icon before the download starts.
                    setScoreFavorite(musicFavorite);
                    iv_postCollect.setSelected(musicFavorite);
                    initTrack(data.getMusicInfoResponse().getFilePath(), data.getMusicInfoResponse().getTitle(), data.getMusicInfoResponse().getFileType(), data.getMusicInfoResponse().getMusicId());
                    scoreView.setScoreTitle(data.getMusicInfoResponse().getTitle());
                    AnalyzeUtil.sendEvent(TGActivity.this, EventDesc.e_music_001, "入口页面",
                            AnalyzeUtil.pathFilter("搜索", "帖子详情",
                                    "我的曲谱集", "曲谱专区-最近浏览", "曲谱专区-热门曲谱"), "曲谱名称", data.getMusicInfoResponse().getTitle());

                    MusicInfoResponse musicInfoResponse = data.getMusicInfoResponse();
                    if (null != musicInfoResponse) {
                        List<String> instruments = musicInfoResponse.getInstrumentTags();
                        // Joins the instrument tags with commas for the analytics event, for
                        // example ["guitar", "ukulele"] gives "guitar,ukulele"; an empty or
                        // missing list gives "".
                        StringBuffer sb = new StringBuffer();
                        if (ListUtils.isNotEmpty(instruments)) {
                            for (int i = 0; i < instruments.size(); i++) {
                                if (0 != i) {
                                    sb.append(",");
                                }
                                sb.append(instruments.get(i));
                            }
                        }
                        AnalyzeUtil.sendEvent(TGActivity.this, EventDesc.PLAY_MUSIC, "INSTRUMENTATION", sb.toString(), "MUSIC_SCORE_NAME",
                                musicInfoResponse.getTitle(), "MUSIC_SINGER", musicInfoResponse.getSinger(), "MUSIC_FILE_TYPE",
                                musicInfoResponse.getFileType());
                    }
                    // These fields feed the viewing event in onDestroy, replacing the values taken
                    // from the intent.
                    singer = data.getMusicInfoResponse().getSinger();
                    instrumentTagList = data.getMusicInfoResponse().getInstrumentTags();
                    musicTitle = data.getMusicInfoResponse().getTitle();

                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                hideProgress();
            }
        };
        // On success the flag becomes true, is saved and shown, and an event announces the change;
        // on failure the current flag is saved and shown again, so the icon returns to the last
        // confirmed state.
        favoriteMusicTrackCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                musicFavorite = true;
                MLog.d("TAG_MAIN", "TGActivity->onBizSuccess 收藏回掉" + musicFavorite);

                setScoreFavorite(musicFavorite);
                iv_postCollect.setSelected(musicFavorite);
                Toast.makeText(TGActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                EventBusUtil.post(new HandleMusicScoreEvent(mData != null ? mData.getMusicInfoResponse() : null, 2));
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                setScoreFavorite(musicFavorite);
                iv_postCollect.setSelected(musicFavorite);
                Toast.makeText(TGActivity.this, "添加失败", Toast.LENGTH_SHORT).show();

            }
        };
        // Mirror of the add callback: success clears the flag and posts its event, failure
        // restores the icon from the unchanged flag.
        cancelFavoriteMusicTrackCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                musicFavorite = false;
                MLog.d("TAG_MAIN", "TGActivity->onBizSuccess 取消收藏" + musicFavorite);
                setScoreFavorite(musicFavorite);
                iv_postCollect.setSelected(musicFavorite);
                Toast.makeText(TGActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                EventBusUtil.post(new HandleMusicScoreEvent(mData != null ? mData.getMusicInfoResponse() : null, 3));

            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                setScoreFavorite(musicFavorite);
                iv_postCollect.setSelected(musicFavorite);
                Toast.makeText(TGActivity.this, "取消失败", Toast.LENGTH_SHORT).show();
            }
        };
        queryMusicInfoByIdCallBack = new OkHttpRequestCallBack<MusicInfoResponse>() {
            @Override
            public void onBizSuccess(MusicInfoResponse data) {
                // A bizType of 1 hides the recommendation hint; any other or missing value shows
                // it.
                if (data.getBizType() != null && data.getBizType().intValue() == 1) {
                    //递进的就别显示老师动态了
                    recommendCourseHintView.setVisibility(View.GONE);
                } else {
                    recommendCourseHintView.setVisibility(View.VISIBLE);
                }
                // The request is captured by the click listener so tapping the hint opens the
                // recommended course page for this score's tags and title.
                final RecommendCourseRequest recommendCourseRequest = new RecommendCourseRequest();
                recommendCourseRequest.setInstrumentTags(data.getInstrumentTags());
                recommendCourseRequest.setTitle(data.getTitle());
                recommendCourseRequest.setTypeTags(data.getTypeTags());
                recommendCourseHintView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FRouter.build("/tools/score_recommend_course")
                                .withSerializable("recommendCourseRequest", recommendCourseRequest)
                                .navigation();
                    }
                });
                Map<String, String> extendMap = data.getExtMap();
                // The teacher popup is shown only when both teacherIcon and teacherTalk are
                // present, and is animated away after 5000 ms if it is still out by then.
                if ((extendMap.get("teacherIcon") != null) && (extendMap.get("teacherTalk") != null)) {
                    recommendCourseHintView.setRecommendData(extendMap.get("teacherIcon"), extendMap.get("teacherTalk"));
                    recommendCourseHintView.showAnimationOut();
                    recommendCourseHintView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (recommendCourseHintView.isRecommendShow()) {
                                recommendCourseHintView.showAnimationOff();

                            }
                        }
                    }, 5000);
                }
            }
        };
    }

    /**
     * Slides the content in from the bottom and shows the shared popup just above the tab bar; the
     * y offset is measured from the bottom, and its formula depends on the device.
     */
    private void showPopMenu(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(),
                com.beltetor.solo.host.R.anim.push_bottom_in));
        mpopupWindow.setContentView(v);
        View parent = TGActivity.this.getWindow().getDecorView().findViewById(android.R.id.content);

        //测量自定义导航栏高度
        int heightTop = 0;
        // Huawei: heightTop is the space below the content area, physical height minus content
        // bottom minus status bar, e.g. 2340 - 2160 - 72 = 108, and the popup sits that far plus
        // the tab bar height above the bottom.
        if (DeviceUtils.isHuawei()) {
            //无虚拟导航栏高度下的屏幕高度
            int heightPhysicalView = 0;
            heightPhysicalView = DisplayUtil.getPhysicalScreenHeight();
            //获取有虚拟导航栏高度下的屏幕高度
            int heightWindow = 0;
            heightWindow = getWindow().getDecorView().findViewById(android.R.id.content).getBottom();
            //获取状态栏高度
            int heightStatus = 0;
            heightStatus = DisplayUtil.getStatusBarHeight();
            heightTop = heightPhysicalView - heightWindow - heightStatus;
            mpopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, llTgTab.getMeasuredHeight() + heightTop);
        } else {
            // API 24 and up: the offset is the physical screen height minus the tab bar's top and
            // the status bar, placing the popup's bottom at the tab bar's top edge.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] position = new int[2];
                parent.getLocationInWindow(position);
                mpopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0,
                        DisplayUtil.getPhysicalScreenHeight() - llTgTab.getTop() - DisplayUtil.getStatusBarHeight());

            } else {
                // Older versions: the offset is the tab bar height less 2 px.
                mpopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, llTgTab.getBottom() - llTgTab.getTop() - 2);

            }
        }

    }

    /**
     * Opens the track list popup; with no tracks loaded yet it returns without showing anything.
     * The layout manager is given the track count.
     */
    private void showControl() {
        View v = LayoutInflater.from(this).inflate(R.layout.pop_fs_control, null, false);
        List<TGTrackItem> trackList = scoreView.getTrackList();
        if (trackList == null || trackList.isEmpty()) {
            return;
        }

        RecyclerView lvTrackList = (RecyclerView) v.findViewById(R.id.lv_track_list);

        fsAdapter = new FSTrackListAdapter(this, trackList, scoreView);
        FSTrackListLayoutManager fsTrackListLayoutManager = new FSTrackListLayoutManager(this, trackList.size());
        lvTrackList.setLayoutManager(fsTrackListLayoutManager);
        lvTrackList.setAdapter(fsAdapter);

        TGTrackItem tgMainDrawerTrackListItem = trackList.get(0);
        tgMainDrawerTrackListItem.getTrack().getChannelId();

        showPopMenu(v);
    }


    /**
     * @Description 倍速调节PopView
     */
    private void showSpeed() {
        // Tempo popup: the arrows step the tempo by 1 within 30 to 360, and the six presets set
        // 0.2, 0.5, 0.8, 1, 1.2 or 1.5 times the original tempo, with the label refreshed after
        // each tap.
        View view = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.pop_fs_speed, null, false);

        final TextView popFsSpeedBpm = (TextView) view.findViewById(R.id.pop_fs_speed_bpm);
        final Button popFsSpeedRight = (Button) view.findViewById(R.id.pop_fs_speed_right);
        final Button popFsSpeedLeft = (Button) view.findViewById(R.id.pop_fs_speed_left);

        popFsSpeedMul1 = (TextView) view.findViewById(R.id.pop_fs_speed_mul_1);
        popFsSpeedMul2 = (TextView) view.findViewById(R.id.pop_fs_speed_mul_2);
        popFsSpeedMul3 = (TextView) view.findViewById(R.id.pop_fs_speed_mul_3);
        popFsSpeedMul4 = (TextView) view.findViewById(R.id.pop_fs_speed_mul_4);
        popFsSpeedMul5 = (TextView) view.findViewById(R.id.pop_fs_speed_mul_5);
        popFsSpeedMul6 = (TextView) view.findViewById(R.id.pop_fs_speed_mul_6);

        popFsSpeedBpm.setText("♩ = " + scoreView.getTempo());


        View.OnClickListener popSpeedListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == popFsSpeedLeft) {
                    if (scoreView.getTempo() > 30) {
                        scoreView.setTempo(scoreView.getTempo() - 1);
                    }
                } else if (v == popFsSpeedRight) {
                    if (scoreView.getTempo() < 360) {
                        scoreView.setTempo(scoreView.getTempo() + 1);
                    }
                } else if (v == popFsSpeedMul1) {
                    // Slow presets only clamp at the bottom: with an original tempo of 120, 0.2
                    // gives 24 and is raised to 30, 0.5 gives 60, 0.8 gives 96.
                    if ((int) (scoreView.getOriginalTempo() * 0.2) < 30) {
                        scoreView.setTempo(30);
                    } else {
                        scoreView.setTempo((int) (scoreView.getOriginalTempo() * 0.2));
                    }
                } else if (v == popFsSpeedMul2) {
                    if ((int) (scoreView.getOriginalTempo() * 0.5) < 30) {
                        scoreView.setTempo(30);
                    } else {
                        scoreView.setTempo((int) (scoreView.getOriginalTempo() * 0.5));
                    }
                } else if (v == popFsSpeedMul3) {
                    if ((int) (scoreView.getOriginalTempo() * 0.8) < 30) {
                        scoreView.setTempo(30);
                    } else {
                        scoreView.setTempo((int) (scoreView.getOriginalTempo() * 0.8));
                    }
                } else if (v == popFsSpeedMul4) {
                    scoreView.setTempo(scoreView.getOriginalTempo());
                } else if (v == popFsSpeedMul5) {
                    // Fast presets only clamp at the top: with an original of 120, 1.2 gives 144
                    // and 1.5 gives 180, while an original of 300 at 1.5 gives 450 and is capped
                    // at 360.
                    if ((int) (scoreView.getOriginalTempo() * 1.2) > 360) {
                        scoreView.setTempo(360);
                    } else {
                        scoreView.setTempo((int) (scoreView.getOriginalTempo() * 1.2));
                    }
                } else if (v == popFsSpeedMul6) {
                    if ((int) (scoreView.getOriginalTempo() * 1.5) > 360) {
                        scoreView.setTempo(360);
                    } else {
                        scoreView.setTempo((int) (scoreView.getOriginalTempo() * 1.5));
                    }
                }


                popFsSpeedBpm.setText("♩ = " + scoreView.getTempo());
            }
        };


        popFsSpeedLeft.setOnClickListener(popSpeedListener);
        popFsSpeedRight.setOnClickListener(popSpeedListener);
        popFsSpeedMul1.setOnClickListener(popSpeedListener);
        popFsSpeedMul2.setOnClickListener(popSpeedListener);
        popFsSpeedMul3.setOnClickListener(popSpeedListener);
        popFsSpeedMul4.setOnClickListener(popSpeedListener);
        popFsSpeedMul5.setOnClickListener(popSpeedListener);
        popFsSpeedMul6.setOnClickListener(popSpeedListener);

        showPopMenu(view);
    }


    private void showMore() {
        // More popup: transposition in semitones from -11 to 11, the two tuner screens and
        // feedback; it shows a one-time notice while the read flag is still true.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_fs_more, null, false);

        popFsMoreTuneNom = (RelativeLayout) view.findViewById(R.id.pop_fs_more_tune_nom);
        popFsMoreTuneLeft = (Button) view.findViewById(R.id.pop_fs_more_tune_left);
        popFsMoreTuneRight = (Button) view.findViewById(R.id.pop_fs_more_tune_right);
        popFsMoreTuneShow = (TextView) view.findViewById(R.id.pop_fs_more_tune_show);
        fsIvMoreFeedback = (ImageView) view.findViewById(R.id.fs_iv_more_feedback);
        fsTiMoreVariatoG = (LinearLayout) view.findViewById(R.id.fs_ti_more_variato_g);
        fsTiMoreVariatoU = (LinearLayout) view.findViewById(R.id.fs_ti_more_variato_u);

        // Label rule: -11 to -1 show "降" with the amount, 1 to 11 show "升" with the amount, and 0
        // or anything else shows "原调"; for example -3 shows "降3".
        if (scoreView.getTranspose() > -12 && scoreView.getTranspose() < 0) {
            popFsMoreTuneShow.setText("降" + Math.abs(scoreView.getTranspose()));
        } else if (scoreView.getTranspose() > 0 && scoreView.getTranspose() < 12) {
            popFsMoreTuneShow.setText("升" + Math.abs(scoreView.getTranspose()));
        } else {
            popFsMoreTuneShow.setText("原调");
        }

        if (PrefUtils.getHasReadMusicMore(this)) {

            final CustomAlertDialog customAlertDialog = DialogUtil.createAlertDialog(this, Integer.valueOf(R.drawable.bg_tg_guide_dialog), "不费流量也可以使用", "添加至曲谱集的曲谱\n会缓存至手机中...", "", "我知道了", new CustomAlertDialog.OnBtnClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog dialog) {
                    dialog.dismiss();
                    PrefUtils.updateHasReadMusicMore(TGActivity.this, false);
                }

                @Override
                public void onCancelClicked(CustomAlertDialog dialog) {

                }
            }, null);
            customAlertDialog.setShowCancelBtn(false);
            customAlertDialog.show();
        }

        View.OnClickListener moreListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == fsIvMoreFeedback) {
                    startActivity(IntentUtils.redirectToAppealPost(TGActivity.this, 11, musicId, null, musicTitle));
                } else if (v == fsTiMoreVariatoU) {
                    startActivity(IntentUtils.redirectToTuna(TGActivity.this, 1));
                } else if (v == fsTiMoreVariatoG) {
                    startActivity(IntentUtils.redirectToTuna(TGActivity.this, 0));
                } else if (v == popFsMoreTuneNom) {
                    scoreView.transpose(0);
                } else if (v == popFsMoreTuneLeft) {
                    // The arrows move one step and stop at -11 and 11, so the label's range checks
                    // always see a value the rule covers.
                    if (scoreView.getTranspose() > -11) {
                        scoreView.transpose(scoreView.getTranspose() - 1);
                    }
                } else if (v == popFsMoreTuneRight) {
                    if (scoreView.getTranspose() < 11) {
                        scoreView.transpose(scoreView.getTranspose() + 1);
                    }
                }

                if (scoreView.getTranspose() > -12 && scoreView.getTranspose() < 0) {
                    popFsMoreTuneShow.setText("降" + Math.abs(scoreView.getTranspose()));
                } else if (scoreView.getTranspose() > 0 && scoreView.getTranspose() < 12) {
                    popFsMoreTuneShow.setText("升" + Math.abs(scoreView.getTranspose()));
                } else {
                    popFsMoreTuneShow.setText("原调");
                }
            }
        };

        popFsMoreTuneNom.setOnClickListener(moreListener);
        popFsMoreTuneLeft.setOnClickListener(moreListener);
        popFsMoreTuneRight.setOnClickListener(moreListener);
        fsTiMoreVariatoU.setOnClickListener(moreListener);
        fsTiMoreVariatoG.setOnClickListener(moreListener);
        fsIvMoreFeedback.setOnClickListener(moreListener);

        showPopMenu(view);
    }

    @Override
    public void showProgress() {
        // Posted through mHandler so the dialog is shown on the handler's thread; it cannot be
        // cancelled by the user.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which callProcessIntent then passes to
        // the score view.
        this.setIntent(intent);
        callProcessIntent();

    }

    public void callProcessIntent() {
        scoreView.processIntent(getIntent());
    }

    private void cleanSelected() {
        fsTiSpeed.setSelected(false);
        fsTiTrack.setSelected(false);
        fsTiMore.setSelected(false);
    }

    /**
     * Maps the type code to a file name: 1 to 5 give ".gp1" to ".gp5", 10 gives ".gpx", 11 gives
     * ".png", and any other code falls back to ".gp1"; the title is prefixed, so "Song" with 10
     * gives "Song.gpx".
     */
    private String getNameByFileType(String musicTitle, int musicType) {
        String fileName = "";
        switch (musicType) {
            case 1:
                fileName = musicTitle + ".gp1";
                break;
            case 2:
                fileName = musicTitle + ".gp2";
                break;
            case 3:
                fileName = musicTitle + ".gp3";
                break;
            case 4:
                fileName = musicTitle + ".gp4";
                break;
            case 5:
                fileName = musicTitle + ".gp5";
                break;
            case 10:
                fileName = musicTitle + ".gpx";
                break;
            case 11:
                fileName = musicTitle + ".png";
                break;
            default:
                fileName = musicTitle + ".gp1";
                break;
        }
        return fileName;
    }

    /**
     * EventBus subscriber: a ringing call stops playback with the same toggle used for screen-off
     * and onPause.
     */
    public void onEvent(PhoneStateChangeEvent phoneStateChangeEvent) {
        if (phoneStateChangeEvent.getPhoneState() == TelephonyManager.CALL_STATE_RINGING) {
            //响铃
            if (isPlay) {
                fsIvControl.setSelected(false);
                isPlay = false;
                scoreView.play();
            }
        }
    }

    @Override
    protected void onStop() {
        // Removes the loading-dialog callbacks so the score view no longer opens or closes the
        // dialog after the activity is stopped.
        scoreView.setDialogListener(null);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stay time is uploaded only for a non-zero musicId with reporting enabled.
        if (0 != musicId && needReportTime) {
            mPageAnalyzer.uploadPageStayTime(musicId, 6L, 10000L, 3600000L);
        }

        // Undoes the registrations made in onCreate; each runs once per instance.
        unregisterReceiver(broadcastReceiver);
        EventBusUtil.unRegister(this);
        //退出时上报曲谱浏览信息
        List<String> attrs = new ArrayList<>();
        attrs.add("INSTRUMENT_CATEGORY");
        attrs.add(DataUploadUtils.generateTokenString(instrumentTagList));
        attrs.add("STAFF_NAME");
        attrs.add(musicTitle);
        attrs.add("STAFF_AUTHOR");
        attrs.add(singer);
        attrs.add("STAFF_TYPE");
        attrs.add(musicType == 11 ? "图片" : "GTP");

        AnalyzeUtil.sendEvent(TGActivity.this, EventDesc.e_staff_watch, attrs.toArray());

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops playback when it was running and resets the play button.
        if (isPlay) {
            fsIvControl.setSelected(false);
            isPlay = false;
            scoreView.play();
        }
    }

    /**
     * True only when the exact file name built from musicId, title and type exists under
     * FILE_PATH; any exception while checking counts as no file.
     */
    private boolean checkLocalFile(String musicTitle, int musicType, long musicId) {
        boolean isHaveFile = false;
        try {
            File f = new File(FILE_PATH + musicId + getNameByFileType(musicTitle, musicType));
            if (f.exists()) {
                isHaveFile = true;
            }
        } catch (Exception e) {
        }
        return isHaveFile;
    }

    /**
     * First decodes the guide at full size; if that throws or runs out of memory it retries with
     * inSampleSize 2, which halves each dimension and so uses about a quarter of the memory, and
     * if that fails too the guide is hidden.
     */
    private void showGudiePic() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 2;
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_tg_guide_1);
            ivFsGuide1.setImageBitmap(bitmap);
        } catch (Exception | OutOfMemoryError e1) {
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_tg_guide_1, options);
                ivFsGuide1.setImageBitmap(bitmap);
            } catch (Exception | OutOfMemoryError e2) {
                ivFsGuide1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Persists the favourite state under the per-score key so init can show it before the server
     * replies.
     */
    private void setScoreFavorite(boolean isFavorite) {
        String id = getScoreKey();
        MLog.d("TAG_MAIN", "TGActivity->onBizSuccess 缓存收藏状态" + id + "," + isFavorite);
        PrefUtils.saveToPrefs(id, isFavorite);
    }

    private String getScoreKey() {
        return SCORE_COLLECT + musicId;
    }

}
