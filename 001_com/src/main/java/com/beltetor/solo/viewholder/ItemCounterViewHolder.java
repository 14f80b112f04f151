/*
 * Shows the counter bar under an item: favorite count and icon, price, and a share button. Tapping
 * a favorite control sends a favorite or cancel request through ItemManager. On success the
 * callbacks post an ItemCounterEvent with the item id, and onEvent compares that id with the bound
 * item before changing the count, so the bar changes only after a request succeeds. Tapping the
 * price hands the item to MallHelper, and the share icon opens a forward popup; both use the
 * activity captured in bindData.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.ItemCounter;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.ItemCounterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.selfwidget.ItemForwardPopup;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.helper.MallHelper;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallEventBusRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_item_counter)
public class ItemCounterViewHolder extends WaterfallEventBusRecyclerViewHolder implements View.OnClickListener {
    private TextView favoritesNum;
    private ImageView favoritesIcon;
    private ImageView iv_share;
    private TextView price;

    private ItemWaterfallResponse itemWaterfallResponse;

    private OkHttpRequestCallBack<Void> sendFavoritesCallback;
    private OkHttpRequestCallBack<Void> cancelFavoritesCallback;

    private FragmentActivity fragmentActivity;

    /**
     * Seeded from the model's ItemCounter in bindData, then moved up or down by one for each
     * matching event.
     */
    long currentPraiseCount;

    private ItemForwardPopup popup;

    public ItemCounterViewHolder(View itemView) {
        super(itemView);

        itemView.getLayoutParams().height = DisplayUtil.dp2px(50);

        favoritesNum = (TextView) itemView.findViewById(R.id.favorites_num);
        favoritesIcon = (ImageView) itemView.findViewById(R.id.favorites_icon);
        iv_share = (ImageView) itemView.findViewById(R.id.share_icon);
        price = (TextView) itemView.findViewById(R.id.price);

        // Built once per holder and reused for every favorite request; the item id comes from the
        // callback's input param, not from the bound model, and type 1 is the value onEvent treats
        // as favorited.
        sendFavoritesCallback = new OkHttpRequestCallBack<Void>(context) {
            @Override
            public void onBizSuccess(Void v) {
                Long itemId = (Long) getInputParam();
                EventBusUtil.post(new ItemCounterEvent(itemId, 1));
                EventBusUtil.post(new DefaultEvent(DefaultEvent.EventType.addInPraise, 1));

            }
        };
        sendFavoritesCallback.setDisableErrorInfo(true);
        sendFavoritesCallback.setDisableSystemErrorInfo(true);

        cancelFavoritesCallback = new OkHttpRequestCallBack<Void>(context) {
            @Override
            public void onBizSuccess(Void v) {
                Long itemId = (Long) getInputParam();
                // Type 2 is the cancel case that onEvent turns into a decrement, and the
                // DefaultEvent carries -1 with it.
                EventBusUtil.post(new ItemCounterEvent(itemId, 2));
                EventBusUtil.post(new DefaultEvent(DefaultEvent.EventType.cancelInPraise, -1));

            }
        };
        cancelFavoritesCallback.setDisableErrorInfo(true);
        cancelFavoritesCallback.setDisableSystemErrorInfo(true);


        favoritesNum.setOnClickListener(this);
        favoritesIcon.setOnClickListener(this);
        price.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    /**
     * Sets the icon's selected state and the model's favorite flag from isPraise, and shows the
     * count as text only when it is above zero; at zero or below the fixed label is shown, so
     * cancelling at count 1 leaves 0 and shows the label.
     */
    private void handlePraise(boolean isPraise, long currentFraiseCount) {
        favoritesIcon.setSelected(isPraise);
        itemWaterfallResponse.setFavorite(isPraise);
        if (currentFraiseCount > 0) {
            favoritesNum.setText("" + currentFraiseCount);
        } else {
            favoritesNum.setText("喜欢");
        }
    }

    private void handlePraise(boolean isPraise) {
        // Steps the count from its current value instead of rereading the model, so a favorite
        // event turns 3 into 4.
        currentPraiseCount = isPraise ? currentPraiseCount + 1 : currentPraiseCount - 1;
        handlePraise(isPraise, currentPraiseCount);
    }


    public void onEvent(ItemCounterEvent praiseEvent) {
        // Events for other items are ignored, and types other than 1 and 2 do nothing.
        if (itemWaterfallResponse.getItemInfo().getItemId().equals(praiseEvent.getItemId())) {
            switch (praiseEvent.getType()) {
                case 1:
                    handlePraise(true);
                    break;
                case 2:
                    handlePraise(false);
                    break;
            }
        }
    }

    @Override
    public void bindData(int position, Object model, Context context) {
        itemWaterfallResponse = (ItemWaterfallResponse) model;
        // fragmentActivity only changes for a FragmentActivity context, and the price and share
        // actions depend on it.
        if (context instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) context;
        }

        ItemInfo itemInfo = itemWaterfallResponse.getItemInfo();
        if (itemInfo != null) {
            price.setText(itemInfo.isUmpShown() ? itemInfo.getUmpPrice().getPriceDesc() : itemInfo.getPrice().getPriceDesc());
            if (itemInfo.getItemCounter() != null) {
                ItemCounter itemCounter = itemInfo.getItemCounter();

                // The count is reseeded on every binding, so changes from events seen by a
                // recycled holder don't carry over to the next item.
                currentPraiseCount = itemCounter.getFavoritesNum();
                handlePraise(itemWaterfallResponse.isFavorite(), currentPraiseCount);

                price.setTag(R.id.position, position);
            }
        }

        itemView.setTag(model);
    }

    @Override
    public void onClick(View v) {
        // isFavorite only flips after a request succeeds, so a second tap before the reply would
        // send the same request again; taps that ClickUtils flags as too fast are dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (v == favoritesIcon || v == favoritesNum) {
            // The current favorite flag picks the request: cancel when the item is favorited,
            // favorite otherwise.
            if (itemWaterfallResponse.isFavorite()) {
                ItemManager.getInstance().cancelFavoriteItem(context, cancelFavoritesCallback, itemWaterfallResponse.getItemInfo().getItemId());
            } else {
                ItemManager.getInstance().favoriteItem(context, sendFavoritesCallback, itemWaterfallResponse.getItemInfo().getItemId());
            }
        } else if (v == price) {
            MallHelper.jumpToTaoBao(itemWaterfallResponse, fragmentActivity);
        } else if (v == iv_share) {
            showForwardPopup(itemWaterfallResponse.getItemInfo());
        }

    }

    public void showForwardPopup(ItemInfo itemInfo) {
        // A new popup is created for each share tap and shown at the bottom of the activity's
        // content view.
        popup = new ItemForwardPopup(fragmentActivity, itemInfo);
        popup.showAtLocation(fragmentActivity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

}
