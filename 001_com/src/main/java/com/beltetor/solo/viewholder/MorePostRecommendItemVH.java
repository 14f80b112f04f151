/*
 * Binds a CommonRecommendResponse into a recommendation card whose layout depends on
 * getRecommendBizType. Type 1 is a post with a forum path and comment and read counts; type 2 is a
 * course with an author line, lesson and sales text, a styled price and an optional live tag. Each
 * bind logs an exposure through AdsDataCollect.show, and each tap logs a click with the same
 * source, position, biz id and biz type. These use the analyseMsg field that bindData fills from
 * the inherited params map, and getExposureAnalyzeContent returns the same source string.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.analyze.ads.AdsUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.partner.R;
import com.beltetor.solo.dto.CommonRecommendResponse;
import com.beltetor.solo.live.widget.CornerRounded;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

@TuoViewHolder(layoutId = R.layout.item_post_recommend_list)
public class MorePostRecommendItemVH extends WaterfallRecyclerViewHolder{

    private SimpleDraweeView sdvPostRecommendListCover;
    private ImageView ivPostRecommendListShadow;
    private TextView tvPostRecommendListPrice;
    private TextView tvPostRecommendListName;
    private RelativeLayout rlItemPostRecommendListUser;
    private SimpleDraweeView sdvItemPostRecommendListIcon;
    private TextView tvItemPostRecommendUserDesc;
    private TextView tvPostRecommendListItemNumDesc;
    private TextView tvPostRecommendListType;
    private TextView tvPostRecommendListCommentNum;
    private TextView tvPostRecommendListReadNum;
    private LinearLayout llPostRecommendListCommentNum;
    private CornerRounded tvPostRecommendCorner;
    private CornerRounded tvPostRecommendLive;

    /**
     * Source tag from params, refreshed on each bind and shared by the click listeners and
     * getExposureAnalyzeContent.
     */
    private String analyseMsg;
    public MorePostRecommendItemVH(View itemView) {
        super(itemView);
        sdvPostRecommendListCover=(SimpleDraweeView)itemView.findViewById(com.beltetor.solo.host.R.id.sdv_post_recommend_list_cover);
        ivPostRecommendListShadow=(ImageView)itemView.findViewById(com.beltetor.solo.host.R.id.iv_post_recommend_list_shadow);
        tvPostRecommendListPrice=(TextView)itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_list_price);
        tvPostRecommendListName=(TextView)itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_list_name);
        rlItemPostRecommendListUser=(RelativeLayout)itemView.findViewById(com.beltetor.solo.host.R.id.rl_item_post_recommend_list_user);
        sdvItemPostRecommendListIcon=(SimpleDraweeView)itemView.findViewById(com.beltetor.solo.host.R.id.sdv_item_post_recommend_list_icon);
        tvItemPostRecommendUserDesc=(TextView)itemView.findViewById(com.beltetor.solo.host.R.id.tv_item_post_recommend_user_desc);
        tvPostRecommendListType = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_list_type);
        tvPostRecommendListItemNumDesc=(TextView)itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_list_item_num_desc);
        llPostRecommendListCommentNum = (LinearLayout) itemView.findViewById(com.beltetor.solo.host.R.id.ll_post_recommend_list_comment_num);
        tvPostRecommendListCommentNum = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_list_comment_num);
        tvPostRecommendListReadNum = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_list_read_num);
        tvPostRecommendCorner = (CornerRounded) itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_corner);
        tvPostRecommendLive=(CornerRounded)itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_live);
    }

    @Override
    public void bindData(final int position, Object data, final Context context) {
        // data must be a non-null CommonRecommendResponse; title and cover are set before the
        // switch, so they apply to every biz type.
        final CommonRecommendResponse commonRecommendResponse = (CommonRecommendResponse) data;
        tvPostRecommendListName.setText(commonRecommendResponse.getTitle());
        FrescoUtil.displayImage(sdvPostRecommendListCover, commonRecommendResponse.getCover(), "?imageView2/1/w/160");
        // A missing anaylyzeSourse entry becomes an empty string before it reaches
        // AdsUtils.getRecommendPost.
        analyseMsg = StringUtils.nullToEmpty(this.params.get("anaylyzeSourse"));
        // The exposure is recorded on every bindData call, before the switch, so biz types the
        // switch ignores are reported too.
        AdsDataCollect.getInstance().show(context, AdsUtils.getRecommendPost(analyseMsg), position, String.valueOf(commonRecommendResponse.getRecommendBizId()), String.valueOf(commonRecommendResponse.getRecommendBizType()));
        // The holder is reused across types, so each case sets every visibility it relies on; any
        // other biz type falls to default and keeps the visibility, text and click listener from
        // the previous bind.
        switch (commonRecommendResponse.getRecommendBizType()){
            case 1:
                llPostRecommendListCommentNum.setVisibility(View.VISIBLE);
                tvPostRecommendListType.setVisibility(View.VISIBLE);
                rlItemPostRecommendListUser.setVisibility(View.GONE);
                tvPostRecommendListItemNumDesc.setVisibility(View.GONE);
                ivPostRecommendListShadow.setVisibility(View.GONE);
                tvPostRecommendListPrice.setVisibility(View.GONE);
                tvPostRecommendCorner.setVisibility(View.GONE);
                tvPostRecommendLive.setVisibility(View.GONE);
                String commentDesc = "";
                // The type line is the first forum's name plus / and the first sub-forum's name:
                // forums [Piano] with sub-forums [Tips] give Piano/Tips, no forums with [Tips]
                // give /Tips, and neither gives an empty line.
                if(commonRecommendResponse.getForums() != null && !commonRecommendResponse.getForums().isEmpty()){
                    commentDesc = commonRecommendResponse.getForums().get(0).getName();
                }
                if(commonRecommendResponse.getSubForums() != null && !commonRecommendResponse.getSubForums().isEmpty()){
                    commentDesc+="/"+commonRecommendResponse.getSubForums().get(0).getName();
                }
                tvPostRecommendListType.setText(commentDesc);
                // Without a counter object the two count views keep the previous bind's text.
                if(commonRecommendResponse.getPostsCounter() != null){
                    tvPostRecommendListCommentNum.setText(commonRecommendResponse.getPostsCounter().getCommentNum() + "");
                    tvPostRecommendListReadNum.setText(commonRecommendResponse.getPostsCounter().getPlayScore() + "");
                }
                // Type 1 taps open post detail with the biz id and trace id, then log the click.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(IntentUtils.redirectToPostDetail(context, commonRecommendResponse.getRecommendBizId(), commonRecommendResponse.getTraceId()));
                        AdsDataCollect.getInstance().click(context,AdsUtils.getRecommendPost(analyseMsg),position,String.valueOf(commonRecommendResponse.getRecommendBizId()),String.valueOf(commonRecommendResponse.getRecommendBizType()));
                    }
                });
                break;
            case 2:
                llPostRecommendListCommentNum.setVisibility(View.GONE);
                tvPostRecommendListType.setVisibility(View.GONE);
                rlItemPostRecommendListUser.setVisibility(View.VISIBLE);
                tvPostRecommendListItemNumDesc.setVisibility(View.VISIBLE);
                ivPostRecommendListShadow.setVisibility(View.VISIBLE);
                tvPostRecommendListPrice.setVisibility(View.VISIBLE);
                tvPostRecommendCorner.setVisibility(View.VISIBLE);
                // Without a user, the avatar and the nick | category line keep the previous bind's
                // content.
                if(commonRecommendResponse.getUser() !=null) {
                    FrescoUtil.displayImage(sdvItemPostRecommendListIcon, commonRecommendResponse.getUser().getIconPath(), "?imageView2/1/w/100");
                    tvItemPostRecommendUserDesc.setText(commonRecommendResponse.getUser().getUserNick() + " | " + commonRecommendResponse.getCourseCategoryName());
                }
                // A live course (liveStatus 1) shows the live tag and hides the shadow made
                // visible just above; the price stays visible in both branches.
                if(commonRecommendResponse.getLiveStatus()==1){
                    tvPostRecommendLive.setVisibility(View.VISIBLE);
                    ivPostRecommendListShadow.setVisibility(View.GONE);
                    tvPostRecommendListPrice.setVisibility(View.VISIBLE);
                }else {
                    tvPostRecommendLive.setVisibility(View.GONE);
                }
                // Both values fill %d, so they must be integral numbers or String.format throws;
                // formatting uses the default locale.
                tvPostRecommendListItemNumDesc.setText(String.format("含%d节课，已售%d课时",commonRecommendResponse.getCourseItemContentCount(),commonRecommendResponse.getSoldOutPeriod()));
                SpannableString sString;
                // The promotion price wins over the regular price, and a fixed zero-price text is
                // used when neither exists.
                if(commonRecommendResponse.getUmpPrice()!=null) {
                    sString = new SpannableString(commonRecommendResponse.getUmpPrice().getPriceDescD2());
                }else if(commonRecommendResponse.getPrice()!=null) {
                    sString = new SpannableString(commonRecommendResponse.getPrice().getPriceDescD2());
                }else {
                    sString = new SpannableString("¥ 0.00");
                }
                // The first character and the last two are shrunk to 10 sp while the middle keeps
                // the view's size: with the fallback ¥ 0.00, the ¥ and the final 00 are small. The
                // text needs at least two characters for the second span's range to be valid.
                sString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(10)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(10)), sString.length() - 2, sString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPostRecommendListPrice.setText(sString,TextView.BufferType.SPANNABLE);
                // Type 2 taps open the course detail page by biz id only, with no trace id, then
                // log the click.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(IntentUtils.redirectToCourseItemDetailActivity(context,commonRecommendResponse.getRecommendBizId()));
                        AdsDataCollect.getInstance().click(context,AdsUtils.getRecommendPost(analyseMsg),position,String.valueOf(commonRecommendResponse.getRecommendBizId()),String.valueOf(commonRecommendResponse.getRecommendBizType()));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Built from the analyseMsg of the latest bind; before any bind the field is still null.
     */
    @Override
    public String getExposureAnalyzeContent() {
        return AdsUtils.getRecommendPost(analyseMsg);
    }

}
