/*
 * Binds a CourseProvider to a course cell: cover, title, description, price, comments and sales,
 * appraisal icons, a live indicator, and a click action. When the provider has a quality-course
 * icon, the title is drawn only after that icon loads asynchronously, with the icon prefixed as an
 * inline ImageSpan. The nameSsBuilder field marks the most recent bind, so a load callback from an
 * earlier bind finds a mismatch and does nothing.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.R;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.live.widget.TeacherAppraiseView;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.category.viewholder.impl.CourseProvider;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_sift_course_cell)
public class SiftCourseCellViewHolder extends WaterfallRecyclerViewHolder {

    @BindView(2131494278)
    SimpleDraweeView sdvCover;
    @BindView(2131495131)
    TextView tvTitle;
    @BindView(2131494750)
    TextView tvDesc;
    @BindView(2131495024)
    TextView tvPrice;
    @BindView(2131494707)
    TextView tvCommentAndSale;
    @BindView(2131495385)
    TeacherAppraiseView appraiseView;

    @BindView(2131493707)
    LinearLayout livingIndicator;

    /**
     * The title builder of the latest bind. Load callbacks compare against it by reference to
     * detect that the holder has since been rebound.
     */
    private  SpannableStringBuilder nameSsBuilder;
    private View rootView;

    public SiftCourseCellViewHolder(View itemView, Context mContext) {
        super(itemView, mContext);

        // The row root, kept so the provider's click listener can be set on it.
        this.rootView = itemView;

    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Null data and data of any other type are ignored.
        if (data == null || !(data instanceof CourseProvider)) {
            return;
        }
        final CourseProvider courseProvider = (CourseProvider) data;
        FrescoUtil.displayImage(sdvCover, courseProvider.getCover());
        final SpannableStringBuilder titleBuilder = new SpannableStringBuilder(courseProvider.getTitle());
        // Assigned before the icon request starts, so a callback can tell whether it still belongs
        // to the current bind.
        nameSsBuilder = titleBuilder;
        if (!TextUtils.isEmpty(courseProvider.getQualityCourseIcon())) {
            // The icon is 24 by 12 dp, converted to pixels once. The size is used both for the
            // bitmap request and for the drawable bounds.
            final int width = DisplayUtil.dp2px(24);
            final int height = DisplayUtil.dp2px(12);
            FrescoUtil.bitmapPool(courseProvider.getQualityCourseIcon(), new FrescoUtil.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // If the holder was rebound, this builder is stale and the result is dropped,
                    // so one item's icon never lands on another item's title.
                    if (titleBuilder != nameSsBuilder) {
                        return;
                    }
                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    drawable.setBounds(0, 0, width, height);
                    ImageSpan imgSpan = new ImageSpan(drawable,
                            ImageSpan.ALIGN_BASELINE);
                    // Inserts four placeholder characters, a space, two characters and a space.
                    // The span from 1 to 3 covers the middle two, so the icon appears with a space
                    // on each side.
                    nameSsBuilder.insert(0, " 图片 ");
                    nameSsBuilder.setSpan(imgSpan, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTitle.setText(nameSsBuilder);
                }

                @Override
                public void onError() {
                    if (titleBuilder != nameSsBuilder) {
                        return;
                    }
                    // If the icon fails to load, the title is still shown, just without the icon.
                    tvTitle.setText(nameSsBuilder);
                }
            },width,height);
        }else{
            // With no icon the title is set at once. In the icon path, tvTitle keeps its previous
            // text until a callback arrives.
            tvTitle.setText(nameSsBuilder);
        }
        tvDesc.setText(courseProvider.getDesc());
        tvPrice.setText(courseProvider.getPrice());
        tvCommentAndSale.setText(courseProvider.getCommentAndSale());
        // Icons are set only when both lists are present. Otherwise the view keeps icons from an
        // earlier bind.
        if (courseProvider.getIconPath() != null && courseProvider.getIconNumber() != null) {
            appraiseView.setIcons(courseProvider.getIconPath(), courseProvider.getIconNumber());
        }

        rootView.setOnClickListener(courseProvider.getItemClickListener());
        // The indicator is GONE, not INVISIBLE, when the course is not live, so it takes no space.
        livingIndicator.setVisibility(courseProvider.isShowLivingIndicator() ? View.VISIBLE : View.GONE);

    }
}
