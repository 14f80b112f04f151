/*
 * Reuses the purchase-log row views from PurchaseLogListViewHolder to show a freeze entry: its
 * sub-type title, its creation time as "yyyy-MM-dd HH:mm" and its amount. The entry id is stored
 * as the root container's tag, and onClick reads it back to open the freeze detail screen.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.dto.UserFreezeLogResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;

@TuoViewHolder(layoutId = R.layout.s_vh_freeze_log_list_item)
public class FreezeLogListViewHolder extends PurchaseLogListViewHolder implements View.OnClickListener {


    public FreezeLogListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data leaves the row showing its previous content.
        if (data != null) {
            UserFreezeLogResponse response = (UserFreezeLogResponse) data;
            tv_remark.setText(response.getSubTypeTitle());
            tv_dateTime.setText(DateParseUtil.dateFormate(response.getGmtCreate(), "yyyy-MM-dd HH:mm"));
            tv_money.setText(response.getAmountModified().getExchangeDesc(false));
            rl_rootContainer.setTag(response.getId());
        }
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored. The tag is expected to be the Long id set in bindData.
        if (v.getTag() != null) {
            Long id = (Long) v.getTag();
            context.startActivity(IntentUtils.redirectToPurchaseFreezeDetail(context, id));
        }
    }
}
