/*
 * Shows a goods search result with its image, title, favorites count, price and favorite state,
 * and handles taps on like, share and the card itself. bindData caches the response, its ItemInfo,
 * the item id and, when the bind context is a FragmentActivity, that activity. onClick and its
 * helpers read those cached fields. Liking requires a logged-in account. The icon and count change
 * on screen at once, and then a favorite or cancel request goes out with a callback that does
 * nothing on success.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.GeneralSearchManager;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.selfwidget.ItemForwardPopup;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.helper.MallHelper;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_goods_search_goods_list)
public class GoodsSearchListVH extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    private SimpleDraweeView sdv_goods;
    private TextView tv_praise_cnt;
    private TextView tv_title;
    private TextView tv_price_cur;
    private ImageView iv_like;
    private ImageView iv_share;

    private long itemId;
    private Context ctx;
    private ItemWaterfallResponse itemWaterfallResponse;

    protected ItemInfo info;

    /**
     * One callback, built in the constructor, is shared by both the favorite and the cancel
     * requests.
     */
    private OkHttpRequestCallBack<Void> sendPraiseCallBack;

    private ItemForwardPopup popup;

    private FragmentActivity fragmentActivity;


    public GoodsSearchListVH(View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
        sdv_goods = (SimpleDraweeView) itemView.findViewById(R.id.sdv_goods);
        tv_praise_cnt = (TextView) itemView.findViewById(R.id.tv_praise_cnt);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_price_cur = (TextView) itemView.findViewById(R.id.tv_price_cur);
        iv_like = (ImageView) itemView.findViewById(R.id.iv_praise);
        iv_share = (ImageView) itemView.findViewById(R.id.iv_share);

        iv_share.setOnClickListener(this);
        iv_like.setOnClickListener(this);
        itemView.setOnClickListener(this);

        // initData must run after ctx is assigned, because the callback is built with it.
        initData();
    }

    private void initData() {
        sendPraiseCallBack = new OkHttpRequestCallBack<Void>(ctx) {
            @Override
            public void onBizSuccess(Void data) {
            }
        };
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
        if (data instanceof ItemWaterfallResponse) {
            // Only a FragmentActivity bind context is kept; the share popup and the mall jump both
            // use this field.
            if (ctx instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) ctx;
            }
            itemWaterfallResponse = (ItemWaterfallResponse) data;
            info = itemWaterfallResponse.getItemInfo();
            if (info != null) {
                // Only the first picture is shown, at 160x160. With no pictures, the image view
                // keeps its previous image.
                if (info.getPics() != null && info.getPics().size() > 0) {
                    FrescoUtil.displayImage(sdv_goods, info.getPics().get(0), 160, 160);
                }

                tv_title.setText(info.getItemTitle());
                // The count is stored as text and parsed back by handlePraise, so it must be a
                // plain integer.
                tv_praise_cnt.setText(info.getItemCounter().getFavoritesNum().toString());

                this.itemId = info.getItemId();
                tv_price_cur.setText(info.getPrice().getPriceDesc());

                if (((ItemWaterfallResponse) data).isFavorite()) {
                    iv_like.setSelected(true);
                } else {
                    iv_like.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == iv_like) {
            // Logged-out users see the need-login dialog, but only when the inherited context is a
            // FragmentActivity; otherwise the tap does nothing.
            if (!AccountManager.getInstance().isUserAuthLogined()) {
                if (context instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) context;
                    CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(activity.getSupportFragmentManager());
                }
            } else {
                handlePraise();
            }
        } else if (v == itemView) {
            MallHelper.jumpToTaoBao(itemWaterfallResponse,fragmentActivity);

            GeneralSearchManager.getInstance().sendSearchResultClickEvent(itemView.getContext(), info);
        } else if (v == iv_share) {

            showForwardPopup(itemWaterfallResponse.getItemInfo());
        }
    }

    private void handlePraise() {
        // The state before the tap picks the request. For example, selected with "12" becomes
        // unselected, shows 11 and cancels the favorite; unselected with "12" shows 13 and
        // favorites the item.
        boolean isSelected = iv_like.isSelected();
        iv_like.setSelected(!isSelected);

        int num = Integer.parseInt(tv_praise_cnt.getText().toString());

        if (isSelected) {
            tv_praise_cnt.setText("" + (num - 1));
            ItemManager.getInstance().cancelFavoriteItem(ctx, sendPraiseCallBack, itemId);
        } else {
            ItemManager.getInstance().favoriteItem(ctx, sendPraiseCallBack, itemId);
            tv_praise_cnt.setText("" + (++num));
        }
    }

    public void showForwardPopup(ItemInfo itemInfo) {
        // A new popup is created on each share, anchored at the bottom of the activity's content
        // view, using the activity cached by bindData.
        popup = new ItemForwardPopup(fragmentActivity, itemInfo);
        popup.showAtLocation(fragmentActivity.getWindow().getDecorView().findViewById(android.R.id.content),
                Gravity.BOTTOM, 0, 0);
    }


}
