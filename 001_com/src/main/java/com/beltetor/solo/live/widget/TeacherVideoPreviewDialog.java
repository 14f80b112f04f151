/*
 * A full-screen, undimmed dialog fragment that plays a preview video described by the
 * SimpleDataSource stored in its arguments under PREVIEW_DATA_SOURCE. onCreateView builds a
 * VideoDataSource from the video and cover paths, sizes the player from the proportion string, and
 * starts playback once the dialog is shown. A tap anywhere on the root view dismisses it.
 */
package com.beltetor.solo.live.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.common.SimpleDataSource;
import com.beltetor.solo.selfwidget.media.TuoVideoMediaPlayer;
import com.beltetor.solo.selfwidget.media.VideoDataSource;
import com.beltetor.solo.view.base.TuoDialogFragment;

public class TeacherVideoPreviewDialog extends TuoDialogFragment{

    public static final String PREVIEW_DATA_SOURCE = "previewDataSource";

    private TuoVideoMediaPlayer video_player;
    private SimpleDataSource simpleDataSource;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog gets its content, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.training_preview_video_dialog, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        video_player = (TuoVideoMediaPlayer) view.findViewById(R.id.video_player);

        // The arguments and this key are required; without them, this line or the next fails.
        simpleDataSource = (SimpleDataSource) getArguments().getSerializable(PREVIEW_DATA_SOURCE);
        VideoDataSource videoDataSource = new VideoDataSource();
        videoDataSource.setKeyId("preview");
        videoDataSource.setVideoPath(simpleDataSource.getVideoOpus().getShowPath());
        // The same path serves as both the main and the backup source.
        videoDataSource.setBackupVideoPath(simpleDataSource.getVideoOpus().getShowPath());
        videoDataSource.setCoverPath(simpleDataSource.getCoverOpus().getShowPath());
        video_player.setParent(getActivity());
        video_player.setIsAllowControllerVisible(false);
        video_player.setNeedDrawBackground(true);
        video_player.setData(videoDataSource);
        String proportion = simpleDataSource.getProportion();
        if(StringUtils.isNotBlank(proportion)){
            // The player height is the screen width minus 15dp on each side, scaled by h/w. For
            // example, a 1080 px screen with dp_15 at 45 px gives 990, and "3:4" gives 990 / 3 * 4
            // = 1320. A proportion without a colon or with non-numbers throws.
            float width = Float.parseFloat(proportion.split(":")[0]);
            float height = Float.parseFloat(proportion.split(":")[1]);
            video_player.getLayoutParams().height = (int) ((DisplayUtil.getScreenWidth()-DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15)*2) / width * height);
        }else{
            // Without a proportion, 16:9 is used: 990 / 16 * 9 = 556.875, cut to 556.
            video_player.getLayoutParams().height = (int) ((DisplayUtil.getScreenWidth()-DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15)*2) / 16f * 9f);
        }
        // Playback starts only when the dialog is actually shown, not when the view is built.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                video_player.play();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;//消除背景灰色
        window.setAttributes(windowParams);
        // Filling the whole screen makes the root view, and so the tap-to-dismiss area, cover the
        // screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

}
