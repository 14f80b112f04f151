package com.beltetor.solo.widgetlibrary.horizontalRecyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 横向滑动的列表。条目类型由 setViewHolderType 指定的 HorizontalViewHolder 子类决定，
 * 其布局取自该类上的 {@link HorizontalLayoutId}。
 */
public class HorizontalRecyclerViewWidget extends RecyclerView {

    private Class<? extends HorizontalViewHolder> viewHolderType;
    private List dataList = new ArrayList();
    private final Map<String, Object> params = new HashMap<>();
    private HorizontalAdapter adapter;

    public HorizontalRecyclerViewWidget(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 重新设置横向布局和适配器；更换条目类型后调用
     */
    public void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new HorizontalAdapter();
        setAdapter(adapter);
    }

    public void setViewHolderType(Class<? extends HorizontalViewHolder> viewHolderType) {
        this.viewHolderType = viewHolderType;
    }

    public void setDataList(List dataList) {
        this.dataList = dataList == null ? new ArrayList() : dataList;
    }

    public void addParams(String key, Object value) {
        params.put(key, value);
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class HorizontalAdapter extends Adapter<HorizontalViewHolder> {

        @Override
        public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewHolderType == null) {
                throw new IllegalStateException("HorizontalRecyclerViewWidget: setViewHolderType first");
            }
            HorizontalLayoutId layoutId = viewHolderType.getAnnotation(HorizontalLayoutId.class);
            if (layoutId == null) {
                throw new IllegalStateException(viewHolderType.getName() + " has no @HorizontalLayoutId");
            }
            Context context = parent.getContext();
            int layoutRes = context.getResources().getIdentifier(layoutId.layoutName(), "layout", context.getPackageName());
            View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            try {
                Constructor<? extends HorizontalViewHolder> constructor = viewHolderType.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return constructor.newInstance(itemView);
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + viewHolderType.getName(), e);
            }
        }

        @Override
        public void onBindViewHolder(HorizontalViewHolder holder, int position) {
            holder.bindData(position, dataList.get(position), holder.itemView.getContext());
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }
}
