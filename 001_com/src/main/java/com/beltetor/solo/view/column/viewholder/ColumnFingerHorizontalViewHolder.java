/*
 * Binds one cell of a horizontal list of nav tabs. A non-null item shows cover, name and
 * description, and a tap opens a class-room screen built from the tab's type, order type and name.
 * The corner mark shows only when the official type equals 1. A null item clears both texts, hides
 * the mark, inflates the empty-hint stub and opens the class-room list screen instead. Child views
 * are found once in the constructor and reused on every bind.
 */
package com.beltetor.solo.view.column.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.dto.PostNavTabResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.CornerRounded;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalLayoutId;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalViewHolder;

@HorizontalLayoutId(layoutName = "vh_colum_finger_horizontal")
public class ColumnFingerHorizontalViewHolder extends HorizontalViewHolder {

    private SimpleDraweeView sdvBackImg;
    private TextView tvName;
    private TextView tvDesc;
    private ViewStub vsEmpty;
    private CornerRounded cornerMark;

    public ColumnFingerHorizontalViewHolder(View itemView) {
        super(itemView);
        sdvBackImg = (SimpleDraweeView) itemView.findViewById(R.id.sdv_back_img);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        vsEmpty = (ViewStub) itemView.findViewById(R.id.vs_empty);
        cornerMark = (CornerRounded) itemView.findViewById(R.id.corner_mark);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Every field the other branch may have changed is set again here, so a reused holder
        // shows no leftovers from its previous item.
        if (data != null) {
            final PostNavTabResponse postNavTabResponse = (PostNavTabResponse) data;
            FrescoUtil.displayImage(sdvBackImg, postNavTabResponse.getCoverPath(), "?imageView2/1/w/120/q/100");
            tvName.setText(postNavTabResponse.getTabName());
            tvDesc.setText(postNavTabResponse.getDesc());
            vsEmpty.setVisibility(View.GONE);

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the context handed to bindData, which is final so the listener can
                    // capture it; the null branch takes the clicked view's context instead.
                    context.startActivity(IntentUtils.redirectToFingerClassRoomActivityWithTitle(context, postNavTabResponse.getTabType(), postNavTabResponse.getOrderType(),postNavTabResponse.getTabName()));
                }
            });
            // getOfficialType is boxed, so the null test must come first, because comparing with
            // == 1 unboxes it. Null, or any value other than 1, hides the mark.
            if (postNavTabResponse.getOfficialType() != null && postNavTabResponse.getOfficialType() == 1) {
                cornerMark.setVisibility(View.VISIBLE);
            } else {
                cornerMark.setVisibility(View.GONE);
            }
        } else {
            // Texts are cleared so a recycled holder does not keep a previous tab's name and
            // description under the hint.
            tvName.setText("");
            tvDesc.setText("");
            cornerMark.setVisibility(View.GONE);
            // The stub inflates only once; later binds find it detached and only change its
            // visibility.
            if (vsEmpty.getParent() != null) {
                vsEmpty.inflate();
            }
            vsEmpty.setVisibility(View.VISIBLE);
            ((TextView) (itemView.findViewById(R.id.tv_empty_hint))).setText("更多专题");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.getContext().startActivity(IntentUtils.redirectToFingerClassRoomListActivity(view.getContext()));
                }
            });
        }
    }


}
