package com.beltetor.solo.selfwidget;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beltetor.solo.dto.ImageViewPagerData;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 全屏左右滑动看图。图片列表、起始页和是否横屏由 "imageData" 传入（ARouter 以 JSON 文本传递
 * ImageViewPagerData）；子类可在 super.onCreate 之前自己给 imageData 赋值。
 * 顶部为返回、页码和一个可由子类设置的右侧按钮。
 */
public class ImageViewPagerActivity extends AppCompatActivity {

    public static final String KEY_IMAGE_DATA = "imageData";

    protected ImageViewPagerData imageData;

    private ViewPager viewPager;
    private TextView tvIndex;
    private TextView tvRight;
    private final List<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (imageData == null) {
            imageData = readImageData();
        }
        if (imageData != null && imageData.getImageUrls() != null) {
            urls.addAll(imageData.getImageUrls());
        }
        if (imageData != null && imageData.isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(buildContentView());

        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
        int start = imageData == null ? 0 : imageData.getStartIndex();
        if (start < 0 || start >= urls.size()) {
            start = 0;
        }
        viewPager.setCurrentItem(start, false);
        updateIndex(start);
    }

    private ImageViewPagerData readImageData() {
        if (getIntent() == null) {
            return null;
        }
        Serializable extra = getIntent().getSerializableExtra(KEY_IMAGE_DATA);
        if (extra instanceof ImageViewPagerData) {
            return (ImageViewPagerData) extra;
        }
        String json = getIntent().getStringExtra(KEY_IMAGE_DATA);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, ImageViewPagerData.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private View buildContentView() {
        float density = getResources().getDisplayMetrics().density;
        int barHeight = (int) (48 * density);
        int pad = (int) (15 * density);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(0x66000000);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));

        TextView tvBack = new TextView(this);
        tvBack.setText("返回");
        tvBack.setTextColor(Color.WHITE);
        tvBack.setTextSize(16);
        tvBack.setGravity(Gravity.CENTER_VERTICAL);
        tvBack.setPadding(pad, 0, pad, 0);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(tvBack, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(16);
        tvIndex.setGravity(Gravity.CENTER);
        bar.addView(tvIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        tvRight = new TextView(this);
        tvRight.setTextColor(Color.WHITE);
        tvRight.setTextSize(16);
        tvRight.setGravity(Gravity.CENTER_VERTICAL);
        tvRight.setPadding(pad, 0, pad, 0);
        tvRight.setVisibility(View.GONE);
        bar.addView(tvRight, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        return root;
    }

    private void updateIndex(int position) {
        tvIndex.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    /**
     * 显示右上角按钮，例如“保存”“确定”
     */
    protected void setRightText(String text, View.OnClickListener listener) {
        tvRight.setText(text);
        tvRight.setOnClickListener(listener);
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * 当前页的图片地址（网络地址或本地路径），没有图片时为 null
     */
    protected String getCurrentPicPath() {
        int index = viewPager == null ? 0 : viewPager.getCurrentItem();
        if (index < 0 || index >= urls.size()) {
            return null;
        }
        return urls.get(index);
    }

    private static Uri toUri(String path) {
        if (path == null) {
            return Uri.EMPTY;
        }
        if (path.startsWith("/")) {
            return Uri.fromFile(new java.io.File(path));
        }
        return Uri.parse(path);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView imageView = new SimpleDraweeView(ImageViewPagerActivity.this);
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            imageView.setImageURI(toUri(urls.get(position)));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
