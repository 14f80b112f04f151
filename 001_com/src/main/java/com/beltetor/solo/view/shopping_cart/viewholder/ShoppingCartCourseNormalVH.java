/*
 * Binds one course entry in the shopping cart list. The constructor finds the views, strikes
 * through the original price and makes the holder the click listener for the action button, the
 * delete button and the whole row. bindData fills names, time slot and prices from a
 * CourseShoppingCartItemResponse and picks which price tags to show. Clicks go to sign-up, to a
 * confirm-then-delete flow through ShoppingCartManager, or to the course detail page. After a
 * delete succeeds, the OnDeleteListener passed in the "delete" param gets the holder's adapter
 * position.
 */
package com.beltetor.solo.view.shopping_cart.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.shopping_cart.bean.response.CourseShoppingCartItemResponse;
import com.beltetor.solo.view.shopping_cart.net.ShoppingCartManager;
import com.beltetor.solo.view.shopping_cart.view.ShoppingCartActivity;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * Description:购物车中正常课程
 */
@TuoViewHolder(layoutId = R.layout.vh_shopping_cart_course)
public class ShoppingCartCourseNormalVH extends WaterfallRecyclerViewHolder implements View.OnClickListener{
    protected SimpleDraweeView sdvCover;
    protected TextView tvCourseName;
    protected TextView tvCourseNameDelete;//删除时课程名
    protected TextView tvSku;//课程时段
    protected TextView tvDepreciate;//降价多少
    protected TextView tvPrice;
    protected TextView tvOriginPrice;
    protected TextView tvReplay;
    protected TextView tvBt;
    protected LinearLayout llCourseInfo;
    protected RelativeLayout rlDeleteInfo;
    protected Button btDelete;

