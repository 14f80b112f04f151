/*
 * Stacks one SimpleDraweeView per picture vertically, sizes each from its "w:h" rate string, and
 * opens an image pager when one is tapped. setPicWithRates rebuilds the children on every call.
 * setPics separately supplies the URL list handed to the pager. Each view's tag holds its
 * position, and that position is used as the index into the URL list, so both lists must be in the
 * same order.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.PicWithRate;
import com.beltetor.solo.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class PicContainerLinearLayout extends LinearLayout {

    private int singlePicWidth = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_180);
    private int defaultMargin = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5);

    /**
     * Fallback width/height ratio (about 16:9) for a picture with no rate.
     */
    private float aspectRatio = 1.7777f;

    private ArrayList<String> pics;

    public PicContainerLinearLayout(Context context) {
        super(context);
        init();
    }

    public PicContainerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PicContainerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public void setPics(ArrayList<String> pics){
        this.pics = pics;
    }

    private View.OnClickListener picClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view with a null tag is ignored.
            Integer index = (Integer) v.getTag();
            if (index != null)
                getContext().startActivity(IntentUtils.redirectToImageViewPagerActity(getContext(), pics, index, false));
        }
    };

    public void setPicWithRates(List<PicWithRate> picWithRates){
        removeAllViews();
        if (ListUtils.isEmpty(picWithRates)) return;
        // Every picture is given the fixed singlePicWidth. Its height is recomputed per picture,
        // but when a rate does not split into exactly two parts, it keeps the previous picture's
        // value (0 for the first).
        int width = singlePicWidth;
        int height = 0;
        for (int i = 0; i < picWithRates.size(); i++){
            SimpleDraweeView sdv = new SimpleDraweeView(getContext());
            if (StringUtils.isNotEmpty(picWithRates.get(i).getRate())) {
                String[] parts = picWithRates.get(i).getRate().split(":");
                if (parts.length == 2) {
                    // For example, rate "4:3" gives a ratio of 1.333, and with a width of 540 px
                    // the height is 540 / 1.333 = 405. A part that is not a number makes
                    // parseFloat throw.
                    sdv.setAspectRatio(Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]));
                    height = (int) (width / (Float.parseFloat(parts[0]) / Float.parseFloat(parts[1])));
                }
            } else {
                sdv.setAspectRatio(aspectRatio);
                height = (int) (width / aspectRatio);
            }
            FrescoUtil.displayImage(sdv, picWithRates.get(i).getPic(), width, height);
            // Views fill the width, and the drawee's aspect ratio sets their height. Every view
            // except the last gets defaultMargin below it.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (i == picWithRates.size() - 1) {
                lp.setMargins(0, 0, 0, 0);
            } else {
                lp.setMargins(0, 0, 0, defaultMargin);
            }
            sdv.setLayoutParams(lp);
            sdv.setTag(i);
            sdv.setOnClickListener(picClickListener);
            this.addView(sdv);
        }
    }
}
