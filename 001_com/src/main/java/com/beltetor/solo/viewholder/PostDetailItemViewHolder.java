/*
 * Shows a product linked from a post as a row with cover, name, price and a favorite check box
 * that carries a count. Each bind reads the item id from the post's ext map, clears the favorite
 * box and asks ItemManager for the item info; the reply fills the shared itemWaterfallResponse,
 * which drives the favorite count and state. Until that reply lands the response is null, so taps
 * on the favorite box do nothing. A row tap passes the current response to MallHelper and logs an
 * ad click. A favorite or cancel request that succeeds updates the count locally and posts counter
 * and praise events on EventBus.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.analyze.ads.AdsUtils;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.ItemCounterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.utils.NumberParseUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.helper.MallHelper;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import de.greenrobot.event.EventBus;

@TuoViewHolder(layoutId = R.layout.vh_post_detail_item)
public class PostDetailItemViewHolder extends WaterfallRecyclerViewHolder {
    private Context context;
    private SimpleDraweeView itemCover_img;
    private TextView itemName_tv;
    private TextView itemPrice_tv;
    /**
     * Parsed from the post's ext map on every bind. This is the id the favorite and cancel
     * requests send.
     */
    private long itemId;
    private ItemInfoQuery query;
    private ItemManager itemManager;
    /**
     * Replaced on each bind. The callback compares itself with this field so that a reply for an
     * earlier bind is ignored.
     */
    private OkHttpRequestCallBack<ItemWaterfallResponse> itemInfoCallback;
    /**
     * Null from the start of a bind until the item info reply arrives. The favorite listener
     * checks it for null before doing anything.
     */
    private ItemWaterfallResponse itemWaterfallResponse;
    private CheckBox cb_favoriteIcon;
    private RelativeLayout rl_container;
    private String analyseMsg;

    public PostDetailItemViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        itemCover_img = (SimpleDraweeView) itemView.findViewById(R.id.postItemCover);
        itemName_tv = (TextView) itemView.findViewById(R.id.postItemName);
        itemPrice_tv = (TextView) itemView.findViewById(R.id.postItemPrice);
        cb_favoriteIcon = (CheckBox) itemView.findViewById(R.id.ckb_item_favorite);
        rl_container = (RelativeLayout) itemView.findViewById(R.id.rl_container);

    }

    /**
     * Builds the success handler for a favorite change. favorite picks the direction, and
     * operateCount is passed on unchanged in the DefaultEvent.
     */
    private OkHttpRequestCallBack<Void> makeFavoriteCallback(final boolean favorite, final int operateCount) {
        OkHttpRequestCallBack<Void> favoriteCallback = new OkHttpRequestCallBack<Void>(context) {

            @Override
            public void onBizSuccess(Void data) {
                // This must run before addFavoriteNum on the next line. handlePraise reads the old
                // stored count and adds or subtracts one itself. With a count of 5, favoriting
                // shows 6 and the counter also becomes 6; in the reverse order the label would
                // show 7.
                handlePraise(favorite);
                Long itemId = itemWaterfallResponse.getItemInfo().getItemId();
                itemWaterfallResponse.getItemInfo().getItemCounter().addFavoriteNum(favorite ? 1 : -1);
                // The ItemCounterEvent carries 1 for a favorite and 2 for a cancel.
                EventBus.getDefault().post(new ItemCounterEvent(itemId, favorite ? 1 : 2));
                EventBus.getDefault().post(new DefaultEvent(favorite ? DefaultEvent.EventType.addInPraise : DefaultEvent.EventType.cancelInPraise, operateCount));
            }
        };

        // Both error-info flags are turned off on this callback, so the favorite requests run with
        // error info and system error info disabled.
        favoriteCallback.setDisableErrorInfo(true);
        favoriteCallback.setDisableSystemErrorInfo(true);
        return favoriteCallback;
    }

    private void handlePraise(boolean isPraise) {
        itemWaterfallResponse.setFavorite(isPraise);
        this.cb_favoriteIcon.setSelected(isPraise);
        long praiseNum = 0;
        // The stored count is used only when parse02Blank gives non-empty text for it. Otherwise
        // the count starts from 0 before the plus or minus one is applied.
        if (StringUtils.isNotEmpty(NumberParseUtil.parse02Blank(itemWaterfallResponse.getItemInfo().getItemCounter().getFavoritesNum()))) {
            praiseNum = itemWaterfallResponse.getItemInfo().getItemCounter().getFavoritesNum();
        }
        if (isPraise) {
            praiseNum += 1L;
        } else {
            praiseNum -= 1L;
        }
        cb_favoriteIcon.setText(NumberParseUtil.parse02Blank(praiseNum));
    }

    private void initData(PostsContentResponse postContent) {
        query = new ItemInfoQuery();
        // The ext map must hold a numeric "itemId". Long.parseLong throws NumberFormatException on
        // a null or non-numeric value.
        itemId = Long.parseLong(postContent.getExtMap().get("itemId"));
        query.setItemId(itemId);
        query.cursor = 0;
        query.userId = AccountManager.getInstance().getUserId();
        itemManager = ItemManager.getInstance();
        // The holder is recycled, so the previous item's response, count and selected state are
        // cleared here. This keeps stale data off the screen and blocks favorite taps until the
        // new reply arrives.
        itemWaterfallResponse = null;
        cb_favoriteIcon.setText("");
        cb_favoriteIcon.setSelected(false);
        // The new callback must be stored before the request starts, because the identity check at
        // the top of onBizSuccess compares against this field.
        initCallBack();
        itemManager.getItemInfoById(context, itemInfoCallback, query.getItemId(), System.currentTimeMillis(), false, true);
    }

    private void initCallBack() {
        itemInfoCallback = new OkHttpRequestCallBack<ItemWaterfallResponse>(context) {
            @Override
            public void onBizSuccess(ItemWaterfallResponse data) {
                // When the holder is rebound while a request is still pending, the older callback
                // no longer matches the field, and its late reply is dropped.
                if (itemInfoCallback != this) {
                    return;
                }
                itemWaterfallResponse = data;
                // A null reply still sets the response to null. The box then stays blank and
                // unselected, and favorite taps stay ignored.
                if (data != null) {
                    cb_favoriteIcon.setText(NumberParseUtil.parse02Blank(itemWaterfallResponse.getItemInfo().getItemCounter().getFavoritesNum()));
                    cb_favoriteIcon.setSelected(itemWaterfallResponse.isFavorite());
                }
            }
        };
    }

    @Override
    public void bindData(final int position, Object data, final Context context) {
        final PostsContentResponse postContent = (PostsContentResponse) data;
        initData(postContent);
        analyseMsg = StringUtils.nullToEmpty(params.get("anaylyzeSourse"));
        // Logs one ad impression on every bind, with the position, the post's item id and its
        // content type.
        AdsDataCollect.getInstance().show(context, AdsUtils.getItemName(analyseMsg), position, String.valueOf(postContent.getItemId()), String.valueOf(postContent.getContentType()));

        itemName_tv.setText(postContent.getContent());
        itemPrice_tv.setText(postContent.getPriceDes());
        itemCover_img.setVisibility(View.GONE);
        itemCover_img.setVisibility(View.VISIBLE);
        FrescoUtil.displayImageForItem(itemCover_img, postContent.getContentCover(), 160);
        rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check looks only at whether the key exists. The store jump also needs a
                // FragmentActivity context, but the click is logged either way.
                if (postContent.getExtMap().get("itemId") != null) {
                    if (context instanceof FragmentActivity) {
                        FragmentActivity fragmentActivity = (FragmentActivity) context;
                        MallHelper.jumpToTaoBao(itemWaterfallResponse, fragmentActivity);
                    }
                    AdsDataCollect.getInstance().click(context, AdsUtils.getItemName(analyseMsg), position, String.valueOf(postContent.getItemId()), String.valueOf(postContent.getContentType()));
                } else
                    ToastUtil.showNormalToast(context, "信息有误");
            }
        });
        // Both callbacks are built once per bind and captured by the listener below: favorite uses
        // operateCount 1 and cancel uses -1.
        final OkHttpRequestCallBack<Void> favoriteCallback = makeFavoriteCallback(true, 1);

        final OkHttpRequestCallBack<Void> cancelfavoriteCallback = makeFavoriteCallback(false, -1);

        cb_favoriteIcon.setOnClickListener(new NeedLoginAction.NeedLoginActionListener() {
            @Override
            public void loginedAction(View view) {
                // The current favorite flag decides the request. A favorited item sends a cancel;
                // any other item sends a favorite.
                if (itemWaterfallResponse != null) {
                    if (itemWaterfallResponse.isFavorite()) {
                        ItemManager.getInstance().cancelFavoriteItem(context, cancelfavoriteCallback, itemId);
                    } else {
                        ItemManager.getInstance().favoriteItem(context, favoriteCallback, itemId);
                    }
                }
            }
        });
    }
}
