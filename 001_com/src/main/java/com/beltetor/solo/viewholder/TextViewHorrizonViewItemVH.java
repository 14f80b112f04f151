/*
 * Abstract base for list rows made of a title and a horizontal strip of pictures. The constructor
 * asks the subclass for the title, builds the adapter over imgDataList and forwards strip taps to
 * itemClick. The adapter's per-position getView hook calls showView. On each bind, handleData lets
 * the subclass update the data, and then the adapter is refreshed.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.HorizontalListView;
import com.beltetor.solo.selfwidget.horizontaladapter.HorizontalOnlyPicAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.ArrayList;

/**
 * 带有标题的横向条目
 */
public abstract class TextViewHorrizonViewItemVH extends WaterfallRecyclerViewHolder {

    protected Context context;
    protected TextView tv_text;
    protected HorizontalListView horizontalListView;
    protected HorizontalOnlyPicAdapter adapter;

    protected ArrayList<Object> imgDataList = new ArrayList<>();

    /**
     * holderTitle and setAdapter run inside this constructor, before any subclass field
     * initialisers, so their overrides must not rely on subclass fields.
     */
    public TextViewHorrizonViewItemVH(View itemView, Context context) {
        super(itemView);
        this.context = context;
        tv_text = (TextView) itemView.findViewById(R.id.text);
        tv_text.setText(holderTitle());

        horizontalListView = (HorizontalListView) itemView.findViewById(R.id.commend_list);
        // An override of setAdapter must assign adapter, because it is handed to the list on the
        // next line.
        setAdapter();
        horizontalListView.setAdapter(adapter);
        horizontalListView.setDividerWidth(DisplayUtil.getHostDimensionPixelSize(R.dimen.base_half_margin));
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               itemClick(parent, view, position, id);
            }
        });
    }

    protected abstract String holderTitle();

    protected void titleSize(int size) {
        tv_text.setTextSize(size);
    }

    protected void setAdapter() {
        // The picture size is ownPicSize() in dp, converted to pixels; the default of 100 gives
        // 100 dp.
        adapter = new HorizontalOnlyPicAdapter(context, DisplayUtil.dp2px(ownPicSize()));
        adapter.setGetViewListener(new HorizontalOnlyPicAdapter.IGetView() {
            @Override
            public void getView(int position) {
                showView(position);
            }
        });
        adapter.setData(imgDataList);
    }

    protected int ownPicSize() {
        return 100;
    }

    public abstract void itemClick(AdapterView<?> parent, View view, int position, long id);

    public abstract void showView(int position);

    public abstract void handleData(int position, Object data, Context context);

    @Override
    public void bindData(int position, Object data, Context context) {
        // Subclass updates come first so that notifyDataSetChanged redraws with them.
        handleData(position, data, context);
        adapter.notifyDataSetChanged();
    }
}
