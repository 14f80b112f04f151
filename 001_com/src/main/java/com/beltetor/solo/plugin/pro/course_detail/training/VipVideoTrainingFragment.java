/*
 * Video fragment for the practice screen. newInstance packs the cover, URL, chapter id, lesson id
 * and type into the argument bundle under fixed keys. The fragment inflates its own layout and
 * binds tvVideoDes. It sets base-class flags before the base's onViewCreated runs, and hides the
 * description once the video is about to play.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.media.OnBeforePlayListener;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.course_detail.VipVideoFragment;

public class VipVideoTrainingFragment extends VipVideoFragment {

    @BindView(R2.id.tv_video_des)
    TextView tvVideoDes;
    Unbinder unbinder;

    /**
     * The keys COVER, URL, CHAPTER_ID, LESSON_ID and TYPE are fixed strings that any reader of
     * these arguments must match; the video activity passes type 2.
     */
    public static VipVideoTrainingFragment newInstance(String cover, String url, long chapterId, long lessonId, int type) {
        VipVideoTrainingFragment tryMusicVideoFragment = new VipVideoTrainingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("COVER", cover);
        bundle.putString("URL", url);
        bundle.putLong("CHAPTER_ID",chapterId);
        bundle.putLong("LESSON_ID",lessonId);
        bundle.putInt("TYPE", type);
        tryMusicVideoFragment.setArguments(bundle);
        return tryMusicVideoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.vip_frag_training_video, container, false);
        // The Unbinder is kept so onDestroyView can release the bound view.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The flags are set before super.onViewCreated, so any reading of them during that call
        // sees no autoplay, zoom allowed and gestures off.
        isAutoPlay = false;
        isSupportZoom = true;
        isSupportGesture = false;
        super.onViewCreated(view, savedInstanceState);

        // vVideo comes from the base class; the description stays visible until playback is about
        // to start, and nothing here shows it again.
        vVideo.setOnBeforePlayListener(new OnBeforePlayListener() {
            @Override
            public void before() {
                tvVideoDes.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears tvVideoDes, so the listener above must not fire once the
        // view is gone.
        unbinder.unbind();
    }
}
