/*
 * Binds one gift item into a grid cell: cover image, an optional special-effect tag, a free-count
 * badge, the name, a price line and a selected look. bindData reads the selection flag from the
 * holder's params before it fills the views. setSelcet can also be called on its own to flip the
 * highlight, and getData hands back the item last bound.
 */
package com.beltetor.solo.view.prop.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.dto.GiftInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolder(layoutId = R.layout.vh_prop_item)
public class PropViewHolder extends WaterfallRecyclerViewHolder {
    public static final String IS_SELECT = "isSelect";
    private SimpleDraweeView sdv_pic;
    private TextView tv_price;
    private TextView tv_name;
    private GiftInfoResponse mData;
    private boolean isSelect = false;
    private TextView tvFlagSpecialEffect;
    private TextView tvFreeNum;

    public PropViewHolder(View itemView) {
        super(itemView);
        sdv_pic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tvFlagSpecialEffect = (TextView) itemView.findViewById(R.id.tv_flag_special);
        tvFreeNum = (TextView) itemView.findViewById(R.id.tv_free_num);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data instanceof GiftInfoResponse) {
            // When no IS_SELECT param is set, the field keeps the value from this holder's
            // previous bind or setSelcet call, so a recycled holder can carry its selection over.
            if (getParam(IS_SELECT) != null) {
                isSelect = (Boolean) getParam(IS_SELECT);
            }
            setSelcet(isSelect);
            mData = (GiftInfoResponse) data;
            // A null cover path falls back to the bundled default cover drawable.
            if (mData.getCoverPath() != null) {
                FrescoUtil.displayImage(sdv_pic, mData.getCoverPath());
            } else {
                FrescoUtil.displayImage(sdv_pic, R.drawable.default_cover);
            }
            if (mData.getEffectIconName() != null) {
                tvFlagSpecialEffect.setText(mData.getEffectIconName());
                tvFlagSpecialEffect.setVisibility(View.VISIBLE);
            } else {
                tvFlagSpecialEffect.setVisibility(View.GONE);
            }
            // The badge and the price line use the same test. A free count of 3 shows badge "3"
            // and price "剩余3". A null or 0 count hides the badge and shows the price instead.
            if (mData.getFreeCount() != null && mData.getFreeCount() > 0) {
                tvFreeNum.setVisibility(View.VISIBLE);
                tvFreeNum.setText(String.valueOf(mData.getFreeCount()));
            } else {
                tvFreeNum.setVisibility(View.GONE);
            }

            tv_name.setText(mData.getName() != null ? mData.getName() : "");
            if (mData.getFreeCount() != null && mData.getFreeCount() > 0) {
                tv_price.setText(String.format("剩余%d", mData.getFreeCount()));
            } else {
                // Without a price object the line is left empty rather than showing the unit
                // suffix alone.
                tv_price.setText(mData.getPrice() != null ?
                                 mData.getPrice().getCourseItemPrice(false) + " 零钱"
                                                           : "");
            }
        }
    }

    public void setSelcet(boolean isSelect) {
        this.isSelect = isSelect;
        // Resource id 0 removes the background, so deselecting clears the highlight drawable
        // entirely.
        this.itemView.setBackgroundResource(isSelect ? R.drawable.vh_prop_select_bg : 0);
        tv_name.setTextColor(isSelect ? DisplayUtilDoNotUseEverAgin.getColor(context, R.color.color_4) :
                             DisplayUtilDoNotUseEverAgin.getColor(context, R.color.color_10));
    }

    /**
     * Null until bindData has received a GiftInfoResponse; non-gift data leaves the previous value
     * in place.
     */
    public GiftInfoResponse getData() {
        return mData;
    }
}
