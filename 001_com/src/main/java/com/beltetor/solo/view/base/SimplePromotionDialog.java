/*
 * Shows a full-image promotion dialog whose cover opens the promotion's router target, and limits
 * repeats through a timestamp stored per promotion id. showPromotion compares the saved value with
 * the promotion's creation time and shows the dialog only when it was never shown or the promotion
 * is newer. Dismissing the dialog by any route saves that creation time.
 */
package com.beltetor.solo.view.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.LivePromotionResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

public class SimplePromotionDialog extends Dialog {
    private SimpleDraweeView promotionCover;
    private ImageView promotionClose;
    private LivePromotionResponse promotionResponse;
    private Context mContext;
    public final static String PROMOTION_LAST_TIME = "PROMOTION_LAST_TIME";

    public SimplePromotionDialog(@NonNull Context context, @StyleRes int themeResId, LivePromotionResponse response) {
        super(context, themeResId);
        // initView reads the response directly, so the response must be non-null; showPromotion
        // ensures this before constructing.
        initView(response);
        this.mContext = context;
    }

    private void initView(LivePromotionResponse response) {
        setContentView(R.layout.simple_promotion_dialog);
        this.promotionResponse = response;
        promotionCover = (SimpleDraweeView) this.findViewById(R.id.sdv_promotion);
        promotionClose = (ImageView) this.findViewById(R.id.iv_promotion_close);
        FrescoUtil.displayImage(promotionCover, response.getCoverPath());
        promotionCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(promotionResponse != null){
                    // Routes by the promotion's bizValue, then closes, and closing also records
                    // the timestamp.
                    FRouter.startRouter(promotionResponse.getBizValue(), getContext());
                }
                dismiss();
            }
        });

        promotionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimplePromotionDialog.this.dismiss();
            }
        });
    }

    public static final void showPromotion(final Context context, final LivePromotionResponse response){
        if(response != null) {

            // A missing creation time counts as 0.
            long promotionTime = 0;
            if(response.getGmtCreate() != null){
                promotionTime = response.getGmtCreate().getTime();
            }

            // -1 means nothing is stored for this id. For example, a stored 1000 with a creation
            // time of 2000 shows the dialog again, while a stored 2000 with 2000 does not. With no
            // creation time the saved value becomes 0, so the dialog shows once and then stays
            // hidden.
            long lastTime = PrefUtils.getLong(PROMOTION_LAST_TIME + response.getId(), -1);
            if(lastTime == -1 || lastTime < promotionTime) {
                SimplePromotionDialog dialog = new SimplePromotionDialog(context, R.style.customDialogTheme, response);
                final long finalPromotionTime = promotionTime;
                // The time is saved on dismiss rather than on show, so the key changes only once
                // the dialog has been closed.
                dialog.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        PrefUtils.saveToPrefs(PROMOTION_LAST_TIME + response.getId(), finalPromotionTime);
                    }
                });
                dialog.show();
            }
        }
    }
}
