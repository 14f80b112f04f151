/*
 * Row holder for an audio content item. The ButterKnife-bound audio view receives the content path
 * as its source, together with the content text. Binding happens only for PostsContentResponse
 * data with a non-null path; otherwise the audio view keeps whatever a recycled holder last
 * showed.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.homework.view.VipHomeworkAudioView;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_item_know_audio)
public class VipKnowAudioVH extends WaterfallRecyclerViewHolder {

    /**
     * Filled by VipKnowAudioVH_ViewBinding from R.id.v_audio.
     */
    @BindView(R2.id.v_audio)
    VipHomeworkAudioView vAudio;

    public VipKnowAudioVH(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if(data instanceof PostsContentResponse){
            PostsContentResponse response = (PostsContentResponse) data;
            if (response.getContentPath() != null){
                vAudio.bindData(response.getContentPath(), response.getContent());
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
