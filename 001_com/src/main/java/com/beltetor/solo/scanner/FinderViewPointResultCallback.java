/*
 * Receives the possible result points ZXing reports while decoding on behalf of a FinderView.
 * foundPossibleResultPoint does nothing, so those points are dropped.
 */
package com.beltetor.solo.scanner;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public class FinderViewPointResultCallback implements ResultPointCallback {

    private final FinderView finderView;

    public FinderViewPointResultCallback(FinderView finderView){
        this.finderView = finderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {

    }

}
