/*
 * Shows an item's first picture at nearly the screen width and, on tap, passes the bound response
 * and activity to MallHelper. bindData stores the response, its ItemInfo and the activity that the
 * click listener reads, so a tap before any bind does nothing.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.helper.MallHelper;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_item_main_pic)
public class ItemMainPicViewHolder extends WaterfallRecyclerViewHolder {

    private SimpleDraweeView pic;
    private ItemInfo itemInfo;
    private ItemWaterfallResponse itemWaterfallResponse;
    private FragmentActivity fragmentActivity;
    private int position;

    public ItemMainPicViewHolder(View itemView, Context context) {
        super(itemView);
        pic = (SimpleDraweeView) itemView.findViewById(R.id.pic);
        // The height is the screen width minus 16 dp on each side. On a 1080 px screen at 3x
        // density that is 1080 - 96 = 984 px.
        pic.getLayoutParams().height = DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(16) * 2;
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only itemInfo is checked. fragmentActivity stays null, or keeps an earlier
                // bind's value, when the bound context is not a FragmentActivity.
                if (itemInfo != null) {
                    MallHelper.jumpToTaoBao(itemWaterfallResponse, fragmentActivity);
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        itemWaterfallResponse = (ItemWaterfallResponse) data;
        itemInfo = itemWaterfallResponse.getItemInfo();
        if (context instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) context;
        }
        this.position = position;
        // With no pictures, the view's previous image is cleared.
        if (itemInfo != null && ListUtils.isNotEmpty(itemInfo.getPics())) {
            // Only the first entry of the picture list is displayed.
            FrescoUtil.displayImageForItem(pic, itemInfo.getPics().get(0), 640);
        } else {
            pic.setController(null);
        }
    }
}
