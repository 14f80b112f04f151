/*
 * View holder for the quick-know header: it shows a title and an optional tag icon and lets the
 * user refresh the entrance. A tap on the refresh area records the tap, spins the refresh icon
 * once and requests a new class for the favorite instrument category. A successful response is
 * posted as a QuickKnowEntranceRefreshEvent instead of being bound here. onError is empty, so a
 * failed request leaves the entrance unchanged once the spin ends.
 */
package com.beltetor.solo.quick_know.enterance.vh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.net.RetrofitProvider;
import com.beltetor.solo.quick_know.analyze.QuickKnowAnalyzeHelper;
import com.beltetor.solo.quick_know.dto.QuickKnowClassResponse;
import com.beltetor.solo.quick_know.dto.QuickKnowEntranceRefreshEvent;
import com.beltetor.solo.quick_know.enterance.data.http.QuickKnowEntranceService;
import com.beltetor.solo.rx.HttpSubscriber;
import com.beltetor.solo.rx.RxTransformers;
import com.beltetor.solo.utils.NullCheckUtil;
import com.beltetor.solo.utils.provider.CategoryProvider;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_quick_know_title)
public class QuickKnowTitleVH extends WaterfallRecyclerViewHolder {
    @BindView(2131494339)
    SimpleDraweeView sdvTag;
    @BindView(2131495131)
    TextView tvTitle;
    @BindView(2131494175)
    RelativeLayout rlRefresh;
    @BindView(2131493629)
    ImageView ivRefresh;

    /**
     * Created on the first refresh and reused after that, so repeated taps restart the same
     * animator on ivRefresh.
     */
    private ObjectAnimator mRotation;

    public QuickKnowTitleVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object object, final Context context) {
        if (object != null && object instanceof IDataProvider) {
            IDataProvider data = (IDataProvider) object;

            tvTitle.setText(NullCheckUtil.checkNotNull(data.getTitle()));
            // The tag image is loaded only when an icon URL is present.
            if (!TextUtils.isEmpty(data.getTagIcon())) {
                FrescoUtil.displayImage(sdvTag, data.getTagIcon());
            }

            // The listener is replaced on each bind and captures this binding's context for the
            // tap record.
            rlRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuickKnowAnalyzeHelper.quickKnowEntranceChange(context);
                    startAnimator();
                }
            });
        }
    }

    /**
     * Each call both restarts the spin and sends a new request, so two quick taps send two
     * requests.
     */
    private void startAnimator() {
        if (mRotation == null) {
            // One full turn, from 0 to 360 degrees, over 500 ms.
            mRotation = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0f, 360f);
            mRotation.setDuration(500);
        }
        mRotation.start();

        // Sends the favorite instrument category id as the categoryId query and applies the shared
        // HTTP transformer from RxTransformers before subscribing.
        RetrofitProvider.getInstance().create(QuickKnowEntranceService.class)
                .changeQuickKnowEntrance(CategoryProvider.getFavoriteInstrumentCategoryId())
                .compose(new RxTransformers<QuickKnowClassResponse>().httpSchedulersTransformer())
                .subscribe(new HttpSubscriber<QuickKnowClassResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(QuickKnowClassResponse quickKnowClassResponse) {
                        // The new class is broadcast rather than bound here, because this holder
                        // draws only the header and the tiles belong to another holder.
                        EventBusUtil.post(new QuickKnowEntranceRefreshEvent(quickKnowClassResponse));
                    }
                });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Header data: a title, shown after NullCheckUtil.checkNotNull, and an optional tag icon URL.
     */
    public interface IDataProvider {
        String getTitle();

        String getTagIcon();
    }
}
