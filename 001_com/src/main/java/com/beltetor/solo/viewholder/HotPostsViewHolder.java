/*
 * Binds one hot post card in the waterfall: cover, media-type badge, title, author, and a praise
 * counter. It also reports ad impressions and clicks. The constructor wires the views, a one-time
 * layout pass that sizes the cover, and a praise handler. bindData stores the post in the response
 * field, which the praise and card click handlers read later. Ad reporting depends on the params
 * map: an optional placement position, an optional ad name, and an analytics source used to derive
 * the name when none is given.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.analyze.ads.AdsUtils;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsCounter;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.Callback;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.helper.BehaviourCounterHelper;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.counter.HorizontalPraiseCounter;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoMiniWidget;

@TuoViewHolder(layoutId = R.layout.vh_hot_posts)
public class HotPostsViewHolder extends WaterfallRecyclerViewHolder {
    /**
     * Params key for a fixed placement position that replaces the adapter position in impression
     * reports.
     */
    public static final String EXTRA_ADS_POSITION = "EXTRA_ADS_POSITION";
    public static final String EXTRA_ADS_NAME = "EXTRA_ADS_NAME";
    private SimpleDraweeView sdv_cover;
    private ImageView iv_media_type;
    private TextView tv_title;
    private HorizontalPraiseCounter tuo_praise_counter;
    private UserInfoMiniWidget small_user_info;
    private ImageView ivHotPostHasTrack;
    //投放位置
    private int bizzPosition = -1;
    /**
     * Adapter position from the latest bind; used for click reports and as the fallback impression
     * position.
     */
    private int currPosition = -1;
    /**
     * The post from the latest bind. The praise and click listeners read this field, so they
     * always act on the post the holder currently shows.
     */
    private PostWaterfallResponse response;
    private BehaviourCounterHelper behaviourCounterHelper;
    private String adsName;
    private String analyseMsg;

    public HotPostsViewHolder(final View itemView) {
        super(itemView);
        // The cover is sized after the first layout pass, when its width is known: its height
        // becomes three quarters of the width, so 320 px wide gives 240 px high. The listener
        // removes itself, so this runs once per holder. It can use sdv_cover even though it is
        // registered before that field is assigned, because the callback only fires after the
        // constructor returns.
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = sdv_cover.getLayoutParams();
                layoutParams.height = sdv_cover.getWidth() * 3 / 4;
                sdv_cover.setLayoutParams(layoutParams);
            }
        });

        sdv_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tuo_praise_counter = (HorizontalPraiseCounter) itemView.findViewById(R.id.tuo_praise_counter);
        small_user_info = (UserInfoMiniWidget) itemView.findViewById(R.id.small_user_info);
        small_user_info.setPadding(0, 0, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15), DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_8));

        ivHotPostHasTrack = (ImageView) itemView.findViewById(R.id.iv_hot_post_has_track);
        iv_media_type = (ImageView) itemView.findViewById(R.id.iv_media_type);


        tuo_praise_counter.setOnClickListener(new NeedLoginAction.NeedLoginActionListener() {
            @Override
            public void loginedAction(View view) {
                // A post without info has no id to praise, so the tap is ignored.
                if (response.getPostsInfoResponse() == null) {
                    return;
                }
                tuo_praise_counter.superClick();
                // The helper is created on the first praise and then reused by this holder.
                if (behaviourCounterHelper == null) {
                    behaviourCounterHelper = new BehaviourCounterHelper(context);
                }
                // The current praise flag is sent with the post id, and the callback's result
                // tells whether the post is praised afterwards. The count moves by one to match,
                // so a count of 5 with a true result becomes 6 and selected.
                behaviourCounterHelper.postPraise(response.isPraise(), response.getPostsInfoResponse().getPostsId(), null, new Callback<Boolean>() {
                    @Override
                    public void onCallback(Boolean data) {
                        if (data) {
                            response.getPostsInfoResponse().getPostsCounter().addPraiseNum(1);
                            response.setPraise(true);
                        } else {
                            response.getPostsInfoResponse().getPostsCounter().addPraiseNum(-1);
                            response.setPraise(false);
                        }
                        tuo_praise_counter.setCount(response.getPostsInfoResponse().getPostsCounter().getPraiseNum());
                        tuo_praise_counter.setSelected(response.isPraise());
                    }

                    @Override
                    public void onFailure() {
                        // On failure the model stays unchanged and the counter is redrawn from it.
                        tuo_praise_counter.setCount(response.getPostsInfoResponse().getPostsCounter().getPraiseNum());
                        tuo_praise_counter.setSelected(response.isPraise());
                    }
                });
            }
        });
    }

    @Override
    public void bindData(final int position, Object data, final Context context) {
        if (data == null) {
            return;
        }
        // A placement from params replaces -1; without the key, the field keeps the value an
        // earlier bind left in it.
        if (params.containsKey(EXTRA_ADS_POSITION)) {
            bizzPosition = (int) params.get(EXTRA_ADS_POSITION);
        }
        // Both values fall back to an empty string, and getAdsName uses them to choose the
        // reported ad name.
        adsName = StringUtils.nullToEmpty(params.get(EXTRA_ADS_NAME));
        analyseMsg = StringUtils.nullToEmpty(params.get("anaylyzeSourse"));
        response = (PostWaterfallResponse) data;
        currPosition = position;
        // Impressions are reported only for positions up to 12 with a placement below 4, which
        // includes the -1 default. The reported position is the placement when one was given, else
        // the adapter position. Position 5 with no placement reports 5, with placement 2 reports
        // 2, and with placement 6 reports nothing.
        if (position <= 12 && bizzPosition < 4 && response.getPostsInfoResponse() != null) {
            AdsDataCollect.getInstance().show(context, getAdsName(), bizzPosition == -1 ? currPosition : bizzPosition, String.valueOf(response.getPostsInfoResponse().getPostsId()), String.valueOf(response.getPostsInfoResponse().getPostsType()));
        }
        PostsInfoResponse postsInfoResponse = response.getPostsInfoResponse();
        // Without post info nothing further is bound, so the views keep what an earlier bind set.
        if (postsInfoResponse == null) {
            return;
        }
        PostsCounter postsCounter = postsInfoResponse.getPostsCounter();


        tuo_praise_counter.setCount(postsCounter.getPraiseNum());
        tuo_praise_counter.setSelected(response.isPraise());

        if (response.getHasMusic() == 1) {
            ivHotPostHasTrack.setVisibility(View.VISIBLE);
        } else {
            ivHotPostHasTrack.setVisibility(View.GONE);
        }

        if (response.getUser() != null) {
            // The user listener reads from this local copy of the post taken during the bind.
            final PostWaterfallResponse userResponse = response;
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(IntentUtils.redirectToUserDetail(userResponse.getUser().getUserId(), context));
                }
            };
            small_user_info.receiveData(response.getUser().parseToUserInfoWidgetTagVO());
            small_user_info.setNickSingleLine(true);
            small_user_info.setOnClickListener(onClickListener);
        }

        tv_title.setText(response.getNotEmptyTitle());

        String coverPath = null;
        int type = -1;
        // The labeled block lets one break leave both the for loop and the enclosing if as soon as
        // the first shortcut with a cover is found.
        loop:
        {
            if (ListUtils.isNotEmpty(response.getPostsShotcut())) {
                for (PostsContentResponse postsContentResponse : response.getPostsShotcut()) {
                    if (StringUtils.isNotEmpty(postsContentResponse.getContentCover())) {
                        coverPath = postsContentResponse.getContentCover();
                        type = postsContentResponse.getContentType();
                        break loop;
                    }
                }
            }
        }
        // A recommend cover replaces the shortcut's path but not its type, so the badge still
        // follows the first shortcut that had a cover.
        if (response.getPostsInfoResponse() != null && StringUtils.isNotEmpty(response.getPostsInfoResponse().getRecommendCover())) {
            coverPath = response.getPostsInfoResponse().getRecommendCover();
        }

        // Type 0 shows the video badge and 1 the audio badge. Any other value clears the badge,
        // including -1 when no shortcut had a cover.
        if (type == 0) {
            iv_media_type.setImageResource(R.drawable.post_video_cover_icon);
        } else if (type == 1) {
            iv_media_type.setImageResource(R.drawable.post_audio_cover_icon);
        } else {
            iv_media_type.setImageBitmap(null);
        }

        // A blank path shows the divider color in place of an image.
        if (StringUtils.isNotBlank(coverPath)) {
            FrescoUtil.displayImage(sdv_cover, coverPath, "?imageView2/1/w/320/h/240/q/100");
        } else {
            FrescoUtil.displayImage(sdv_cover, R.color.splitLineColor);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response.getPostsInfoResponse() == null) {
                    return;
                }
                // Clicks are reported only for positions below 14 and always with the adapter
                // position, never the placement; position 13 reports 13.
                if (currPosition < 14) {
                    AdsDataCollect.getInstance().click(context, getAdsName(), currPosition, String.valueOf(response.getPostsInfoResponse().getPostsId()), String.valueOf(response.getPostsInfoResponse().getPostsType()));
                }
                // serverIndex stays -1 unless the "serverInex" param is set, and a set value is
                // cast to int.
                int serverIndex = -1;
                if (getParam("serverInex") != null) {
                    serverIndex = (int) getParam("serverInex");
                }
                context.startActivity(IntentUtils.redirectToPostDetail(context, response.getPostsInfoResponse().getPostsId(), serverIndex, response.getIsFromRec()));
            }
        });
    }

    private String getAdsName() {
        // An explicit ad name wins. When it is empty, the name is derived from the analytics
        // source.
        return TextUtils.isEmpty(adsName) ? AdsUtils.getAdsPostName(analyseMsg) : adsName;
    }
}
