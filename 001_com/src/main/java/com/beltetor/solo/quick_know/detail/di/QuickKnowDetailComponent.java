package com.beltetor.solo.quick_know.detail.di;

import com.beltetor.solo.quick_know.detail.view.QuickKnowDetailFragment;

import dagger.Component;

@Component(modules = {})
public interface QuickKnowDetailComponent {
    void inject(QuickKnowDetailFragment quickKnowDetailFragment);
}
