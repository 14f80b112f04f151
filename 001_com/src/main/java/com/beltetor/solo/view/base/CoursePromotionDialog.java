/*
 * Full-screen dialog announcing a course gained in the user's favourite instrument category, with
 * a list of the given goods. The constructor sets the layout, builds a title with the category
 * name colored, and embeds a list bound by RecycleViewWaterfallVH from a
 * CourseDialogRecycleViewImpl wrapping the goods. The close and view buttons both only dismiss the
 * dialog. showCoursePromotion creates and shows it in one call.
 */
package com.beltetor.solo.view.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.AppHolder;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.provider.CategoryProvider;
import com.beltetor.solo.view.base.impl.CourseDialogRecycleViewImpl;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.List;

public class CoursePromotionDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView ivClose;
    private TextView tvTitle;
    private FrameLayout flContainer;
    private TextView btnView;

    private List<GoodsInfoDetailResponse> goodsDetailResponses;

    public CoursePromotionDialog(@NonNull Context context, int themeResId, List<GoodsInfoDetailResponse> goodsDetailResponses) {
        super(context, themeResId);

        this.context = context;
        this.goodsDetailResponses = goodsDetailResponses;
        initView();
    }

    private void initView() {
        setContentView(R.layout.course_promotion);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        Spannable tvTitleSpannable = new SpannableString(String.format("恭喜获得%s课程", CategoryProvider.getFavoriteInstrumentCategoryName()));
        // The span starts at 4, the length of the four-character prefix before the name, and ends
        // at 4 plus the name length, e.g. a two-character name is colored over characters 4 to 6.
        tvTitleSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9e55")), 4, CategoryProvider.getFavoriteInstrumentCategoryName().length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(tvTitleSpannable);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
        btnView = (TextView) findViewById(R.id.btn_view);
        initCourse();
        setOnClick(ivClose, btnView);
    }

    private void initCourse() {
        // The list layout is inflated and bound with the application context at position 0, then
        // placed in flContainer.
        View view = View.inflate(AppHolder.getApplication(), R.layout.recycleview, null);
        RecycleViewWaterfallVH recycleViewWaterfallVH = new RecycleViewWaterfallVH(view, AppHolder.getApplication());
        recycleViewWaterfallVH.bindData(0, new CourseDialogRecycleViewImpl(goodsDetailResponses), AppHolder.getApplication());
        flContainer.addView(view);
    }

    /**
     * Registers this dialog as the click listener for each given view; a null array is skipped.
     */
    private void setOnClick(View... views) {
        if (views != null) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }
    }

    public static final void showCoursePromotion(Context context, List<GoodsInfoDetailResponse> goodsDetailResponses) {
        // Uses the customDialogFullTheme style for a full-screen look.
        CoursePromotionDialog coursePromotionDialog = new CoursePromotionDialog(context, R.style.customDialogFullTheme, goodsDetailResponses);
        coursePromotionDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Both buttons only dismiss; clicks from any other view are ignored.
        if (v == ivClose) {
            dismiss();
        } else if (v == btnView) {
            dismiss();
        }
    }
}
