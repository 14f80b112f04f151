/*
 * Binds one selectable user row showing an avatar, nickname, description and check box. A tap
 * anywhere on the row posts a UserSelectEvent on the event bus, carrying the bound user and
 * position. The check box only mirrors the user's isSelect flag and the holder never toggles it,
 * so the event's receiver must update the flag and rebind. The SINGLE_SELECT param switches the
 * row between multi-select, with the box visible, and single-select, with the box hidden and extra
 * right padding.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.UserSelectEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = 2131690254)
public class UserSelectViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    /**
     * Param key read from the holder's params. An absent value counts as false, which means
     * multi-select.
     */
    public static final String SINGLE_SELECT = "singleSelect";
    private UserIconWidget iv_icon;
    private EmojiconTextView tv_usernick;
    private EmojiconTextView tv_desc;
    private CheckBox cb_select;

    private int position;
    private UserOutlineResponse userOutlineResponse;
    /**
     * Mode applied at the last layout change. It starts false, so layout work runs only when the
     * mode read at bind differs from it.
     */
    private boolean singleSelect;

    public UserSelectViewHolder(View view) {
        super(view);
        iv_icon = (UserIconWidget) view.findViewById(R.id.iv_icon);
        tv_usernick = (EmojiconTextView) view.findViewById(R.id.tv_usernick);
        tv_desc = (EmojiconTextView) view.findViewById(R.id.tv_desc);
        cb_select = (CheckBox) view.findViewById(R.id.cb_select);

        view.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        userOutlineResponse = (UserOutlineResponse) data;
        // Example: a first bind with the param true hides the box and sets the dp_15 dimension as
        // right padding on both texts. Later binds in the same mode skip this block. A bind with
        // false then shows the box and restores zero right padding.
        if (getParam(SINGLE_SELECT, false) != singleSelect) {
            singleSelect = getParam(SINGLE_SELECT, false);

            cb_select.setVisibility(singleSelect ? View.GONE : View.VISIBLE);
            tv_usernick.setPadding(tv_usernick.getPaddingLeft(), tv_usernick.getPaddingTop(), singleSelect ? DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15) : 0, tv_usernick.getPaddingBottom());
            tv_desc.setPadding(tv_desc.getPaddingLeft(), tv_desc.getPaddingTop(), singleSelect ? DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15) : 0, tv_desc.getPaddingBottom());
        }
        // Stored for onClick, which reports the position of the latest bind.
        this.position = position;
        iv_icon.showIcon(userOutlineResponse.parseToUserIconWidgetVO());
        tv_desc.setText(userOutlineResponse.getUserDesc());
        tv_usernick.setText(userOutlineResponse.getUserNick());
        cb_select.setChecked(userOutlineResponse.isSelect());
    }

    @Override
    public void onClick(View v) {
        EventBusUtil.post(new UserSelectEvent(userOutlineResponse, position));
    }
}
