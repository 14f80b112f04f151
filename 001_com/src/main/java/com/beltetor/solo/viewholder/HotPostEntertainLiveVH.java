/*
 * Binds one live entertainment course card in the waterfall, taking cover, status badge, anchor
 * info and title straight from an EntertainmentCourseResponse. A tap does not open the live room
 * at once. It first asks LiveManager for the entry info for the course id. Only on a business
 * success does it route to the /live/entertainment page with that info. A business failure posts
 * an enterLivingMiss event on the event bus.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoMiniWidget;

@TuoViewHolder(layoutId = 2131690094)
public class HotPostEntertainLiveVH extends WaterfallRecyclerViewHolder{

    private SimpleDraweeView sdvHotPostEntertainCover;
    private EmojiconTextView tvHotPostEntertainTitle;
    private SimpleDraweeView sdvHotPostEntertainStatus;
    private UserInfoMiniWidget uimwHotPostEntertainUserInfo;

    public HotPostEntertainLiveVH(View itemView) {
        super(itemView);
        sdvHotPostEntertainCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_hot_post_entertain_cover);
        tvHotPostEntertainTitle = (EmojiconTextView) itemView.findViewById(R.id.tv_hot_post_entertain_title);
        sdvHotPostEntertainStatus = (SimpleDraweeView) itemView.findViewById(R.id.sdv_hot_post_entertain_status);
        uimwHotPostEntertainUserInfo = (UserInfoMiniWidget) itemView.findViewById(R.id.uimw_hot_post_entertain_user_info);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        final EntertainmentCourseResponse response = (EntertainmentCourseResponse)data;
        // The cover is loaded with a fixed query suffix appended to its path, while the status
        // image uses its path unchanged.
        FrescoUtil.displayImage(sdvHotPostEntertainCover, response.getCoverPath(),"?imageView2/1/w/320/q/100");
        FrescoUtil.displayImage(sdvHotPostEntertainStatus, response.getStatusPath());
        // Padding is applied again on each bind, in host dimension pixels: 10dp left, none on top,
        // 15dp right and 8dp bottom.
        uimwHotPostEntertainUserInfo.setPadding(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10),0,DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15),DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_8));
        uimwHotPostEntertainUserInfo.receiveData(response.getAnchorInfo().parseToUserInfoWidgetTagVO());
        tvHotPostEntertainTitle.setText(response.getTitle());
        // The listener is replaced on every bind and captures this bind's response, so a recycled
        // row uses the course it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveManager.getInstance().getEnterLiveInfo(context, response.getCourseId(), new OkHttpRequestCallBack<LiveBaseResponse>(){
                    @Override
                    public void onBizSuccess(LiveBaseResponse data) {
                        // The whole LiveBaseResponse is passed on as a Serializable extra named
                        // liveBaseResponse.
                        FRouter.build("/live/entertainment").withSerializable("liveBaseResponse",data).navigation();
                    }

                    @Override
                    public void onBizFailure(TuoResult tuoResult) {
                        // The default failure handling runs first, and then the enterLivingMiss
                        // event is posted.
                        super.onBizFailure(tuoResult);
                        EventBusUtil.post(new DefaultEvent(DefaultEvent.EventType.enterLivingMiss));

                    }
                },context);
            }
        });
    }

}
