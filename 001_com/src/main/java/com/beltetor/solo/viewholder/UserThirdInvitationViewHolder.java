/*
 * Binds one third-party contact row, with the nickname taken from the remark and an icon shown
 * only for relation value 1. Tapping the relation text sends an SMS through PhoneHelper to the
 * bound account number, using the bound invite text. The listener is set once in the constructor
 * and reads whichever response was bound last.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.UserThirdRelationResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.helper.PhoneHelper;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = 2131690255, addToViewGroup = true)
public class UserThirdInvitationViewHolder extends WaterfallRecyclerViewHolder {
    private UserIconWidget uiw_userIcon;
    private TextView tv_userNick;
    private TextView tv_userRelation;

    private UserThirdRelationResponse thirdRelationResponse;
    private PhoneHelper phoneHelper;

    public UserThirdInvitationViewHolder(View view) {
        super(view, false);
        uiw_userIcon = (UserIconWidget) view.findViewById(R.id.uiw_userIcon);
        tv_userNick = (TextView) view.findViewById(R.id.tv_userNick);
        tv_userRelation = (TextView) view.findViewById(R.id.tv_userRelation);

        // Created once per holder from the inherited context, before any data is bound.
        phoneHelper = new PhoneHelper(context);

        tv_userRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that arrive before the first bind, when no response is held yet.
                if (thirdRelationResponse != null) {
                    phoneHelper.sendSms(thirdRelationResponse.getRelationAccountNo(), thirdRelationResponse.getInviteText());
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        thirdRelationResponse = (UserThirdRelationResponse) data;
        // Only relation 1 shows the icon and every other value hides it, so a recycled row never
        // keeps a visible icon from earlier data.
        switch (thirdRelationResponse.getRelation()){
            case 1:
                uiw_userIcon.setVisibility(View.VISIBLE);
                break;
            default:
                uiw_userIcon.setVisibility(View.GONE);
        }
        tv_userNick.setText(thirdRelationResponse.getRemark());
    }
}
