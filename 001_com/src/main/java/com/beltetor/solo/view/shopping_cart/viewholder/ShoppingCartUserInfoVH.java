/*
 * Renders the cart's user header row with avatar, nickname and an edit toggle. The constructor
 * fixes the row height and stores the toggle state as a Boolean tag on tvEdit, starting at false.
 * bindData styles the row by the "courseType" param and takes an OnEditListener from the "edit"
 * param. Tapping the toggle flips the stored state and reports it to the listener; tapping the
 * avatar opens that user's detail page.
 */
package com.beltetor.solo.view.shopping_cart.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

/**
 * Description:购物车中用户信息
 */
@TuoViewHolder(layoutId = R.layout.vh_shopping_cart_user_info)
public class ShoppingCartUserInfoVH extends WaterfallRecyclerViewHolder implements View.OnClickListener{
    private UserIconWidget vUserIcon;
    private TextView tvName;
    private TextView tvEdit;

    private long mUserId;
    public ShoppingCartUserInfoVH(View itemView) {
        super(itemView);
        int dp_55 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_55);
        // Changes the existing layout params in place, so itemView must already have params when
        // the holder is created.
        itemView.getLayoutParams().height = dp_55;

        vUserIcon = (UserIconWidget) itemView.findViewById(R.id.v_user_icon);
        vUserIcon.setOnClickListener(this);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
        // The tag is the toggle state; onClick casts it to boolean, so it must always hold a
        // Boolean.
        tvEdit.setTag(false);
        tvEdit.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if(data instanceof UserOutlineResponse){
            // Course type 1 gets the grey text and color_6 background also used by expired course
            // rows; other types only get the darker text color.
            if(getParam("courseType") != null && (getParam("courseType") instanceof Integer) &&
                    ((Integer)getParam("courseType")) == 1){
                tvName.setTextColor(DisplayUtil.getHostColor(R.color.color_3));
                itemView.setBackgroundResource(R.color.color_6);
            }else{
                tvName.setTextColor(DisplayUtil.getHostColor(R.color.color_1));
            }

            Object param = getParam("edit");
            if(param != null && param instanceof OnEditListener){
                mListener = (OnEditListener)param;
            }
            UserOutlineResponse response = (UserOutlineResponse) data;
            // The role info must be non-null, because its role icon is read directly.
            vUserIcon.showIcon(new UserIconWidgetVO(null, (response).getIconPath(), response.getUserRoleInfo().getRoleIcon()));
            tvName.setText(((UserOutlineResponse)data).getUserNick());
            // Stored so the avatar click can open this user's detail page.
            mUserId = response.getUserId();
        }
    }

    @Override
    public void onClick(View v) {
        if(tvEdit == v){
            // When true, the state goes back to "编辑"/false; otherwise it becomes "取消"/true. The
            // listener receives the new state.
            if((boolean)tvEdit.getTag()) {
                tvEdit.setText("编辑");
                tvEdit.setTag(false);
                if(mListener != null){
                    mListener.edit(false);
                }
            }else{
                tvEdit.setText("取消");
                tvEdit.setTag(true);
                if(mListener != null){
                    mListener.edit(true);
                }
            }
        }else if(vUserIcon == v){
            context.startActivity(IntentUtils.redirectToUserDetail(mUserId, context));
        }
    }

    /**
     * Set from the "edit" param during bind; it stays null until such a param arrives, and the
     * toggle checks for that.
     */
    public OnEditListener mListener;
    public interface OnEditListener{
        void edit(boolean isEdit);
    }
}
