/*
 * Shows a promotion image dialog built from the audition promotion held in ServiceConfig.
 * showPromotion reads that config and calls initView only when a promotion exists. initView sets
 * the layout, loads the cover, resizes it when a ratio is given and wires two clicks: the cover
 * opens the audition screen and the close icon dismisses. When the config has no promotion,
 * nothing is shown.
 */
package com.beltetor.solo.view.learn_music.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.live.models.http.LivePromotionResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

public class AuditionPromotionDialog extends Dialog {

    private SimpleDraweeView promotionCover;
    private ImageView promotionClose;

    public AuditionPromotionDialog(@NonNull Context context) {
        super(context, R.style.customDialogTheme);
    }

    private void initView(LivePromotionResponse livePromotionResponse) {
        setContentView(R.layout.simple_promotion_dialog);
        promotionCover = (SimpleDraweeView) findViewById(R.id.sdv_promotion);
        promotionClose = (ImageView) findViewById(R.id.iv_promotion_close);
        FrescoUtil.displayImage(promotionCover, livePromotionResponse.getCoverPath());
        // Without a ratio the cover keeps its layout size. With one, height is width times ratio:
        // if dp_320 resolves to 960px and the ratio is 0.5, the cover is 960 by 480.
        if (livePromotionResponse.getRatio() != null) {
            int width = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_320);
            promotionCover.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * Float.valueOf(livePromotionResponse.getRatio()))));
        }
        promotionCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing after starting the activity keeps the dialog from still being on
                // screen when the user comes back.
                getContext().startActivity(IntentUtils.getAuditionIntent(getContext()));
                dismiss();
            }
        });
        promotionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showPromotion(Context context) {
        LivePromotionResponse livePromotionResponse = ServiceConfig.getInstance().getAudition_promotion();
        if (livePromotionResponse != null) {
            initView(livePromotionResponse);
            // The isShowing guard stops show from being called again when showPromotion runs while
            // the dialog is already visible.
            if (!isShowing()) {
                show();
            }
        }
    }
}
