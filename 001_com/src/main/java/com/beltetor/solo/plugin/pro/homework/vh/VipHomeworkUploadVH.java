/*
 * List row that offers the homework upload action. Binding keeps no state from the data; the row's
 * behaviour is the tv_upload click handler.
 */
package com.beltetor.solo.plugin.pro.homework.vh;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.homework.event.VipHomeworkUploadOpenMenuEvent;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.widget_vip_homework_upload_item_layout)
public class VipHomeworkUploadVH extends WaterfallRecyclerViewHolder {

    public VipHomeworkUploadVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null && data instanceof IDataProvider) {
            IDataProvider provider = (IDataProvider) data;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Each click posts a new, empty VipHomeworkUploadOpenMenuEvent through EventBusUtil. The row
     * opens nothing itself; subscribers to that event react.
     */
    @OnClick(R.id.tv_upload)
    public void onViewClicked() {
        EventBusUtil.post(new VipHomeworkUploadOpenMenuEvent());
    }

    /**
     * Has no methods; data only needs to implement it to pass the type check in bindData.
     */
    public interface IDataProvider {
    }
}
