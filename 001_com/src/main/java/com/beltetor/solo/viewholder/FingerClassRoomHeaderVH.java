/*
 * Header of the classroom page. It shows a cover banner, a description and a title, and its back
 * button posts a CommonStateEvent with the FingerRoomBack state. The title is read from the
 * "barTitle" entry of the inherited params map, not from the bound PostsExtendTypeResponse.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostsExtendTypeResponse;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_classroom_header)
public class FingerClassRoomHeaderVH extends WaterfallRecyclerViewHolder {
    private SimpleDraweeView sdv_cover;
    private TextView tv_title,tv_desc,tv_classRoomTitle;
    private ImageView iv_back;
    private PostsExtendTypeResponse data;

    public FingerClassRoomHeaderVH(View itemView) {
        super(itemView);
        sdv_cover= (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        iv_back= (ImageView) itemView.findViewById(R.id.iv_back);
        tv_classRoomTitle= (TextView) itemView.findViewById(R.id.tv_classRoomTitle);
        tv_desc= (TextView) itemView.findViewById(R.id.tv_desc);

        // The back listener is attached once in the constructor because it does not depend on the
        // bound data.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtil.post(new CommonStateEvent(CommonStateEvent.CommonState.FingerRoomBack));
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The bound item is kept in a field that shadows the method parameter, so this.data is
        // used for every read below.
        this.data= (PostsExtendTypeResponse) data;
        FrescoUtil.displayImage(sdv_cover,this.data.getNewBanner(),720,360);
        tv_desc.setText(this.data.getDes());
        // The title is read from the params map on every bind. A missing key gives null from get,
        // which is passed through nullToEmpty before display.
        tv_classRoomTitle.setText(StringUtils.nullToEmpty(params.get("barTitle")));
    }
}
