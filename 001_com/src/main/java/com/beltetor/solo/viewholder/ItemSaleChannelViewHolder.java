/*
 * Binds one limited-time sale item in a waterfall list: its image, title, prices, stock, favorite
 * count, and a buy button driven by a countdown. bindData stores the item and the first promotion
 * of type 1 (or null). initItemSaleButton then picks the phase from that promotion's start and end
 * times, shifted by the timeDiff parameter: pre-start, selling, sold out or over. When the
 * countdown completes, the button state is recomputed, so the phases advance in place; it is also
 * recomputed on every attach to the window. Favorite toggles go through ItemManager, each success
 * posts an ItemCounterEvent on the default EventBus, and onEvent updates the count and checkbox of
 * every holder showing the same item id.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppHolder;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemPromotionResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.event.ItemCounterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.selfwidget.Anticlockwise;
import com.beltetor.solo.selfwidget.ItemSKUPop;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallEventBusRecyclerViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_item_channel_sale_rl)
public class ItemSaleChannelViewHolder extends WaterfallEventBusRecyclerViewHolder {

    /**
     * Assigned in bindData, not in the constructor; the click listeners read this field when they
     * fire, so they use the context of the latest bind.
     */
    private Context context;
    private SimpleDraweeView draweeView;
    private TextView itemSaleName_tv;
    private TextView itemSaleUmpPrice_tv;
    private TextView itemSalePrice_tv;
    private TextView itemSaleStock_tv;
    private CheckBox itemFavorite_cb;
    private Button itemSale_bt;
    private Anticlockwise anticlockwise;
    /**
     * The item currently bound, replaced on every bindData as the holder is reused for other rows.
     */
    private ItemWaterfallResponse itemSale;
    private OkHttpRequestCallBack<Void> sendPraiseCallBack;
    private OkHttpRequestCallBack<Void> deletePraiseCallBack;
    /**
     * The first type-1 promotion found in bindData, or null when there is none; it decides between
     * the countdown path and the plain price path in initItemSaleButton.
     */
    private ItemPromotionResponse itemPromotion;
    /**
     * Millisecond offset subtracted from the local clock when computing countdowns; it comes from
     * the timeDiff param and keeps its last value (initially 0) when the param is absent.
     */
    private Long timeDiff = (long) 0;

    public ItemSaleChannelViewHolder(View itemView) {
        super(itemView);
        draweeView = (SimpleDraweeView) itemView.findViewById(R.id.inLimitItemIcon);
        itemSaleName_tv = (TextView) itemView.findViewById(R.id.inLimitItemName);
        itemSaleUmpPrice_tv = (TextView) itemView.findViewById(R.id.inLimitItemUmpPrice);
        itemSalePrice_tv = (TextView) itemView.findViewById(R.id.inLimitItemPrice);
        itemSaleStock_tv = (TextView) itemView.findViewById(R.id.inLimitItemStock);
        itemFavorite_cb = (CheckBox) itemView.findViewById(R.id.inLimitItemLike);
        itemSale_bt = (Button) itemView.findViewById(R.id.inLimitItemAction);
        anticlockwise = (Anticlockwise) itemView.findViewById(R.id.inLimitItemClock);
        // Listeners are set once here and read itemSale, itemPromotion and context when an event
        // fires, so they always act on whatever data was bound last.
        initListener();
        initCallBack();

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for the bound item id, passing a fixed source label.
                context.startActivity(IntentUtils.redirectToItemDetail(itemSale.getItemInfo().getItemId(), context, "限时特卖"));
            }
        });
    }

    private void initListener() {
        itemFavorite_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users get the login dialog instead; the cast requires the bound
                // context to be a TuoActivity.
                if (!AccountManager.getInstance().isUserAuthLogined()) {
                    CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(((TuoActivity) context).getSupportFragmentManager());
                } else {
                    // The current favorite flag picks the request: cancel when already favorited,
                    // add otherwise. The flag and count themselves change only later, in onEvent,
                    // after the request succeeds.
                    if (itemSale.isFavorite()) {
                        ItemManager.getInstance().cancelFavoriteItem(context, deletePraiseCallBack, itemSale.getItemInfo().getItemId());
                    } else {
                        ItemManager.getInstance().favoriteItem(context, sendPraiseCallBack, itemSale.getItemInfo().getItemId());
                    }
                }
            }
        });
        anticlockwise.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {
                // Disables the button, then re-evaluates its state so the next phase starts.
                itemSale_bt.setEnabled(false);
                initItemSaleButton();
            }
        });
        itemSale_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance().isUserAuthLogined()) {
                    CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(((TuoActivity) context).getSupportFragmentManager());
                } else {
                    // Nothing happens unless both an item and a type-1 promotion are bound.
                    if (itemSale != null && itemPromotion != null) {
                        //已达到限购数量
                        if (itemPromotion.getMaxNum() != null && itemPromotion.getMaxNum() <= 0) {
                            DialogUtil.createAlertDialog(context, R.string.itemSaleUperLimitPrompt, new CustomAlertDialog.OnBtnClickListener() {
                                @Override
                                public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                                    new ItemSKUPop(context, itemSale.getItemInfo(), null);
                                    customAlertDialog.dismiss();
                                }

                                @Override
                                public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                                    customAlertDialog.dismiss();
                                }
                            }).show();
                        } else {
                            // Within the limit, the SKU popup receives the promotion itself.
                            new ItemSKUPop(context, itemSale.getItemInfo(), itemPromotion);
                        }
                    }
                }
            }
        });
    }

    /**
     * Type 1 marks an added favorite and type 2 a removed one, the same codes onEvent checks.
     * Posting an event instead of updating views here lets every holder showing the item react.
     */
    private void initCallBack() {
        sendPraiseCallBack = new OkHttpRequestCallBack<Void>(context) {
            @Override
            public void onBizSuccess(Void data) {
                ItemCounterEvent itemCounterEvent = new ItemCounterEvent(itemSale.getItemInfo(), 1);
                EventBus.getDefault().post(itemCounterEvent);
            }
        };
        deletePraiseCallBack = new OkHttpRequestCallBack<Void>(context) {
            @Override
            public void onBizSuccess(Void data) {
                ItemCounterEvent itemCounterEvent = new ItemCounterEvent(itemSale.getItemInfo(), 2);
                EventBus.getDefault().post(itemCounterEvent);
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-evaluating on attach refreshes the phase and restarts the countdown from the current
        // clock when a row scrolls back into view.
        initItemSaleButton();
    }

    /**
     * EventBus calls this for every posted ItemCounterEvent; holders bound to other item ids
     * ignore it.
     */
    public void onEvent(ItemCounterEvent itemCounterEvent) {
        if (itemSale.getItemInfo().getItemId().equals(itemCounterEvent.itemId)) {
            if (itemCounterEvent.type == 1) {//添加收藏
                // The count changes only when the flag actually flips, so two add events for the
                // same item raise it by 1, not 2.
                if (!itemSale.isFavorite()) {
                    itemSale.getItemInfo().getItemCounter().addFavoriteNum(1);
                }
                itemFavorite_cb.setSelected(true);
                itemSale.setFavorite(true);
                itemFavorite_cb.setText(String.valueOf(itemSale.getItemInfo().getItemCounter().getFavoritesNum()));
            } else if (itemCounterEvent.type == 2) {//取消收藏
                if (itemSale.isFavorite()) {
                    itemSale.getItemInfo().getItemCounter().addFavoriteNum(-1);
                }
                itemFavorite_cb.setSelected(false);
                itemSale.setFavorite(false);
                itemFavorite_cb.setText(String.valueOf(itemSale.getItemInfo().getItemCounter().getFavoritesNum()));
            }
        }
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        this.context = context;
        // The param is converted through its string form, so any numeric type or numeric string
        // works; a non-numeric value throws NumberFormatException.
        Object obj = getParam("timeDiff");
        if (obj != null) {
            timeDiff = Long.parseLong(String.valueOf(obj));
        }
        itemSale = (ItemWaterfallResponse) data;
        ItemInfo itemInfo = itemSale.getItemInfo();
        // Shows the first picture, so the list must have at least one entry.
        FrescoUtil.displayImageForItem(draweeView, itemInfo.getPics().get(0), 160);
        itemSaleName_tv.setText(itemInfo.getItemTitle());
        // Stock first reads 0; the promotion loop or setPriceAndStock then replaces it.
        itemSaleStock_tv.setText(AppHolder.getApplication().getString(R.string.itemSaleStockDes, 0));
        itemFavorite_cb.setText(String.valueOf(itemInfo.getItemCounter().getFavoritesNum()));
        itemFavorite_cb.setSelected(itemSale.isFavorite());
        // Cleared so a promotion from the previously bound item never carries over to this one.
        itemPromotion = null;
        ArrayList<ItemPromotionResponse> promotionInfos = itemSale.getPromotionInfos();
        if (ListUtils.isNotEmpty(promotionInfos)) {
            int len = promotionInfos.size();
            // Stops at the first type-1 promotion; every other type resets the field to null, so
            // after the loop it holds either that promotion or null.
            for (int i = 0; i < len; i++) {
                itemPromotion = promotionInfos.get(i);
                if (itemPromotion.getType() == 1) {
                    Money price = itemSale.getItemInfo().getPrice();
                    // The original price is shown struck through only when the promotion price is
                    // strictly lower, e.g. 59 against 99; an equal or missing promotion price
                    // hides it.
                    if (price != null && itemPromotion.getUmpPrice() != null && itemPromotion.getUmpPrice().getValue().compareTo(price.getValue()) < 0) {
                        itemSalePrice_tv.setVisibility(View.VISIBLE);
                        itemSalePrice_tv.setText(price.getPriceDesc());
                        itemSalePrice_tv.setPaintFlags(itemSalePrice_tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        itemSalePrice_tv.setVisibility(View.GONE);
                    }
                    // A missing promotion price shows empty text, and a missing quantity shows 0.
                    itemSaleUmpPrice_tv.setText(itemPromotion.getUmpPrice() == null ? "" : itemPromotion.getUmpPrice().getPriceDesc());
                    itemSaleStock_tv.setText(AppHolder.getApplication().getString(R.string.itemSaleStockDes, itemPromotion.getQuantity() == null ? 0 : itemPromotion.getQuantity()));
                    break;
                } else {
                    itemPromotion = null;
                }
            }
        }
        // Runs only after itemPromotion is settled, because the button phase depends on it.
        initItemSaleButton();
    }

    private void initItemSaleButton() {
        // Covers the attach or countdown callback firing before any bind.
        if (itemSale == null) {
            return;
        }
        if (itemPromotion == null) {
            setPriceAndStock();
            setSaleOver();
        } else {
            // Both differences are in milliseconds. For example, a start 10000 ms after the local
            // clock with a timeDiff of 5000 gives a startDiff of 5000. The countdowns are rounded
            // up to whole seconds, so each one ends no earlier than its phase does.
            Long startDiff = itemPromotion.getStartTime().getTime() - System.currentTimeMillis() - timeDiff;
            Long endDiff = itemPromotion.getEndTime().getTime() - System.currentTimeMillis() - timeDiff;
            // Before start, the countdown runs to the start time with the pre-start label and the
            // button stays disabled; on completion this method runs again and moves into the
            // selling phase.
            if (startDiff > 0) {
                anticlockwise.initTime(startDiff + 999, R.string.itemSaleClockPreStartDes);
                anticlockwise.start();
                itemSale_bt.setEnabled(false);
                itemSale_bt.setText(R.string.itemSalePreStart);
                itemSale_bt.setBackgroundResource(R.drawable.item_sale_prestart_btn_bg);
            } else if (endDiff > 0) {
                anticlockwise.initTime(endDiff + 999, R.string.itemSaleClockStartDes);
                anticlockwise.start();
                //秒杀是否可以秒杀还要看自身库存
                if (itemPromotion.getQuantity() != null && itemPromotion.getQuantity() > 0) {
                    itemSale_bt.setEnabled(true);
                    itemSale_bt.setText(R.string.itemSaleStart);
                    itemSale_bt.setBackgroundResource(R.drawable.shape_redsolid_corner);
                } else {
                    //代表限时库存已经卖完了
                    itemSale_bt.setEnabled(false);
                    itemSale_bt.setText(R.string.itemSaleOut);
                    itemSale_bt.setBackgroundResource(R.drawable.item_sale_saleout_btn_bg);
                }
            } else {
                // Both the start and end times have passed.
                setSaleOver();
            }
        }
    }

    /**
     * Shared end state for a finished promotion or an item with no type-1 promotion: the button is
     * disabled, the countdown stopped, and the clock shows the same over text.
     */
    private void setSaleOver() {
        itemSale_bt.setEnabled(false);
        itemSale_bt.setText(R.string.itemSaleOver);
        itemSale_bt.setBackgroundResource(R.drawable.item_sale_saleout_btn_bg);
        anticlockwise.stop();
        anticlockwise.setText(R.string.itemSaleOver);
    }

    /**
     * Fallback display without a promotion: prices and stock come from the item itself, with the
     * original price struck through only when isUmpShown is set.
     */
    private void setPriceAndStock() {
        ItemInfo itemInfo = itemSale.getItemInfo();
        if (itemInfo.isUmpShown()) {
            itemSalePrice_tv.setVisibility(View.VISIBLE);
            itemSalePrice_tv.setText(itemInfo.getPrice().getPriceDesc());
            itemSalePrice_tv.setPaintFlags(itemSalePrice_tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            itemSalePrice_tv.setVisibility(View.GONE);
        }
        itemSaleUmpPrice_tv.setText(itemInfo.getUmpPrice().getPriceDesc());
        itemSaleStock_tv.setText(AppHolder.getApplication().getString(R.string.itemSaleStockDes, itemInfo.getQuantity()));
    }

    @Override
    public boolean equals(Object tagObj) {
        if (tagObj instanceof ItemSaleChannelViewHolder && itemSale != null && itemSale.getItemInfo() != null) {
            ItemWaterfallResponse tagItemSale = ((ItemSaleChannelViewHolder) tagObj).getItemSale();
            if (tagItemSale != null && tagItemSale.getItemInfo() != null) {
                if (itemSale.getItemInfo().getItemId().compareTo(tagItemSale.getItemInfo().getItemId()) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Private, but equals can still call it on the other instance because both share this class.
     */
    private ItemWaterfallResponse getItemSale() {
        return itemSale;
    }
}
