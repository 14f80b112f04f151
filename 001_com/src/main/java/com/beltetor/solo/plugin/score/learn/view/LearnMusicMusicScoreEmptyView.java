/*
 * Shows the empty state of the music-score list with two buttons. The find button posts a
 * JumpToMusicTrackEvent on the event bus for a listener elsewhere to act on. The upload button
 * checks login first: a user who is not logged in is sent to the welcome page, while a logged-in
 * user is routed to the photo score creation path.
 */
package com.beltetor.solo.plugin.score.learn.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.event.JumpToMusicTrackEvent;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.AccountManager;

public class LearnMusicMusicScoreEmptyView extends LinearLayout implements View.OnClickListener {
    private Context mContext;

    private Button btFind;
    private Button btUpload;

    public LearnMusicMusicScoreEmptyView(Context context) {
        this(context, null);
    }

    public LearnMusicMusicScoreEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both chain here, so init runs exactly once whichever
     * constructor is used.
     */
    public LearnMusicMusicScoreEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        // Inflating with this view as the root attaches the layout's children, which must happen
        // before the findViewById calls below can find the buttons.
        LayoutInflater.from(mContext).inflate(R.layout.v_learn_music_music_score_empty, this);
        btFind = (Button) findViewById(R.id.bt_find);
        btFind.setOnClickListener(this);
        btUpload = (Button) findViewById(R.id.bt_upload);
        btUpload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (btFind == v) {
            EventBusUtil.post(new JumpToMusicTrackEvent());
        } else if (btUpload == v) {
            boolean isLogined = AccountManager.getInstance().isUserAuthLogined();
            if (!isLogined) {
                Context context = getContext();
                // The welcome intent is started only from an Activity context; with any other
                // context the tap does nothing.
                if (context instanceof Activity) {
                    getContext().startActivity(IntentUtils.redirectFromNeedLoginToWelcomePage(getContext()));
                }
            } else {
                // 跳转到上传曲谱页面
                FRouter.build("/tools/finger_Create_PhotoMusicScore").navigation();
            }
        }
    }
}
