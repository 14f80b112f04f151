/*
 * Creates ExoPlayer-backed PlayerProxy objects and keeps a static, process-wide list of the ones
 * created with isToGroup true, so pause, resume, release and lookup can act across all of them at
 * once. Each creation builds a new SimpleExoPlayer with adaptive track selection, wraps it in an
 * ExoPlayerAction and then in a PlayerProxy. Grouped players are appended in creation order:
 * pauseLast and resumeLast act on the newest entry, releaseAll releases and empties the list, and
 * removeFromList drops one entry by UUID. Two helpers build a MediaSource from a path string, a
 * default one through MediaSourceBuilder and an HLS one whose HTTP requests carry caller-supplied
 * headers.
 */
package com.beltetor.media;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.beltetor.media.proxy.ExoPlayerAction;
import com.beltetor.media.proxy.PlayerProxy;
import com.beltetor.media.utils.MediaSourceBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class PlayerFactory{

    /**
     * Holds only grouped players, in the order they were added; the UUID and URL lookups and
     * releaseAll hold the PlayerFactory class lock while they walk it.
     */
    private static ArrayList<PlayerProxy> mPlayerList = new ArrayList<>();

    /**
     * 得到ExoPlayerProxy的实例对象, 并且加入到pool中,使用全局统一的pause和resume以及release接口只针对通过该方法创建的ExoPlayerProxy对象有效
     */
    public static PlayerProxy getExoPlayerProxyInstance(Context context){
        // Defaults isToGroup to true, so the new player joins the shared list.
        return getExoPlayerProxyInstance(context,true);
    }

    /**
     * isToGroup true:使用全局统一的pause和resume以及release接口只针对通过该方法创建的ExoPlayerProxy对象有效
     * isToGruop false:使用全局统一的pause和resume以及release接口只针对通过该方法创建的ExoPlayerProxy对象无效
     */

    public static PlayerProxy getExoPlayerProxyInstance(Context context, boolean isToGroup){
        // Defaults isSaveTime to true; the flag is passed unchanged into the PlayerProxy
        // constructor.
        return getExoPlayerProxyInstance(context,isToGroup,true);
    }

    public static PlayerProxy getExoPlayerProxyInstance(Context context, boolean isToGroup, boolean isSaveTime){

        // Every call builds a fresh SimpleExoPlayer, so proxies never share an underlying player.
        PlayerProxy playerProxy = new PlayerProxy(context,new ExoPlayerAction(context,getExoPlayerInstance(context)),isToGroup,isSaveTime);

        // Ungrouped proxies never enter mPlayerList, so the group-wide pause, release and lookup
        // methods never see them.
        if(isToGroup){
            addToList(playerProxy);
        }

        return playerProxy;
    }
    /**
     * 创建一个ExoPlayerinstance
     *
     */
    private static SimpleExoPlayer getExoPlayerInstance(Context context){

        // The bandwidth meter feeds AdaptiveTrackSelection, which lets the selector switch video
        // tracks as measured throughput changes; a new meter and selector are made per player.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        return ExoPlayerFactory.newSimpleInstance(context, trackSelector);
    }
    /**
     * 创建一个默认的MediaSource
     */
    public static MediaSource getExoDefaultMediaSource(Context context, String videoPath) {

        // Uses the app package name and a null third argument, and leaves the choice of source
        // type to MediaSourceBuilder.
        return new MediaSourceBuilder(context, context.getPackageName(), null).buildMediaSource(Uri.parse(videoPath));
    }

    public static MediaSource getExoDefaultMediaSource(Context context, String videoPath, Map<String,String> headerMap) {

        // Always builds an HLS source, whatever the URL looks like; the user agent is derived from
        // the package name.
        String userAgent = Util.getUserAgent(context, context.getPackageName());
        DefaultHttpDataSourceFactory factory = new DefaultHttpDataSourceFactory(userAgent);
        HttpDataSource.RequestProperties defaultRequestProperties = factory.getDefaultRequestProperties();
        // A null map adds no headers; otherwise each entry goes into the factory's default request
        // properties, so every request that factory opens sends it.
        if(headerMap!=null){
            for(Map.Entry<String,String> next : headerMap.entrySet()){
                defaultRequestProperties.set(next.getKey(),next.getValue());
            }
        }

        return new HlsMediaSource(Uri.parse(videoPath),factory,null,null);
    }

    /**
     * 暂停所有的player
     *
     */
    public static void pauseAllPlayers() {
        // Calls pause on each grouped player, whether or not it is currently playing.
        for (PlayerProxy playerView : mPlayerList) {
            playerView.pause();
        }
    }

    /**
     * 暂停除了id对应的player之外的其他的player
     */
    public static void pauseOtherPlayers(String id) {
        // Matches on getId, not on the UUID used by the lookup and removal methods.
        for (PlayerProxy mPlayer : mPlayerList) {
            if (!mPlayer.getId().equals(id)) {
                mPlayer.pause();
            }
        }
    }

    /**
     * 释放掉所有player
     */
    @Deprecated
    public static void release() {
        // Kept only as an alias that forwards to releaseAll.
        releaseAll();
    }

    /**
     * 释放掉所有player
     */
    public static void releaseAll() {
        synchronized (PlayerFactory.class) {
            // Each grouped player is released with false and the list is then cleared, so later
            // group calls find it empty.
            if (mPlayerList != null && mPlayerList.size() > 0) {
                synchronized (PlayerFactory.class) {
                    for (PlayerProxy mPlayer : mPlayerList) {
                        mPlayer.release(false);
                    }
                    mPlayerList.clear();
                }
            }
        }
    }

    /**
     * 获取以uuid为key的PlayerProxy
     */
    public static PlayerProxy getPlayerByUUid(String uuid) {
        // Returns the first player whose UUID equals the argument; entries with a null UUID are
        // skipped, and null comes back when nothing matches or the list is empty.
        if (mPlayerList != null && mPlayerList.size() > 0) {
            synchronized (PlayerFactory.class) {
                for (PlayerProxy playerView : mPlayerList) {
                    if (playerView.getUUid() == null) {
                        continue;
                    }

                    if (playerView.getUUid().equals(uuid)) {
                        return playerView;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取以URL为key的PlayerProxy
     */
    public static PlayerProxy getPlayerByUrl(String url) {
        // Same search as getPlayerByUUid but keyed on getUrl, again skipping null URLs and
        // returning null on no match.
        if (mPlayerList != null && mPlayerList.size() > 0) {
            synchronized (PlayerFactory.class) {
                for (PlayerProxy playerView : mPlayerList) {
                    if (playerView.getUrl() == null) {
                        continue;
                    }

                    if (playerView.getUrl().equals(url)) {
                        return playerView;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 释放除了id对应的player之外的其他所有的player
     */
    public static void releaseOtherPlayers(String id) {
        // Matches on getId as pauseOtherPlayers does and releases every other grouped player with
        // false.
        for (PlayerProxy mPlayer : mPlayerList) {
            if (!mPlayer.getId().equals(id)) {
                mPlayer.release(false);
            }
        }
    }

    /**
     * 暂停 mPlayerList 中最后一个Player
     */
    public static void pauseLast() {
        // An empty list makes this a no-op; otherwise it pauses the newest grouped player, which
        // is what the network receiver does before asking about mobile data.
        if (mPlayerList.size() == 0) {
            return;
        }
        mPlayerList.get(mPlayerList.size() - 1).pause();
    }

    /**
     * 播放 mPlayerList 中最后一个Player
     */
    public static void resumeLast() {
        // Mirrors pauseLast: plays the newest grouped player, or does nothing when the list is
        // empty.
        if (mPlayerList.size() == 0) {
            return;
        }
        mPlayerList.get(mPlayerList.size() - 1).play();
    }

    private static void addToList(PlayerProxy playerProxy){
        // Appends, so the newest grouped player is always at the end, where pauseLast and
        // resumeLast look.
        mPlayerList.add(playerProxy);
    }

    public static void removeFromList(PlayerProxy playerProxy){
        // A null argument is ignored; otherwise it removes the first entry whose UUID equals the
        // argument's and stops, using the iterator so removal during the walk is legal; if the
        // argument's UUID is null nothing matches, since null-UUID entries are skipped.
        if(playerProxy!=null){
            Iterator<PlayerProxy> iterator = mPlayerList.iterator();
            while(iterator.hasNext()){
                PlayerProxy next = iterator.next();
                if(next.getUUid()==null){
                    continue;
                }

                if(next.getUUid().equals(playerProxy.getUUid())){
                    iterator.remove();
                    break;
                }
            }
        }
    }

}
