package com.beltetor.solo.widgetlibrary.zoomviewpager;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片式翻页：每页一张封面加标题、描述，左右相邻的页露在两边（由使用方设置负的 pageMargin 和缩放动画）。
 * 数据由 receiveData 一次给出，点击某页交给该页 VO 的点击事件。
 */
public class ZoomViewPager extends ViewPager {

    private final List<ZoomViewPagerVO> data = new ArrayList<>();
    private final ZoomPagerAdapter adapter = new ZoomPagerAdapter();

    public ZoomViewPager(Context context) {
        this(context, null);
    }

    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setOffscreenPageLimit(3);
        setAdapter(adapter);
    }

    public void receiveData(List<ZoomViewPagerVO> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (getCurrentItem() >= data.size()) {
            setCurrentItem(0, false);
        }
    }

    private class ZoomPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_zoom_viewpager_item, container, false);
            ZoomViewPagerVO vo = data.get(position);
            SimpleDraweeView cover = (SimpleDraweeView) page.findViewById(R.id.sdv_zoomViewPagerCover);
            TextView tabName = (TextView) page.findViewById(R.id.tv_zoomViewPagerTabName);
            TextView desc = (TextView) page.findViewById(R.id.tv_zoomViewPagerDesc);
            cover.setImageURI(vo.getCoverPath() == null ? null : Uri.parse(vo.getCoverPath()));
            tabName.setText(vo.getTabName());
            desc.setText(vo.getDesc());
            page.setOnClickListener(vo.getOnClickListener());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * 数据整体替换后让所有页重建
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
