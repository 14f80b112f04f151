/*
 * Shows one contact-list match as a row with avatar, nickname, contact remark and a follow button,
 * built from a UserThirdRelationResponse. bindData keeps the embedded user outline and the
 * relation account number in fields; the follow button hands both to BehaviourCounterHelper, and
 * taps on the nickname or avatar open the user's detail page. Through the event-bus base class,
 * onEvent receives follow-state changes and, when the event's user id matches the bound user,
 * advances the stored relationship and redraws the button.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserThirdRelationResponse;
import com.beltetor.solo.event.UserFocusChangeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.RelationshipUtils;
import com.beltetor.solo.utils.helper.BehaviourCounterHelper;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallEventBusRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_user_add_friend, addToViewGroup = true)
public class UserAddFriendViewHolder extends WaterfallEventBusRecyclerViewHolder {

    private UserOutlineResponse userOutlineResponse;
    private String relationAccountNo;

    private UserIconWidget uiw_userIcon;
    private TextView tv_userNick;
    private TextView tv_userContactName;
    private RelationButtonWidget rbw_userAddFocus;
    /**
     * Follow requests from the button go through this helper.
     */
    private BehaviourCounterHelper behaviourCounterHelper = new BehaviourCounterHelper(context);

    public UserAddFriendViewHolder(View itemView) {
        super(itemView, false);
        uiw_userIcon = (UserIconWidget) itemView.findViewById(R.id.uiw_userIcon);
        tv_userNick = (TextView) itemView.findViewById(R.id.tv_userNick);
        tv_userContactName = (TextView) itemView.findViewById(R.id.tv_userContactName);
        rbw_userAddFocus = (RelationButtonWidget) itemView.findViewById(R.id.rbw_userAddFocus);

        rbw_userAddFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before any bind do nothing; the source label passed marks the follow as
                // coming from the contact list.
                if (userOutlineResponse != null) {
                    //从通讯录添加关注
                    behaviourCounterHelper.userFocus(userOutlineResponse.getRelationship(), relationAccountNo, userOutlineResponse.getUserId(), "通讯录");
                }
            }
        });

        View.OnClickListener userClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also requires a user id, since the detail intent is built from it.
                if (userOutlineResponse != null && userOutlineResponse.getUserId() != null) {
                    context.startActivity(IntentUtils.redirectToUserDetail(userOutlineResponse.getUserId(), context));
                }
            }
        };
        tv_userNick.setOnClickListener(userClickListener);
        uiw_userIcon.setOnClickListener(userClickListener);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // With null data nothing is updated, so the row keeps its previous binding.
        if (data != null) {
            UserThirdRelationResponse response = (UserThirdRelationResponse) data;
            this.relationAccountNo = response.getRelationAccountNo();
            this.userOutlineResponse = response.getUserOutlineResponse();

            // The remark is shown after a fixed prefix, e.g. a remark of "A" gives "联系人:A".
            tv_userContactName.setText(String.format("联系人:%s", response.getRemark()));
            uiw_userIcon.showIcon(userOutlineResponse.parseToUserIconWidgetVO());
            tv_userNick.setText(userOutlineResponse.getUserNick());
            rbw_userAddFocus.receiveData(userOutlineResponse.parseToRelationButtonWidgetVO());
        }
    }

    public void onEvent(UserFocusChangeEvent userFocusChangeEvent) {
        // Events for other users, or arriving before any bind, are ignored; the ids are compared
        // with equals, so both must be of the same type to match.
        if (userOutlineResponse != null && userFocusChangeEvent != null && userOutlineResponse.getUserId() != null &&
                userOutlineResponse.getUserId().equals(userFocusChangeEvent.userId)) {
            // The new relationship is computed from the current one and the event's operate value
            // and written back, so later button clicks use it.
            userOutlineResponse.setRelationship(RelationshipUtils.getNextStatus(userOutlineResponse.getRelationship(), userFocusChangeEvent.operate));
            rbw_userAddFocus.receiveData(userOutlineResponse.parseToRelationButtonWidgetVO());
        }
    }

}
