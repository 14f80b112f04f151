/*
 * Mirrors pivot, scale and position changes of a SketchView onto an optional second view so the
 * two stay aligned. The second view is held through a WeakReference, so the proxy does not keep it
 * alive. Each method that touches it first checks that it is still present.
 */
package com.beltetor.whiteboardlib;

import android.view.View;

import com.beltetor.whiteboardlib.utils.MLog;

import java.lang.ref.WeakReference;

public class SketchSyncProxy {

    //锁定上屏view
    private WeakReference<View> syncView;
    //当前pathView
    private SketchView pathView;
    public SketchSyncProxy(SketchView sketchView) {
        pathView = sketchView;
    }


    public void setSyncView(View view){
        syncView = new WeakReference<View>(view);
    }

    public View getSyncView() {
        return syncView != null ? syncView.get() : null;
    }

    /**
     * Both views get the same pivot, so later scaling grows both around the same point.
     */
    public void setPivot(float pivotX, float pivotY){
        pathView.setPivotX(pivotX);
        pathView.setPivotY(pivotY);
        if (syncView != null && syncView.get()!=null){
            syncView.get().setPivotX(pivotX);
            syncView.get().setPivotY(pivotY);
        }
    }

    /**
     * Scaling happens only when a sync view exists. The path view then copies the sync view's
     * resulting scale, so without a sync view the path view is not scaled at all.
     */
    public void onScale(float scaleX , float scaleY){
        if (syncView != null && syncView.get()!=null){
            syncView.get().setScaleX(scaleX);
            syncView.get().setScaleY(scaleY);

            pathView.setScaleX(syncView.get().getScaleX());
            pathView.setScaleY(syncView.get().getScaleY());
        }
    }

    /**
     * Sets absolute positions, so both views end at the same x and y even if they started apart.
     */
    public void onSet(float x , float y){
        MLog.d("TAG_SCALE","SketchSyncScaleProxy->onSet x = "+x+",y = "+y);
        pathView.setX(x);
        pathView.setY(y);

        if (syncView != null && syncView.get()!=null){
            syncView.get().setX(x);
            syncView.get().setY(y);
        }
    }

    /**
     * Example: a path view at x=10 and a sync view at x=40, offset by 5, move to 15 and 45,
     * keeping their gap.
     */
    public void onOffset(float x , float y){
        MLog.d("TAG_SCALE","SketchSyncScaleProxy->onOffset x = "+x+",y = "+y);
        pathView.setX(pathView.getX() + x);
        pathView.setY(pathView.getY() + y);

        if (syncView != null && syncView.get()!=null){
            syncView.get().setX(syncView.get().getX() + x);
            syncView.get().setY(syncView.get().getY() + y);
        }
    }
}
