/*
 * A dialog that lists recommended users, all selected at first, and follows the chosen ones in a
 * single batch call. The nested list fragment draws the users. Taps on rows come back as
 * UserSelectEvent on the event bus, which toggles membership in selectUsers and the item's select
 * flag. The follow button sends the selected ids after a 500 ms delay while a progress indicator
 * shows. Closing, pressing back or following with nothing selected instead marks the
 * recommendation as shown and sends an empty batch.
 */
package com.beltetor.solo.view.welcome;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.UserSelectEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoDialogFragment;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.UserSelectViewHolder;

import java.util.ArrayList;

public class RecommendFollowingUsersDialog extends TuoDialogFragment implements View.OnClickListener {

    public static final String RECOMMEND_USER_LIST_KEY = "recommendUserListKey";
    /**
     * Guards show so that a second call while the dialog is up does nothing; onDismiss clears it.
     */
    private boolean isShowing = false;

    private RecommendFollowingUsersInnerFragment recommendFollowingUsersInnerFragment;
    /**
     * Holds the users to follow; each entry's isSelect flag is kept in step with its membership
     * here.
     */
    private ArrayList<UserOutlineResponse> selectUsers = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = inflater.inflate(R.layout.recommend_following_dialog, null);

        view.findViewById(R.id.iv_close_btn).setOnClickListener(this);
        view.findViewById(R.id.tv_following_btn).setOnClickListener(this);

        // The list argument must be present, because the loop needs a non-null list. Each user
        // starts selected, and the recommendation type is used as the user's description.
        ArrayList<RecommendUserOutlineResponse> recommendUserList = (ArrayList<RecommendUserOutlineResponse>) getArguments().getSerializable(RECOMMEND_USER_LIST_KEY);
        for (RecommendUserOutlineResponse temp : recommendUserList) {
            temp.setIsSelect(true);
            temp.setUserDesc(temp.getRecommendType());
            selectUsers.add(temp);
        }

        recommendFollowingUsersInnerFragment = new RecommendFollowingUsersInnerFragment();
        recommendFollowingUsersInnerFragment.setArguments(getArguments());
        // The child fragment gets the same arguments, so it draws the same list that selectUsers
        // was filled from.
        getChildFragmentManager().beginTransaction().replace(R.id.container_id, recommendFollowingUsersInnerFragment).commit();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            // Sizes the window to the screen width minus dp_20 and the content height minus dp_60.
            getDialog().getWindow().setLayout(DisplayUtil.getScreenWidth() - DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_20), DisplayUtil.getContentViewHeight(getActivity()) - DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_60));
        }

        // Registered here and unregistered in onPause, so selection events are handled only while
        // the dialog is resumed.
        EventBusUtil.register(this);
    }

    @SuppressWarnings("unused")
    public void onEvent(UserSelectEvent selectEvent) {
        if (selectUsers.contains(selectEvent.userOutlineResponse)) {
            selectUsers.remove(selectEvent.userOutlineResponse);
            selectEvent.userOutlineResponse.setIsSelect(false);
        } else {
            selectUsers.add(selectEvent.userOutlineResponse);
            selectEvent.userOutlineResponse.setIsSelect(true);
        }
        recommendFollowingUsersInnerFragment.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusUtil.unRegister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close_btn) {
            cancelRecommend();
            dismiss();
        } else if (v.getId() == R.id.tv_following_btn) {
            // Following with nothing selected acts the same as closing the dialog.
            if (ListUtils.isEmpty(selectUsers)) {
                cancelRecommend();
                dismiss();
            } else {
                final ArrayList<Long> userIds = ListUtils.transform(selectUsers, new ListUtils.Function<UserOutlineResponse, Long>() {
                    @Override
                    public Long apply(UserOutlineResponse userOutlineResponse) {
                        return userOutlineResponse.getUserId();
                    }
                });

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgress();
                    }
                });
                // The Handler is created on the click's thread, which is the main thread. The
                // request goes out 500 ms after the progress indicator is asked to show.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpRequestCallBack<Void> callBack = new OkHttpRequestCallBack<Void>(getActivity()) {
                            @Override
                            public void onBizSuccess(Void data) {
                                // The recommendation is marked as shown on this path only when the
                                // business call succeeds.
                                PrefUtils.setHasShownRecommendFollowingUsers(true);
                                ToastUtil.showSuccessToast("关注成功");
                            }
                        };
                        // Hides the progress indicator and then dismisses the dialog, but only if
                        // the host is a TuoActivity that is still running.
                        callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                            @Override
                            public void execute(TuoResult responseResult) {
                                hideProgress();
                                if (getActivity() != null && getActivity() instanceof TuoActivity && ((TuoActivity) getActivity()).isCurrentActivityRunning()) {
                                    dismiss();
                                }
                            }
                        });

                        UserInfoManager.getInstance().batchFollowingUsers(getActivity(), userIds, callBack, "交流_浮层推荐");
                    }
                }, 500);

            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A custom Dialog lets the back key also cancel the recommendation, the same as the close
        // button.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                cancelRecommend();
            }
        };
    }

    /**
     * Sets the shown flag and sends an empty follow batch with no callback, so no result is
     * handled.
     */
    private void cancelRecommend() {
        PrefUtils.setHasShownRecommendFollowingUsers(true);
        UserInfoManager.getInstance().batchFollowingUsers(getActivity(), new ArrayList<Long>(), null, "交流_浮层推荐");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isShowing) {
            super.show(manager, tag);
            isShowing = true;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        isShowing = false;
        super.onDismiss(dialog);
    }

    /**
     * Read-only list of the recommended users. It has no pull-to-refresh header and no all-loaded
     * footer, and it is filled once from the same argument list.
     */
    public static class RecommendFollowingUsersInnerFragment extends WaterfallListFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);

            ArrayList<RecommendUserOutlineResponse> recommendUserList = (ArrayList<RecommendUserOutlineResponse>) getArguments().getSerializable(RECOMMEND_USER_LIST_KEY);
            setShowAllLoadedFooter(false);
            receiveData(recommendUserList, false, true);
            return view;
        }

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                    // Every input item becomes exactly one row drawn by UserSelectViewHolder.
                    outputs.add(new WaterfallViewDataObject(UserSelectViewHolder.class, input));
                }
            };
        }

        @Override
        public boolean canShowRefreshHeader() {
            return false;
        }
    }
}
