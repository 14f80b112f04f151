/*
 * Lays out a row of three equal pictures sized from the screen width. All content and click
 * behaviour come from a CommonViewHolderHandler passed in as the KEY_HANDLER param. Without such a
 * handler, bindData only applies the optional backgroundColor param, and the row stays as
 * inflated. The handler receives only the row view, whose tags expose the pictures and their
 * icons.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.handler.CommonViewHolderHandler;

/**
 * @Description: 展示链接
 */
@TuoViewHolder(layoutId = R.layout.vh_channel_short_cut)
public class ShortCutViewHolder extends WaterfallRecyclerViewHolder {
    public static final String KEY_HANDLER = "key_handler";
    private SimpleDraweeView[] pics = new SimpleDraweeView[3];
    private Object mData;
    private CommonViewHolderHandler commonViewHolderHandler;

    public ShortCutViewHolder(View itemView, Context ctx) {
        super(itemView);
        itemView.setBackgroundResource(R.color.white);
        pics[0] = (SimpleDraweeView) itemView.findViewById(R.id.pic1);
        // These tags let a handler that gets only itemView reach the three images through the
        // row's tag, and each image's icon through the image's own tag.
        pics[0].setTag(itemView.findViewById(R.id.iv_postMoreFirstIcon));
        pics[1] = (SimpleDraweeView) itemView.findViewById(R.id.pic2);
        pics[1].setTag(itemView.findViewById(R.id.iv_postMoreSecondIcon));
        pics[2] = (SimpleDraweeView) itemView.findViewById(R.id.pic3);
        pics[2].setTag(itemView.findViewById(R.id.iv_postMoreThirdIcon));
        itemView.setTag(pics);

        // Three columns across the width minus twice (dp_15 + 5dp). For example, a width of 1080
        // px with dp_15 = 45 px and 5dp = 15 px gives (1080 - 120) / 3 = 320 px wide and 240 px
        // high at 3:4.
        int picSize = (DisplayUtil.getScreenWidth() - (DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15) + DisplayUtil.dp2px(5)) * 2) / 3;

        pics[0].getLayoutParams().width = picSize;
        pics[0].getLayoutParams().height = picSize * 3 / 4;
        pics[1].getLayoutParams().width = picSize;
        pics[1].getLayoutParams().height = pics[0].getLayoutParams().height;
        pics[2].getLayoutParams().width = picSize;
        pics[2].getLayoutParams().height = pics[0].getLayoutParams().height;
    }

    @Override
    public void bindData(final int position, final Object data, final Context context) {
        mData = data;
        if (getParam("backgroundColor") != null) {
            itemView.setBackgroundColor(DisplayUtil.getHostColor((Integer) getParam("backgroundColor")));
        }
        // The handler stays in the field across rebinds, so once set it keeps binding even if a
        // later binding has no KEY_HANDLER.
        if (getParam(KEY_HANDLER) != null && getParam(KEY_HANDLER) instanceof CommonViewHolderHandler) {
            commonViewHolderHandler = (CommonViewHolderHandler) getParam(KEY_HANDLER);
            commonViewHolderHandler.onCreate(itemView, context);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonViewHolderHandler.onClick(itemView, mData, context);
                }
            });
        }
        if (commonViewHolderHandler != null) {
            commonViewHolderHandler.bindData(position, itemView, data, context, getParams());
        }
    }
}
