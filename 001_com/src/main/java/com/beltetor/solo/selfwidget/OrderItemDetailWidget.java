/*
 * Order line-item view that fills an image, name, spec text, quantity and price from an
 * ItemSkuResponse passed to setData. The image loads only when its first URL differs from the one
 * stored in the view's tag, and the list price is struck through with a promotion price shown
 * beside it when the response says to. Views are looked up once in init, which every constructor
 * calls.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.dto.ItemSkuSpecsDesc;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

/**
 * @description 订单商品条目控件
 */
public class OrderItemDetailWidget extends RelativeLayout {

    private SimpleDraweeView pic;

    private TextView name;

    private TextView sku;

    private TextView price;

    private TextView count;

    private TextView promotionPrice;

    /**
     * Last response passed to setData, returned unchanged by getData.
     */
    private ItemSkuResponse data;

    public OrderItemDetailWidget(Context context) {
        super(context);
        init(context, null);
    }

    public OrderItemDetailWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrderItemDetailWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ItemSkuResponse getData() {
        return data;
    }

    /**
     * data must be non-null, and getPrice must return a value; getUmpPrice is only read when
     * isUmpShown is true.
     */
    public void setData(ItemSkuResponse data) {
        this.data = data;

        if (ListUtils.isNotEmpty(data.getPics())) {
            // The tag caches the shown URL, so binding the same item again skips a reload; an
            // empty picture list leaves the earlier image and tag in place.
            if (pic.getTag() == null || !pic.getTag().toString().equals(data.getPics().get(0))) {
                FrescoUtil.displayImageForItem(pic, data.getPics().get(0), 160);
                pic.setTag(data.getPics().get(0));
            }
        }
        // Quantity 3 shows as "x3".
        count.setText("x" + data.getQuantity());
        name.setText(data.getItemName());
        price.setText(data.getPrice().getPriceDesc());

        Money umpPrice = data.getUmpPrice();

        if(data.isUmpShown()){
            // OR sets the strike-through flag and the else branch clears it with AND NOT, so a
            // reused view never keeps the flag from an earlier bind.
            price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            price.setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
            promotionPrice.setVisibility(VISIBLE);
            promotionPrice.setText(umpPrice.getPriceDesc());
        }else {
            price.setPaintFlags(price.getPaintFlags() &   ~Paint.STRIKE_THRU_TEXT_FLAG);
            price.setTextColor(DisplayUtil.getHostColor(R.color.priceColor));
            promotionPrice.setVisibility(GONE);
        }


        ArrayList<ItemSkuSpecsDesc> skuSpec = data.getItemSkuSpecsDescs();

        if (ListUtils.isNotEmpty(skuSpec)) {

            StringBuilder specDesc = new StringBuilder();

            // Joins the spec values with "-", adding the separator only once text exists: values
            // "Red" and "XL" give "Red-XL".
            for (int i = 0; i < skuSpec.size(); i++) {

                ItemSkuSpecsDesc single = skuSpec.get(i);
                if (specDesc.length() > 0) {
                    specDesc.append("-");
                }
                specDesc.append(single.getSpecsValueDesc());
            }

            // When the spec list is empty or null this line is skipped and the sku text keeps its
            // earlier value.
            sku.setText(specDesc);

        }


    }

    private void init(Context context, AttributeSet attrs) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view as root, so the found children live directly under this
        // RelativeLayout.
        View itemView = layoutInflater.inflate(R.layout.self_order_item_detail_widget, this);

        pic = (SimpleDraweeView) itemView.findViewById(R.id.iv_order_item_detail_pic);
        name = (TextView) itemView.findViewById(R.id.tv_order_item_detail_name);
        sku = (TextView) itemView.findViewById(R.id.tv_order_item_detail_sku);
        price = (TextView) itemView.findViewById(R.id.tv_order_item_detail_price);
        count = (TextView) itemView.findViewById(R.id.tv_order_item_detail_count);
        promotionPrice = (TextView) itemView.findViewById(R.id.tv_order_item_detail_promotion_price);

    }

}
