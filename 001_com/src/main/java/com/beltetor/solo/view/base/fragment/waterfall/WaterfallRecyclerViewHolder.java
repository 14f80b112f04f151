/*
 * Base view holder for every adapter row. Its constructor can force a full-width, wrap-content
 * layout and always binds ButterKnife views. Its params map is replaced by the adapter on each
 * bind with the row's own map. Attach and detach report exposure to AdsDataCollect only when a
 * subclass returns non-empty content. The progress helpers need the holder's context to be a
 * TuoActivity.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

import java.util.HashMap;

public abstract class WaterfallRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Swapped by setParams on each adapter bind, so entries follow the row's data object instead
     * of this holder.
     */
    public HashMap<String, Object> params = new HashMap<>();
    protected Context context;
    /**
     * True between a reported attach and detach; it changes only when exposure content is
     * non-empty.
     */
    protected boolean hasAttached = false;

    public WaterfallRecyclerViewHolder(View itemView, boolean resetsLayoutParams) {
        super(itemView);
        context = itemView.getContext();
        if (resetsLayoutParams) {
            // Gives the row the list's full width and lets its height wrap the content.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
        }
        ButterKnife.bind(this, itemView);
    }

    public WaterfallRecyclerViewHolder(View itemView) {
        this(itemView, true);
    }

    public WaterfallRecyclerViewHolder(View itemView, Context context) {
        // The context argument is not used; this keeps the view's layout params, and context still
        // comes from itemView.
        this(itemView, false);
    }


    public void addParam(String name, Object value) {
        params.put(name, value);
    }

    public Object getParam(String name) {
        return params.get(name);
    }

    public <T> T getParam(String name, T defaultValue) {
        // A key stored with a null value returns null, not the default; the cast is unchecked, so
        // a wrong T fails at the caller.
        return params.containsKey(name) ? (T) params.get(name) : defaultValue;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    /**
     * RecyclerView从窗口分离时的回调,默认不做处理
     */
    public void onRecyclerViewDetachedFromWindow() {
    }

    public void onAttachedToWindow() {
        // The base content is empty, so nothing is reported unless a subclass returns content.
        if (!StringUtils.isEmpty(getExposureAnalyzeContent())) {
            hasAttached = true;
            AdsDataCollect.getInstance().onViewHolderStateChanged(getExposureAnalyzeContent(), hasAttached);
        }
    }

    public void onDetachedFromWindow() {
        if (!StringUtils.isEmpty(getExposureAnalyzeContent())) {
            hasAttached = false;
            AdsDataCollect.getInstance().onViewHolderStateChanged(getExposureAnalyzeContent(), hasAttached);
        }
    }

    public String getExposureAnalyzeContent() {
        return "";
    }

    /**
     * The context must be a TuoActivity, otherwise the cast throws ClassCastException.
     */
    protected void showProgress() {
        showProgress("");
    }

    protected void showProgress(String msg) {
        ((TuoActivity) context).showProgress(msg);
    }

    protected void hideProgress() {
        ((TuoActivity) context).hideProgress();
    }

    /**
     * Called by the adapter with the row's index in its list and the row's data.
     */
    public abstract void bindData(int position, Object data, Context mContext);

}
