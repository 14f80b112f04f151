package com.beltetor.solo.view.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.ArrayList;

/**
 * 默认封面大图预览：左右滑动浏览同一组封面，点“确定”以 resId 返回当前封面
 */
public class SelectTopicCoverViewPager extends CommonActionBar {
    private ArrayList<Integer> resIds;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("预览封面");
        int resId = getIntent().getIntExtra("resId", 0);
        resIds = getIntent().getIntegerArrayListExtra("picturePath");
        if (resIds == null || resIds.isEmpty()) {
            // 没有分组时只预览点中的这一张
            resIds = new ArrayList<>();
            resIds.add(resId);
        }
        viewPager = new ViewPager(this);
        viewPager.setId(R.id.vp_select_topic_cover);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return resIds.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageResource(resIds.get(position));
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(viewPager);
        int index = resIds.indexOf(resId);
        if (index > 0) {
            viewPager.setCurrentItem(index);
        }
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("resId", resIds.get(viewPager.getCurrentItem()).intValue());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
