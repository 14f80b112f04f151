/*
 * Shows the instrument-picking page as one full-screen list item: a fixed background image, a
 * paged set of instruments with a dot indicator, and a close button. The constructor stretches the
 * item to fill its parent and loads the background once. bindData casts the data to
 * ChooseInstrumentResp and stores it. initViewPager then sizes the pager and hands that response
 * to a new InstrumentAdapter. The close button is hidden for viewers who have not yet seen the
 * page and for logged-in users whose profile has no tags.
 */
package com.beltetor.solo.view.welcome.instrument.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m7.imkfsdk.R;
import com.beltetor.library.AppHolder;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.dto.ChooseInstrumentResp;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.welcome.instrument.InstrumentAdapter;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.ListUtils;
import com.beltetor.solo.widgetlibrary.viewpagerindicator.CirclePageIndicator;

@TuoViewHolder(layoutId = R.layout.instrument)
public class InstrumentViewHolder extends WaterfallRecyclerViewHolder {

    @BindView(com.beltetor.solo.host.R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(com.beltetor.solo.host.R.id.vp_instrument)
    ViewPager mViewpager;
    @BindView(com.beltetor.solo.host.R.id.iv_close)
    ImageView ivClose;
    @BindView(com.beltetor.solo.host.R.id.tpi_indicator)
    CirclePageIndicator cpiIndicator;

    private InstrumentAdapter mInstrumentAdapter;
    private ChooseInstrumentResp chooseInstrumentResp;

    public InstrumentViewHolder(View rootView) {
        super(rootView);
        // Both dimensions are MATCH_PARENT, so the single item fills the whole RecyclerView
        // instead of wrapping its content.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
        FrescoUtil.displayImage(sdvCover, com.beltetor.solo.host.R.drawable.instrument_bg);
    }

    @Override
    public void bindData(final int position, Object data, final Context context) {
        // A null item leaves the holder untouched: no adapter is set, and the close button keeps
        // whatever visibility and listener it already had.
        if (data == null) {
            return;
        }

        chooseInstrumentResp = (ChooseInstrumentResp) data;

        initViewPager();

        // The button is hidden when the instrument page was never marked seen, or when a logged-in
        // user has a loaded profile whose tag list is empty.
        if (!PrefUtils.isInstrumentSeen() ||
                (AccountManager.getInstance().isUserAuthLogined() && AccountManager.getInstance().getUserProfile() != null && ListUtils.isEmpty(AccountManager.getInstance().getUserProfile().getUserTags()))) {
            ivClose.setVisibility(View.GONE);
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hosting screen is finished only when the bind context is an Activity; with
                // any other context the click does nothing.
                if (context != null && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    private void initViewPager() {
        RelativeLayout.LayoutParams mViewpagerLayoutParams = (RelativeLayout.LayoutParams) mViewpager.getLayoutParams();
        // The height fits four rows: four times dp2px(90) plus four times dp2px(15). If dp2px
        // returns 270 and 45, the pager is 4*270 + 4*45 = 1260 px tall. The height uses the
        // inherited context, while the margins use the application context.
        int height = DisplayUtilDoNotUseEverAgin.dp2px(context, 90) * 4 + DisplayUtilDoNotUseEverAgin.dp2px(context, 15) * 4;
        mViewpagerLayoutParams.height = height;
        mViewpagerLayoutParams.leftMargin = DisplayUtilDoNotUseEverAgin.dp2px(AppHolder.getApplication(), 30);
        mViewpagerLayoutParams.rightMargin = DisplayUtilDoNotUseEverAgin.dp2px(AppHolder.getApplication(), 30);
        mViewpager.setLayoutParams(mViewpagerLayoutParams);

        // Three pages on each side of the visible one are kept alive, and adjacent pages are
        // separated by the dp2px(15) gap.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setPageMargin(DisplayUtilDoNotUseEverAgin.dp2px(context, 15));

        // A fresh adapter is built on every bind. The indicator is attached only after setAdapter,
        // so it sees the new adapter.
        mInstrumentAdapter = new InstrumentAdapter(chooseInstrumentResp, context);
        mViewpager.setAdapter(mInstrumentAdapter);
        cpiIndicator.setViewPager(mViewpager);
    }
}
