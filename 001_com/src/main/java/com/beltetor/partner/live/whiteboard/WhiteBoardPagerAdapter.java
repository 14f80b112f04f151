/*
 * Supplies whiteboard pages to a ViewPager, building an image, video or PPT/web holder for each
 * LiveResourceInfo by its type and applying the shared edit, color, host and pure-mode settings.
 * As the pager's page listener, it stops the holder of the previously selected page and starts the
 * new one, using lastPos to know which page was left. Live holders are kept by position through
 * weak references. Strokes drawn on a page are serialized when the page is destroyed and replayed
 * when a page with the same combined id is built again. setNewData replaces the list and makes the
 * next three position queries rebuild pages.
 */
package com.beltetor.partner.live.whiteboard;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
import com.beltetor.partner.live.whiteboard.holder.ImageSyncHolder;
import com.beltetor.partner.live.whiteboard.holder.PPTSyncHolder;
import com.beltetor.partner.live.whiteboard.holder.VideoSyncHolder;
import com.beltetor.partner.live.whiteboard.holder.base.SyncViewHolder;
import com.beltetor.partner.liveBase.dto.LiveResourceInfo;
import com.beltetor.whiteboardlib.ISketchListener;
import com.beltetor.whiteboardlib.ISketchWrapper;
import com.beltetor.whiteboardlib.TransUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description ViewPager 适配器
 */