    /**
     * Last bound item; all click paths read ids from it, so an item must be bound before any
     * click.
     */
    protected CourseShoppingCartItemResponse mData;
    public ShoppingCartCourseNormalVH(View itemView){
        super(itemView);
        sdvCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        tvCourseName = (TextView) itemView.findViewById(R.id.tv_course_name);
        tvCourseNameDelete = (TextView) itemView.findViewById(R.id.tv_course_name_delete);
        tvSku = (TextView) itemView.findViewById(R.id.tv_sku);
        tvDepreciate = (TextView) itemView.findViewById(R.id.tv_depreciate);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        tvOriginPrice = (TextView) itemView.findViewById(R.id.tv_origin_price);
        // OR-ing adds strike-through while keeping the paint's existing flags.
        tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        tvReplay = (TextView) itemView.findViewById(R.id.tv_replay);
        tvBt = (TextView) itemView.findViewById(R.id.tv_bt);
        // One listener serves three views; onClick tells them apart by identity.
        tvBt.setOnClickListener(this);

        llCourseInfo = (LinearLayout) itemView.findViewById(R.id.ll_course_info);
        rlDeleteInfo = (RelativeLayout) itemView.findViewById(R.id.rl_delete_info);

        btDelete = (Button) itemView.findViewById(R.id.bt_delete);
        btDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Read on every bind; when the param is missing, the listener from an earlier bind stays.
        if(getParam("delete") != null && (getParam("delete") instanceof OnDeleteListener)){
            mDeleteListener = (OnDeleteListener) getParam("delete");
        }

        if(data instanceof CourseShoppingCartItemResponse){
            mData = (CourseShoppingCartItemResponse) data;
            // The image load is skipped when the cover is null.
            if(mData.getCover() != null) {
                FrescoUtil.displayImage(sdvCover, mData.getCover());
            }
            tvCourseName.setText(mData.getName() != null ? mData.getName() : "");
            tvCourseNameDelete.setText(mData.getName() != null ? mData.getName() : "");
            tvSku.setText(mData.getScheduleName() != null ? mData.getScheduleName() : "");
            // Shows the current (UMP) price formatted by getCourseItemPrice(true), or an empty
            // string when it is missing.
            tvPrice.setText(mData.getUmpPrice() != null ? mData.getUmpPrice().getCourseItemPrice(true) : "");
            // True only when both prices exist and the list price is higher, meaning a discount.
            // For example, price 100 with UMP 80 goes here; 80 with 80 goes to the else.
            if(mData.getPrice() != null && mData.getUmpPrice() != null && mData.getPrice().getValue() > mData.getUmpPrice().getValue()){
                // Type 2 shows a purple "回放" tag in place of the struck-through price, with or
                // without a discount.
                if(2 == mData.getType()){//新回放课程强制现实回放
                    SpannableString ss = new SpannableString("回放");
                    ss.setSpan(new BackgroundColorSpan(DisplayUtil.getHostColor(R.color.purpre)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvReplay.setText(ss);
                    tvReplay.setVisibility(View.VISIBLE);
                    tvOriginPrice.setVisibility(View.GONE);
                }else {
                    if(mData.getPrice() != null && mData.getUmpPrice() != null && mData.getPrice().getValue() > mData.getUmpPrice().getValue()){
                        tvReplay.setVisibility(View.GONE);
                        tvOriginPrice.setVisibility(View.VISIBLE);
                        // For the discount case, the higher list price is shown struck through
                        // next to the UMP price.
                        tvOriginPrice.setText(mData.getPrice() != null ? mData.getPrice().getCourseItemPrice(true) : "");
                    }else{
                        tvReplay.setVisibility(View.GONE);
                        tvOriginPrice.setVisibility(View.GONE);
                    }
                }
            }else{
                if(2 == mData.getType()){//新回放课程强制现实回放
                    SpannableString ss = new SpannableString("回放");
                    ss.setSpan(new BackgroundColorSpan(DisplayUtil.getHostColor(R.color.purpre)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvReplay.setText(ss);
                    tvReplay.setVisibility(View.VISIBLE);
                    tvOriginPrice.setVisibility(View.GONE);
                }else{
                    tvDepreciate.setVisibility(View.GONE);
                    tvReplay.setVisibility(View.GONE);
                    tvOriginPrice.setVisibility(View.GONE);
                }
            }

            // The price-drop tag needs a non-null amount above zero. An amount of 5 shows "已降"
            // plus that amount formatted; null or 0 hides it.
            if(mData.getDepreciate() != null && mData.getDepreciate().getValue() != null && mData.getDepreciate().getValue() > 0){
                tvDepreciate.setVisibility(View.VISIBLE);
                tvDepreciate.setText("已降" + mData.getDepreciate().getCourseItemPrice(true));
            }else{
                tvDepreciate.setVisibility(View.GONE);
            }
            // Set on every bind so a recycled row always starts as "报名"; the expired subclass
            // overwrites it after calling super.
            tvBt.setText("报名");
        }
    }

    @Override
    public void onClick(View v) {
        if(tvBt == v){
            signUp();
        }else if(btDelete == v){
            deleteCouse();
        }else if(itemView == v){
            // Clicking anywhere else on the row opens the course detail for this item's course
            // item id.
            context.startActivity(IntentUtils.redirectToCourseItemDetailActivity(context, mData.getCourseItemId()));
        }
    }

    private void signUp(){
        // Sign-up runs only when hosted in ShoppingCartActivity, started for result with request
        // code 133 so that activity receives the outcome.
        if(context instanceof ShoppingCartActivity) {
            ((ShoppingCartActivity)context).startActivityForResult(IntentUtils.redirectToSignUpActivity(context, mData.getCourseItemId(), mData.getCourseItemSkuId()), 133);
        }
    }

    /**
     * Built on the first delete tap and reused after that. Its listener reads mData when
     * confirmed, so it deletes the item the holder shows at that moment.
     */
    private PlainCustomAlertDialog mDeleteConfirmDialog;
    private OkHttpRequestCallBack mDeleteCallback;

    /**
     * 删除课程
     */
    private void deleteCouse(){
        if(mDeleteConfirmDialog == null){
            PlainCustomAlertDialog.Builder build = new PlainCustomAlertDialog.Builder(context);
            build.setMessage("确认要删除该课程吗？");
            build.setBtnClickListener(new PlainCustomAlertDialog.OnBtnClickListener() {
                @Override
                public void onConfirmClicked(PlainCustomAlertDialog dialog) {
                    // The dialog closes before the request starts, so it cannot be confirmed twice
                    // for one tap.
                    mDeleteConfirmDialog.dismiss();
                    if(mDeleteCallback == null) {
                        // The callback is created on the first confirm and reused for later
                        // deletes.
                        initDeleteCallback();
                    }
                    // A progress indicator is shown only when the context is a TuoActivity; the
                    // success callback hides it.
                    if(context instanceof TuoActivity){
                        ((TuoActivity) context).showProgress();
                    }
                    ShoppingCartManager manager = new ShoppingCartManager();
                    manager.deleteShoppingCart(context, mData.getId(), mDeleteCallback, this);
                }

                @Override
                public void onCancelClicked(PlainCustomAlertDialog dialog) {
                    mDeleteConfirmDialog.dismiss();
                }
            });
            mDeleteConfirmDialog = build.build();
        }
        mDeleteConfirmDialog.show();
    }

    private void initDeleteCallback(){
        // On business success, the progress is hidden and the adapter's listener is told to remove
        // the row.
        mDeleteCallback = new OkHttpRequestCallBack<Object>() {
            @Override
            public void onBizSuccess(Object data) {
                if(context instanceof TuoActivity){
                    ((TuoActivity) context).hideProgress();
                }
                deleteItem();
            }
        };
    }

    private void deleteItem(){
        if(mDeleteListener != null){
            // The position is read when the response arrives, so it reflects any shifts since the
            // tap. RecyclerView returns NO_POSITION (-1) if the holder is no longer bound.
            mDeleteListener.delete(getAdapterPosition());
        }
    }

    protected OnDeleteListener mDeleteListener;

    /**
     * INVISIBLE instead of GONE keeps the hidden panel's space, so the row height stays the same
     * when the panels swap.
     */
    public void showDelete(boolean isShowDelete){
        if(isShowDelete){
            llCourseInfo.setVisibility(View.INVISIBLE);
            rlDeleteInfo.setVisibility(View.VISIBLE);
        }else{
            llCourseInfo.setVisibility(View.VISIBLE);
            rlDeleteInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives the adapter position of the row whose server delete succeeded.
     */
    public interface OnDeleteListener{
        void delete(int position);
    }
}
