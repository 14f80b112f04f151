/*
 * Binds one picture of a post into a SimpleDraweeView row and, on a tap, opens a full-screen pager
 * over all of the post's pictures. bindData stores the content, the shared path list and this
 * picture's index in fields, and onClick reads them, so a bind must come before any click.
 */
package com.beltetor.solo.plugin.score.score.pic.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppHolder;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.viewholder.handler.CommonViewHolderHandler;
import com.beltetor.solo.vip.dto.MusicContentResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class PicScoreViewHolderHandler implements CommonViewHolderHandler {

    /**
     * Ordered paths of every picture in the post; the pager opens on this list.
     */
    protected ArrayList<String> picPaths;

    /**
     * Index of this row's picture in picPaths; it is the pager's start page.
     */
    protected int currentPicPosition;

    private MusicContentResponse postsContentResponse;

    @Override
    public void onCreate(View itemView, Context ctx) {
        SimpleDraweeView pic = (SimpleDraweeView) itemView;
        pic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onClick(View itemView, Object data, Context ctx) {
        ctx.startActivity(IntentUtils.redirectToImageViewPagerActity(ctx,picPaths,currentPicPosition,false,isLandscape(ctx)));
    }

    @Override
    public void bindData(int position, View itemView, Object data, Context context, HashMap<String, Object> objectHashMap) {
        postsContentResponse = (MusicContentResponse)data;
        // The map must hold an ArrayList<String> under "picturePath"; a missing entry makes the
        // loop below throw NullPointerException.
        picPaths = (ArrayList<String>) objectHashMap.get("picturePath");
        // Stops at the first path equal to the content path; if none matches, the index keeps its
        // earlier value, which is 0 for a new handler.
        for(int i=0;i<picPaths.size();i++) {
            if(StringUtils.isNotEmpty(postsContentResponse.getContentPath()) && postsContentResponse.getContentPath().equals(picPaths.get(i))) {
                currentPicPosition=i;
                break;
            }
        }
        float newRate = 1;
        int[] proportionArray = postsContentResponse.getProportionArray();
        // The proportion is width over height; if either part is 0 the ratio stays 1 and the
        // picture is shown square.
        if (proportionArray[0] != 0 && proportionArray[1] != 0) {
            newRate = 1f * proportionArray[0] / proportionArray[1];
        }
        int screenWidth = getScreenWidth();
        RecyclerView.LayoutParams lp=(RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Height is screen width divided by the ratio; proportion {4,3} on a 1080px screen gives
        // 1080 / 1.333 = 810px.
        lp.height = (int) (screenWidth / newRate);
        if (postsContentResponse.getContentPath() != null) {
            FrescoUtil.displayImage((SimpleDraweeView)itemView, postsContentResponse.getContentPath(), screenWidth, (int) (screenWidth / newRate));
        }
    }
    /**
     * 是否是横向的activity
     *
     * @param context
     * @return
     */
    protected boolean isLandscape(Context context) {
        // True only for an Activity whose requested orientation is exactly
        // SCREEN_ORIENTATION_LANDSCAPE; other contexts and other orientation constants give false.
        boolean isLandscape = false;
        if (context instanceof Activity) {
            int orientation = ((Activity) context).getRequestedOrientation();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                isLandscape = true;
            } else {
                isLandscape = false;
            }
        }
        return isLandscape;
    }

    private int getScreenWidth(){
        // Reads the width in pixels of the default display through the application context, so it
        // does not need the row's own context.
        WindowManager wm = (WindowManager)AppHolder.getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
