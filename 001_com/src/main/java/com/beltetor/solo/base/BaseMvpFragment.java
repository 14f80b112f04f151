package com.beltetor.solo.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.view.base.TuoFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP 页面的 Fragment 基类：
 * 创建视图时按 getLayoutId 加载布局并绑定 ButterKnife，再注入依赖（injectComponent）、让 presenter 订阅本页面（presenterSubscribe）；
 * Activity 创建完成后调用 initData 加载数据
 */
public abstract class BaseMvpFragment extends TuoFragment implements IView {

    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        injectComponent();
        presenterSubscribe();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void showLoadingProgress() {
        showProgress();
    }

    @Override
    public void hideLoadingProgress() {
        hideProgress();
    }

    /**
     * @return 页面布局
     */
    protected abstract int getLayoutId();

    /**
     * 注入 presenter 等依赖
     */
    public abstract void injectComponent();

    /**
     * 让 presenter 订阅本页面
     */
    public abstract void presenterSubscribe();

    /**
     * 加载页面数据，下拉刷新时也会再次调用
     */
    public void initData() {
    }
}
