/*
 * Shows one song's score pages in a swipeable pager, with the song name as the title and a page
 * counter beneath. onCreate takes the song id from the launching Intent and asks SongProfileApi
 * for the song profile. On success the callback sets the title, fills the pager from the profile's
 * resource list and keeps the counter in step with the selected page. The activity itself is
 * passed as the request tag.
 */
package com.beltetor.solo.plugin.partner.score.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.score.detail.adapter.ScorePicPagerAdapter;
import com.beltetor.solo.plugin.partner.score.detail.dto.MusicResourceResponse;
import com.beltetor.solo.plugin.partner.score.detail.dto.MusicSongProfileResponse;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.List;

@Route(path = "/musicsheet/song_detail")
public class ActivityScoreSongDetail extends CommonActionBar {
    public static final String SONG_ID = "songId";

    private ViewPager viewPager;
    private TextView tvPage;

    @Autowired
    protected long songId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_song_detail);
        viewPager = (ViewPager) findViewById(R.id.vp_container);
        tvPage = (TextView) findViewById(R.id.tv_page);
        // Reads the same "songId" key the ARouter injector uses, so the id is set even without
        // injection; a missing extra gives 0.
        songId = getIntent().getLongExtra(SONG_ID, 0);
        supportReturn();

        SongProfileApi.loadSongProfile(songId, new BizCallback<MusicSongProfileResponse>() {
            @Override
            public void onBizSuccess(MusicSongProfileResponse o) {
                bindSongProfile(o);
            }

            public void bindSongProfile(MusicSongProfileResponse data) {
                // With no song info or an empty name nothing is bound: the title, pager and
                // counter all stay as the layout left them.
                if (data.getMusicSongInfo() == null || !StringUtils.isNotEmpty(data.getMusicSongInfo().getName())) {
                    return;
                }
                setCenterText(data.getMusicSongInfo().getName());
                final List<MusicResourceResponse> musicResourceList = data.getMusicResourceList();
                // A null list leaves the pager without an adapter. An empty list still gets one,
                // and the counter then reads "1/0".
                if (musicResourceList == null) {
                    return;
                }
                ScorePicPagerAdapter viewPagerAdapterScorePic = new ScorePicPagerAdapter(musicResourceList, ActivityScoreSongDetail.this);
                viewPager.setAdapter(viewPagerAdapterScorePic);
                // The counter is 1-based: on the first of 3 resources it reads "1/3".
                tvPage.setText(String.format("%d/%d", (viewPager.getCurrentItem() + 1), musicResourceList.size()));
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int pos) {
                        // Selecting pos 2 of 5 resources shows "3/5". The list is final so this
                        // listener can read its size.
                        tvPage.setText(String.format("%d/%d", (pos + 1), musicResourceList.size()));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }, this);

    }

}
