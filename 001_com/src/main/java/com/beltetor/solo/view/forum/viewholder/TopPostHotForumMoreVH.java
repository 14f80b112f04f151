package com.beltetor.solo.view.forum.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.forum.ForumSelectPopup;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 热门版块横条最后的“更多”格子：点击弹出全部版块，选中后进入该版块详情
 */
@TuoViewHolder(layoutId = R.layout.vh_top_post_hot_forum_more)
public class TopPostHotForumMoreVH extends WaterfallRecyclerViewHolder {
    private ForumSelectPopup forumSelectPopup;

    public TopPostHotForumMoreVH(View itemView) {
        super(itemView);
        // 与 TopPostHotForumVH 的格子同样大小
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_96);
        lp.height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_105);
        itemView.setLayoutParams(lp);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForumPopup(v);
            }
        });
    }

    private void showForumPopup(View anchor) {
        forumSelectPopup = new ForumSelectPopup(context, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ForumInfoResponse forum = (ForumInfoResponse) parent.getItemAtPosition(position);
                if (forum != null && forum.getForumId() != null) {
                    context.startActivity(IntentUtils.redirectToForumDetail(context, forum.getForumId(), forum.getForumName()));
                }
            }
        }, null);
        forumSelectPopup.showAtLocation(anchor.getRootView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
    }
}
