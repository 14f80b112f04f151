package com.beltetor.solo.plugin.score.learn.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 我的曲谱列表顶部的“上传曲谱”入口，点击进入拍照创建图片曲谱。不绑定数据。
 */
@TuoViewHolder(layoutId = R.layout.score_vh_learn_music_upload)
public class LearnMusicUploadMusciVH extends WaterfallRecyclerViewHolder {

    public LearnMusicUploadMusciVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FRouter.build("/tools/finger_Create_PhotoMusicScore").navigation();
            }
        });
    }
}
