/*
 * Supplies a course dialog holder with a cover, a title and a coloured time line, all taken from
 * one goods detail response. Cover and title fall back to an empty string when the response is
 * null, and the title also falls back when its name is empty.
 */
package com.beltetor.solo.view.base.impl;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.dto.goods.GoodsPerformRecordResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CourseDialogViewHolder;

public class CourseDialogImpl implements CourseDialogViewHolder.IProvider {

    private GoodsInfoDetailResponse mData;

    public CourseDialogImpl(GoodsInfoDetailResponse mData) {
        this.mData = mData;
    }

    @Override
    public String getCover() {
        return mData != null ? mData.getCoverPath() : "";
    }

    @Override
    public String getTitle() {
        return mData != null ? (StringUtils.isNotEmpty(mData.getName()) ? mData.getName() : "") : "";
    }

    @Override
    public Spannable getDesc() {
        GoodsPerformRecordResponse goodsPerformRecord = mData.getGoodsPerformRecord();
        SpannableString spannableString;
        // A missing perform record or a missing recent time gives empty text with no colour span.
        if (goodsPerformRecord == null || goodsPerformRecord.getRecentPerformTime() == null) {
            //没有发车信息
            spannableString = new SpannableString("");
        } else {
            spannableString = new SpannableString(goodsPerformRecord.getRecentPerformTime());
            ForegroundColorSpan colorSpanHolder;
            // Both values are null-checked before unboxing. Status 1 together with perform status
            // 2 picks color_4; any other combination, including a null value, picks color_12.
            if (mData.getStatus() != null && goodsPerformRecord.getPerformStatus() != null
                    && mData.getStatus().intValue() == 1
                    && goodsPerformRecord.getPerformStatus().intValue() == 2) {//发车中
                colorSpanHolder = new ForegroundColorSpan(AppHolder.getApplication().getResources().getColor(R.color.color_4));
            } else {
                colorSpanHolder = new ForegroundColorSpan(AppHolder.getApplication().getResources().getColor(R.color.color_12));
            }
            // The span covers the whole text, from 0 to its length, and SPAN_EXCLUSIVE_INCLUSIVE
            // makes text inserted at the end take the same colour.
            spannableString.setSpan(colorSpanHolder, 0, goodsPerformRecord.getRecentPerformTime().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }


}
