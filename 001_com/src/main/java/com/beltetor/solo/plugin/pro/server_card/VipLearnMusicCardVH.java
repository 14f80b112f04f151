/*
 * Renders the pro study-plan cards in a waterfall list as a horizontally paged ViewPager with a
 * dot indicator. bindData takes a statistics response and counts its study plans. On the first
 * bind it creates the adapter; on later binds it clears the cached card views and notifies the
 * existing adapter, so every page is rebuilt from the new data. For each plan the adapter chooses
 * one of five card views from three flags (grading done, custom course subscribed, and a purchase
 * record with status 1), then caches that view by position in mCardViews until the next bind.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.learn_music.dto.response.UserLearningHomeStatisticsWithCouponResponse;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.vip.dto.GoodsBuyRecordResponse;
import com.beltetor.solo.vip.dto.VipStudyPlanResponse;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.viewpagerindicator.CirclePageIndicator;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vip_vh_learn_music_card)
public class VipLearnMusicCardVH extends WaterfallRecyclerViewHolder {

    @BindView(R.id.vp_card)
    ViewPager vpCard;
    @BindView(R.id.tpi_indicator)
    CirclePageIndicator cpiIndicator;

    /**
     * 卡片数量
     */
    private int mCardSize;

    /**
     * Created once in initViewPager and kept across binds; later binds only notify it.
     */
    private PagerAdapter mCardAdapter;

    private UserLearningHomeStatisticsWithCouponResponse mData;

    /**
     * Card views keyed by page position. It is cleared on each rebind, so instantiateItem builds
     * fresh cards from the new mData.
     */
    private SparseArray<View> mCardViews = new SparseArray<>();

    public VipLearnMusicCardVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object object, Context context) {
        // Objects of any other type leave the holder as it was; the instanceof test also rejects
        // null.
        if (object != null && object instanceof UserLearningHomeStatisticsWithCouponResponse) {
            mData = (UserLearningHomeStatisticsWithCouponResponse) object;

            List<VipStudyPlanResponse> vipStudyPlanResponseList = mData.getVipStudyPlanResponseList();
            // With an empty plan list the pager is hidden, and the indicator keeps whatever
            // visibility an earlier bind gave it.
            if (ListUtils.isNotEmpty(vipStudyPlanResponseList)) {
                mCardSize = vipStudyPlanResponseList.size();
                vpCard.setVisibility(View.VISIBLE);
                // The first bind that has plans attaches the adapter, and later binds reuse it.
                // Clearing the cache before notifyDataSetChanged is what forces new card views,
                // since getItemPosition answers POSITION_NONE for every page.
                if (vpCard.getAdapter() == null) {
                    initViewPager();
                } else {
                    mCardViews.clear();
                    mCardAdapter.notifyDataSetChanged();
                }
                // A single card shows no indicator. INVISIBLE rather than GONE keeps the space it
                // occupies.
                cpiIndicator.setVisibility(mCardSize > 1 ? View.VISIBLE : View.INVISIBLE);
            } else {
                //隐藏卡片
                vpCard.setVisibility(View.GONE);
            }
        }
    }

    private void initViewPager() {
        if (mCardAdapter == null) {
            mCardAdapter = new PagerAdapter() {

                @Override
                public int getCount() {
                    return mCardSize;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Builds a view only when none is cached for this position; either test means
                    // the position has no entry yet.
                    if (position >= mCardViews.size() || mCardViews.get(position) == null) {
                        List<VipStudyPlanResponse> vipStudyPlanResponseList = mData.getVipStudyPlanResponseList();
                        if (ListUtils.isEmpty(vipStudyPlanResponseList)) {
                            return null;
                        }
                        VipStudyPlanResponse vipStudyPlanResponse = vipStudyPlanResponseList.get(position);
                        if (vipStudyPlanResponse != null) {

                            GoodsBuyRecordResponse mGoodsBuyRecordResponse = vipStudyPlanResponse.getGoodsBuyRecordResponse();
                            boolean alreadyBuy = false;         //默认未购买
                            boolean alreadySubscribed = false;  //默认未订阅教学计划
                            boolean isAlreadyFinishedTest = false;  //默认未完成水平测试
                            boolean alreadyBuyCanUse = false;       //默认为未开课

                            // The presence of a purchase record alone counts as bought. Its
                            // status, checked below, decides whether the course can be used.
                            if(mGoodsBuyRecordResponse != null){
                                alreadyBuy = true;
                            }

                            // getHasCustomCourse and getHasGrading are boxed, so null counts the
                            // same as any value other than 1.
                            if(vipStudyPlanResponse.getHasCustomCourse() != null
                                    && 1 == vipStudyPlanResponse.getHasCustomCourse().intValue()){
                                alreadySubscribed = true;
                            }

                            if(vipStudyPlanResponse.getHasGrading() != null
                                    && 1 == vipStudyPlanResponse.getHasGrading().intValue()){
                                isAlreadyFinishedTest = true;
                            }

                            if(mGoodsBuyRecordResponse != null
                                    && mGoodsBuyRecordResponse.getStatus() != null
                                    && 1 == mGoodsBuyRecordResponse.getStatus().intValue()){
                                alreadyBuyCanUse = true;
                            }

                            // Worked case: grading 1, custom course 0, and a record with status 2
                            // give finished test, not subscribed, bought and not usable, so the
                            // renew card is shown. With grading 0 and no record, the level-test
                            // card is shown. With grading 1, no subscription and no record, the
                            // subscribe card is shown.
                            if (isAlreadyFinishedTest) {
                                //已完成水平测试
                                if (alreadySubscribed) {
                                    //已订阅教学计划
                                    if (alreadyBuyCanUse) {
                                        //购买过并且成功
                                        VipServerCardToCourse vipServerCardToCourse = new VipServerCardToCourse(context);
                                        vipServerCardToCourse.setData(vipStudyPlanResponse);
                                        mCardViews.put(position, vipServerCardToCourse);
                                    } else {
                                        VipServerCardRenew vipServerCardRenew = new VipServerCardRenew(context);
                                        vipServerCardRenew.setData(vipStudyPlanResponse);
                                        mCardViews.put(position, vipServerCardRenew);
                                    }
                                } else if (alreadyBuy) {
                                    //已经购买
                                    if (alreadyBuyCanUse) {
                                        VipServerCardBrought vipServerCardBrought = new VipServerCardBrought(context);
                                        // The second argument tells the bought card whether the
                                        // level test is finished; the not-yet-tested branch below
                                        // passes false.
                                        vipServerCardBrought.setData(vipStudyPlanResponse, true);
                                        mCardViews.put(position, vipServerCardBrought);
                                    } else {
                                        VipServerCardRenew vipServerCardRenew = new VipServerCardRenew(context);
                                        vipServerCardRenew.setData(vipStudyPlanResponse);
                                        mCardViews.put(position, vipServerCardRenew);
                                    }
                                } else {
                                    //测完未订阅教学计划
                                    VipServerCardSubscribe vipServerCardSubscribe = new VipServerCardSubscribe(context);
                                    vipServerCardSubscribe.setData(vipStudyPlanResponse);
                                    mCardViews.put(position, vipServerCardSubscribe);
                                }
                            } else {
                                //还未测完水平测试
                                if (alreadyBuy) {
                                    //已经购买
                                    if (alreadyBuyCanUse) {
                                        VipServerCardBrought vipServerCardBrought = new VipServerCardBrought(context);
                                        vipServerCardBrought.setData(vipStudyPlanResponse, false);
                                        mCardViews.put(position, vipServerCardBrought);
                                    } else {
                                        VipServerCardRenew vipServerCardRenew = new VipServerCardRenew(context);
                                        vipServerCardRenew.setData(vipStudyPlanResponse);
                                        mCardViews.put(position, vipServerCardRenew);
                                    }
                                } else {
                                    //未购买，展示水平测试
                                    VipServerCardLevelTest vipServerCardLevelTest = new VipServerCardLevelTest(context);
                                    vipServerCardLevelTest.setData(vipStudyPlanResponse);
                                    mCardViews.put(position, vipServerCardLevelTest);
                                }
                            }
                        }
                    }
                    // Each instantiated page is added to the container, and the same view is
                    // returned as the page key, which isViewFromObject compares by identity.
                    container.addView(mCardViews.get(position));
                    return mCardViews.get(position);
                }

                @Override
                public void destroyItem(View container, int position, Object object) {
                    ((ViewGroup) container).removeView((View) object);
                }

                @Override
                public int getItemPosition(Object object) {
                    // Returning POSITION_NONE makes every notifyDataSetChanged destroy and
                    // re-instantiate all current pages.
                    return PagerAdapter.POSITION_NONE;
                }
            };
        }
        vpCard.setAdapter(mCardAdapter);
        // Keeps up to three pages alive on each side of the current one, so short plan lists keep
        // all their cards attached.
        vpCard.setOffscreenPageLimit(3);//限制页面数
        // The 10dp margin separates adjacent cards while paging.
        vpCard.setPageMargin(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_10));
        // The indicator is bound here to the same pager, so it tracks the adapter set just above.
        cpiIndicator.setViewPager(vpCard);
    }
}
