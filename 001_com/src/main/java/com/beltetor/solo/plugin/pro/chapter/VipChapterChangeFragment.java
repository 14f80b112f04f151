/*
 * Shows a single prompt that, when tapped, posts a chapter-refresh event carrying whether this
 * page asks for earlier chapters (preview) or for more chapters. The flag travels through the
 * fragment arguments: the constructor stores it, onViewCreated reads it back, and both the label
 * text and the posted event use it.
 */
package com.beltetor.solo.plugin.pro.chapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.chapter.event.ChapterRefreshEvent;
import com.beltetor.solo.view.base.TuoFragment;

public class VipChapterChangeFragment extends TuoFragment {

    @BindView(R2.id.tv_desc)
    TextView tvDesc;

    Unbinder unbinder;

    private boolean isPreview;

    private final String KEY_IS_PREVIEW = "KEY_IS_PREVIEW";

    public VipChapterChangeFragment() {
        super();
    }

    /**
     * Stores the flag in the arguments rather than only in a field, so it is still there when the
     * framework recreates the fragment through the empty constructor.
     */
    public VipChapterChangeFragment(boolean isPreview) {
        super();

        Bundle arg = new Bundle();
        arg.putBoolean(KEY_IS_PREVIEW, isPreview);
        setArguments(arg);
    }

    @OnClick(R2.id.tv_load_more)
    public void onLoadMore() {
        // Sends isPreview as set in onViewCreated; before that runs, the field is still false.
        EventBusUtil.post(new ChapterRefreshEvent(isPreview));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.vip_frag_chapter_change, null);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isPreview = getArguments().getBoolean(KEY_IS_PREVIEW);

        // In preview mode the text invites loading the earlier chapters; otherwise it invites
        // loading more chapters.
        tvDesc.setText(isPreview ? "点击加载前面的乐章" : "点击加载更多乐章");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so this relies on onCreateView having run for this
        // view.
        unbinder.unbind();
    }
}
