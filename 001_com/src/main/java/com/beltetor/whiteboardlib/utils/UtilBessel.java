/*
 * The control point is the previous point and the end point is the midpoint. For example, previous
 * (0,0) and current (4,2) give control (0,0) and end (2,1).
 */
package com.beltetor.whiteboardlib.utils;

public class UtilBessel {

    public static final float ctrlX(float preX , float curX){
        return preX;
    }

    public static final float ctrlY(float preY , float curY){
        return preY;
    }

    public static final float endX(float preX, float curX){
        return (preX + curX) / 2;
    }

    public static final float endY(float preY , float curY){
        return (preY + curY) / 2;
    }
}
