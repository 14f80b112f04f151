/*
 * Shows one user in a search result list and keeps its follow button in step with follow changes.
 * bindData stores the UserOutlineResponse and fills the icon, nickname, description and follow
 * button from it. Tapping the name, description or icon opens the user's detail page and reports a
 * search result click, and tapping the follow button passes the current relationship to
 * BehaviourCounterHelper. While the row is attached to the window it is registered on the event
 * bus, so onEvent can update the stored relationship.
 */
package com.beltetor.solo.viewholder.generalSearch;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.UserFocusChangeEvent;
import com.beltetor.solo.manager.GeneralSearchManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.RelationshipUtils;
import com.beltetor.solo.utils.helper.BehaviourCounterHelper;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(addToViewGroup = true, layoutId = R.color.lightBlue)
public class GeneralSearchUserItemVH extends WaterfallRecyclerViewHolder {

    private TextView userDesc;
    private TextView userNick;

    private RelationButtonWidget followBtn;
    private UserIconWidget userIconWidget;

    /**
     * Set by bindData and read later by the click listeners and by onEvent; it stays null until
     * the first bind, which onEvent checks for.
     */
    private UserOutlineResponse userOutlineResponse;

    public GeneralSearchUserItemVH(View itemView) {
        super(itemView, false);
        userIconWidget = (UserIconWidget) itemView.findViewById(com.beltetor.solo.host.R.id.uiw_userIcon);
        userNick = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_userNick);
        userDesc = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.user_desc);
        followBtn = (RelationButtonWidget) itemView.findViewById(com.beltetor.solo.host.R.id.follow_btn);
    }

    @Override
    public void bindData(final int position, final Object data, final Context context) {
        // The adapter must pass a UserOutlineResponse here, or the cast throws ClassCastException.
        userOutlineResponse = (UserOutlineResponse) data;

        final BehaviourCounterHelper behaviourCounterHelper = new BehaviourCounterHelper(context);
        followBtn.receiveData(userOutlineResponse.parseToRelationButtonWidgetVO());
        userIconWidget.showIcon(userOutlineResponse.parseToUserIconWidgetVO());

        userNick.setText(userOutlineResponse.getUserNick());
        userDesc.setText(userOutlineResponse.getUserDesc());

        View.OnClickListener deliverUrlClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no user id the tap does nothing: no page is opened and no click event is
                // sent.
                if (userOutlineResponse.getUserId() != null) {
                    v.getContext().startActivity(
                            IntentUtils.redirectToUserDetail(userOutlineResponse.getUserId(), v.getContext()));

                    GeneralSearchManager.getInstance().sendSearchResultClickEvent(v.getContext(), userOutlineResponse);
                }
            }
        };
        userNick.setOnClickListener(deliverUrlClickListener);
        userDesc.setOnClickListener(deliverUrlClickListener);
        userIconWidget.setOnClickListener(deliverUrlClickListener);
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown relationship is not changed here; it changes only in onEvent, when a
                // matching UserFocusChangeEvent arrives.
                behaviourCounterHelper.userFocus(userOutlineResponse.getRelationship(),
                        null, userOutlineResponse.getUserId(), "搜索结果页面-综合");
            }
        });

    }

    public void onEvent(UserFocusChangeEvent focusChangeEvent) {
        // Events for other users, and events that arrive before any bind, are ignored; ids are
        // compared with equals, not by reference.
        if (userOutlineResponse != null && focusChangeEvent != null && userOutlineResponse.getUserId() != null && userOutlineResponse.getUserId().equals(focusChangeEvent.userId)) {
            // The new relationship is derived from the current one and the event's operate value,
            // and then the button is redrawn from the updated response.
            userOutlineResponse.setRelationship(RelationshipUtils.getNextStatus(userOutlineResponse.getRelationship(), focusChangeEvent.operate));
            followBtn.receiveData(userOutlineResponse.parseToRelationButtonWidgetVO());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregistering on detach, so only rows that are attached receive focus change
        // events.
        EventBusUtil.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unRegister(this);
    }
}
