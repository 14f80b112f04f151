/*
 * Renders one study-plan chapter. A serialized chapter response arrives in the arguments, and
 * onViewCreated turns it into a lock overlay, an unlock-requirement message and a vertical list of
 * content rows. onCreateView must run first, because it binds the views and sets up the list's
 * divider and layout manager that onViewCreated then fills. Each content item is wrapped as a
 * VipChapterVHImpl and paired with the VipChapterVH class in a waterfall adapter. unlock later
 * hides the overlay without reloading any data.
 */
package com.beltetor.solo.plugin.pro.chapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanChapterContentResponse;
import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanChapterResponse;
import com.beltetor.solo.plugin.pro.chapter.vh.VipChapterVH;
import com.beltetor.solo.plugin.pro.chapter.vh.VipChapterVHImpl;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.List;

public class VipChapterFragment extends TuoFragment {

    @BindView(R2.id.ll_close_container)
    LinearLayout llCloseContainer;

    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_sub_desc)
    TextView tvSubDesc;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;

    Unbinder unbinder;

    /**
     * Null until onViewCreated reads the arguments, and stays null when no response was supplied.
     */
    private VipUserStudyPlanChapterResponse mData;


    private final String KEY_DATA = "DATA";

    public VipChapterFragment() {
        super();
    }

    /**
     * Passing the response through a Bundle requires it to be Serializable and lets it be restored
     * when the fragment is recreated.
     */
    public VipChapterFragment(VipUserStudyPlanChapterResponse vipUserStudyPlanChapterResponse) {
        super();

        Bundle arg = new Bundle();
        arg.putSerializable(KEY_DATA, vipUserStudyPlanChapterResponse);

        setArguments(arg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.vip_frag_chapter, null);
        unbinder = ButterKnife.bind(this, rootView);

        // Puts a dp_5 gap in the chapter divider color between content rows.
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                .sizeResId(R.dimen.dp_5)
                .colorResId(R.color.vip_chapter_divider)
                .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));

        // Swallow touches so the locked overlay blocks the content below
        llCloseContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arg = getArguments();

        if (arg != null) {
            mData = (VipUserStudyPlanChapterResponse) getArguments().getSerializable(KEY_DATA);
        }

        if (mData != null) {
            // Only an explicit status of 0 shows the lock overlay; null or any other value hides
            // it.
            if (mData.getUnlockStatus() != null && mData.getUnlockStatus() == 0) {
                llCloseContainer.setVisibility(View.VISIBLE);
            } else {
                llCloseContainer.setVisibility(View.GONE);
            }

            // Both values must be present; otherwise the requirement text is blanked rather than
            // showing a partial message.
            if (mData.getLastChapterNeedStudyDuration() != null && mData.getLastChapterSequence() != null) {
                Long needSutdyDuration = mData.getLastChapterNeedStudyDuration();
                // The duration is in milliseconds and is turned into whole minutes by integer
                // division: 5400000 / 1000 / 60 = 90, while 119999 gives 1. The message asks the
                // user to finish every lesson and exercise of the given chapter and to study for
                // at least that many minutes.
                tvSubDesc.setText(String.format("请先完成“第%d乐章”的所有课程与练习，并累计学习至少%d分钟课时，才能解锁本乐章哦！", mData.getLastChapterSequence(), needSutdyDuration / 1000 / 60).toString());
            } else {
                tvSubDesc.setText("");
            }

            if (mData.getVipUserStudyPlanChapterContentResponseList() != null) {
                List<VipUserStudyPlanChapterContentResponse> vhDataList = mData.getVipUserStudyPlanChapterContentResponseList();

                int size = vhDataList.size();

                // A new adapter is created on each pass, so rows from an earlier view are not
                // carried into this list.
                WaterfallListFragmentAdapter adapter = new WaterfallListFragmentAdapter(getActivity());
                recyclerView.setAdapter(adapter);

                for (int i = 0; i < size; i++) {
                    WaterfallViewDataObject data = new WaterfallViewDataObject(
                            VipChapterVH.class,
                            new VipChapterVHImpl(getContext(), vhDataList.get(i)));
                    adapter.addData(data);
                }

                // One full refresh after all rows are added, instead of a notification per item.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Hides only the overlay; the requirement text and the list stay as they are. Must be called
     * while the view is bound, because unbind nulls llCloseContainer.
     */
    public void unlock() {
        llCloseContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