public class WhiteBoardPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private Context mContext;
    private List<LiveResourceInfo> responseList;
    //我的花名册
    private Map<Integer, WeakReference<SyncViewHolder>> holders = new ConcurrentHashMap<>();
    private ISketchListener sketchListener;
    private boolean enableEdit;
    private boolean enablePureMode;
    private int color;
    /**
     * Maps a holder's tag (its combined id) to serialized stroke data. destroyItem writes it and
     * instantiateItem reads it, so drawings survive a page being recycled.
     */
    private Map<String, String> drawCache = new ConcurrentHashMap<>();
    /**
     * Counts how many more getItemPosition calls should report POSITION_NONE; setNewData sets it
     * to 3.
     */
    private int dirtyCount = 0;
    private boolean isHost = false;
    //记录当前的 docid
    private String docId;

    public WhiteBoardPagerAdapter(Context context, List<LiveResourceInfo> list, ISketchListener sketchListener) {
        this.mContext = context;
        // A null list becomes a new empty one. A non-null list is kept by reference, so setNewData
        // later clears and refills the caller's own list.
        this.responseList = list == null ? new ArrayList<LiveResourceInfo>() : list;
        this.sketchListener = sketchListener;
        this.color = DisplayUtil.getColor(context, R.color.redBtnColor);
    }


    private PPTSyncHolder.PPTCallback pptCallback;

    public void setPPTCallback(PPTSyncHolder.PPTCallback callback) {
        this.pptCallback = callback;
    }

    private VideoSyncHolder.VideoSyncListener videoSyncListener;//视频监听

    public void setVideoSyncListener(VideoSyncHolder.VideoSyncListener videoSyncListener) {
        this.videoSyncListener = videoSyncListener;
    }


    public void setHost(boolean host) {
        isHost = host;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }

    public void setEnableEdit(boolean b) {
        this.enableEdit = b;
        // Only the currently selected page is updated here; other pages receive the flag in
        // onPageSelected or instantiateItem.
        if (holders.get(lastPos) != null && holders.get(lastPos).get() != null) {
            holders.get(lastPos).get().enableEdit(b);
        }
    }

    public void setEnablePureMode(boolean b) {
        this.enablePureMode = b;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isEnableEdit() {
        return enableEdit;
    }

    public ISketchWrapper getWrapper(int pos) {
        return holders.get(pos) != null ? holders.get(pos).get() : null;
    }

    public SyncViewHolder getViewHolder(int pos) {
        return holders.get(pos) != null ? holders.get(pos).get() : null;
    }

    /**
     * Pushes the new width to each holder still alive, skipping entries whose holder has been
     * collected.
     */
    public void notifyWidthChange(int width) {
        if (holders != null) {
            Iterator<WeakReference<SyncViewHolder>> itr = holders.values().iterator();
            while (itr.hasNext()) {
                WeakReference<SyncViewHolder> ref = itr.next();
                if (ref != null && ref.get() != null) {
                    SyncViewHolder holder = ref.get();
                    holder.onWidthChange(width);
                }
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Each call uses up one unit. After setNewData, the first three objects queried are
        // reported gone and rebuilt; later calls fall back to the default, which reports positions
        // unchanged.
        if (dirtyCount > 0) {
            dirtyCount--;
            return PagerAdapter.POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int pos) {
        // The page being left is stopped before the new one starts. The current edit flag is
        // re-applied because setEnableEdit only reaches the page selected at that time.
        if (holders.get(lastPos) != null && holders.get(lastPos).get() != null) {
            holders.get(lastPos).get().onStop();
        }
        if (holders.get(pos) != null && holders.get(pos).get() != null) {
            holders.get(pos).get().enableEdit(enableEdit);
            holders.get(pos).get().onStart();
        }
        lastPos = pos;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void saveCurrentCache() {

    }

    public void restoreCache() {

    }

    public void setNewData(List<LiveResourceInfo> responseList) {
        // If the adapter's own list were passed back, clearing it first would empty it before
        // addAll. For the same instance the contents are kept and only the refresh runs.
        if (responseList != this.responseList) {
            this.responseList.clear();
            if (responseList != null) {
                this.responseList.addAll(responseList);
            }
        }
        dirtyCount = 3;
        notifyDataSetChanged();
    }

    /**
     * Index of the page last passed to onPageSelected, starting at 0; setEnableEdit and
     * onPageSelected use it to find the current holder.
     */
    private int lastPos = 0;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SyncViewHolder viewHolder = null;
        final LiveResourceInfo response = responseList.get(position);

        // Type 0 builds an image holder, 1 a video holder and 2 a PPT/web holder; a null type
        // skips all of the setup below.
        if (response.getType() != null) {
            // 0: 图片, 2: 网页/PPT, 1: 视频
            if (response.getType().intValue() == 0) {
                viewHolder = getImageSyncHolder();
            }
            if (response.getType().intValue() == 2) {
                viewHolder = getWebSyncHolder();
            }
            if (response.getType().intValue() == 1) {
                viewHolder = getVideoSyncHolder();
            }
            // The combined id becomes the holder's tag, which destroyItem later uses as the
            // drawCache key for this page's strokes.
            final String combinedId = WhiteBoardMessageManager.getCombinedId(docId, response.getId(), "#");
            viewHolder.setTag(combinedId);
            viewHolder.setSketchListener(sketchListener, response.getId());
            viewHolder.enableEdit(enableEdit);
            viewHolder.setStrokeColor(color);
            viewHolder.loadViewContent(response);
            viewHolder.setHost(isHost);
            viewHolder.enablePureMode(enablePureMode);
            container.addView(viewHolder);


            // Replays strokes saved when an earlier page with this combined id was destroyed,
            // after the view has been added and its content load started.
            if (drawCache.get(combinedId) != null) {
                viewHolder.setCache(drawCache.get(combinedId));
            }
        }
        // Keyed by position, so onPageSelected, setEnableEdit and getWrapper can reach this holder
        // while the page exists.
        holders.put(position, new WeakReference<>(viewHolder));

        return viewHolder;
    }

    @Override
    public int getCount() {
        return responseList.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        final SyncViewHolder holder = ((SyncViewHolder) object);
        if (holder != null) {
            // Converts the holder's stroke records, at the current sketch width and height, into a
            // string before onDestroy, so a later instantiateItem can restore them.
            drawCache.put((String) holder.getTag(), TransUtils.transStrokeRecordList(mContext, holder.getSketchData().strokeRecordList, holder.getSketchView().getSketchWidth(), holder.getSketchView().getSketchHeight()));
            holder.onDestroy();
        }

        if (holders.get(position) != null) {
            holders.remove(position);
        }
        container.removeView((View) object);
    }


    public List<LiveResourceInfo> getDataList() {
        return responseList;
    }

    /**
     * 初始化 PPTSync
     */
    private PPTSyncHolder getWebSyncHolder() {
        // The PPT callback is read when the holder is created, so setPPTCallback only affects
        // holders built afterwards.
        final PPTSyncHolder pptSyncHolder = new PPTSyncHolder(mContext).setPPTCallback(pptCallback);
        return pptSyncHolder;
    }

    /**
     * 初始化 ImageSync
     */
    private ImageSyncHolder getImageSyncHolder() {
        ImageSyncHolder imageSyncHolder = new ImageSyncHolder(mContext);
        return imageSyncHolder;
    }

    /**
     * 初始化 VideoSync
     */
    private VideoSyncHolder getVideoSyncHolder() {
        VideoSyncHolder videoSyncHolder = new VideoSyncHolder(mContext);
        // Like the PPT callback, the video listener is captured at creation, so setting it later
        // does not reach existing holders.
        videoSyncHolder.setListener(videoSyncListener);
        return videoSyncHolder;
    }
}
