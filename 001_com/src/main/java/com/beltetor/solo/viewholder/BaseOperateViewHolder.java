package com.beltetor.solo.viewholder;

import android.view.View;

import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 可编辑列表的行: 编辑模式下可选中, data需实现IOperate以保存编辑和选中状态
 */
public abstract class BaseOperateViewHolder extends WaterfallRecyclerViewHolder {

    public BaseOperateViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 行数据的编辑/选中状态
     */
    public interface IOperate {
        boolean isEdit();

        void setEdit(boolean edit);

        boolean isSelect();

        void setSelect(boolean select);
    }
}
