/*
 * Shows the homework for one VIP chapter. A single unpaged request fetches the user's homework
 * record for mChapterId, and assembly turns it into list rows, while a scroll listener fades the
 * title in as the first row scrolls away. VipHomeworkUploadOpenMenuEvent opens a context menu
 * whose items lead to the camera after a permission check, the system video picker, or audio
 * recording after a storage check. A later VipHomeWorkUploadEvent submits the media using the
 * record held in mHomeworkInfoResponse and then reloads the list.
 */
package com.beltetor.solo.plugin.pro.homework;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.media.PlayerFactory;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.homework.dto.VipHomeworkInfoResponse;
import com.beltetor.solo.plugin.pro.homework.dto.VipUserHomeworkCreateRequest;
import com.beltetor.solo.plugin.pro.homework.dto.VipUserHomeworkInfoResponse;
import com.beltetor.solo.plugin.pro.homework.event.VipHomeWorkUploadEvent;
import com.beltetor.solo.plugin.pro.homework.event.VipHomeworkUploadOpenMenuEvent;
import com.beltetor.solo.plugin.pro.homework.vh.VipHomeworkAnswerVH;
import com.beltetor.solo.plugin.pro.homework.vh.VipHomeworkAnswerVHImpl;
import com.beltetor.solo.plugin.pro.homework.vh.VipHomeworkQuestionVH;
import com.beltetor.solo.plugin.pro.homework.vh.VipHomeworkQuestionVHImpl;
import com.beltetor.solo.plugin.pro.homework.vh.VipHomeworkUploadVH;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.UitlsStorage;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.deploy.Publish;
import com.beltetor.solo.view.deploy.PublishAudio;
import com.beltetor.solo.view.deploy.utils.UtilsCheckDeploy;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class VipHomeWorkFragment extends SimpleFragment {

    /**
     * Storage thresholds in MB, passed to UtilsCheckDeploy.checkStorageAvailable as its min and ok
     * arguments. The ok value is also the size quoted in the low-storage warning dialog.
     */
    public static final int STORAGE_AUDIO_MIN = 1;
    public static final int STORAGE_AUDIO_OK = 10;
    public static final int STORAGE_VIDEO_MIN = 20;
    public static final int STORAGE_VIDEO_OK = 600;//单位是MB
    /**
     * Bundle key for the chapter id, written by the one-argument constructor and read in
     * onViewCreated.
     */
    private static final String KEY_CHAPTER_ID = "CHAPTER_ID";
    /**
     * These titles are both the visible menu text and the keys matched in onContextItemSelected,
     * so renaming one changes both. They are final with constant initializers, which lets them
     * serve as switch case labels.
     */
    public final String MENU_SHOOTING_VIDEO = "拍摄视频";
    public final String MENU_RECORD_AUDIO = "上传音频";
    public final String MENU_LOCAL_VIDEO = "本地视频";
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * True once initRecyclerView has run for the current first-page load; getFirstPageNetwork
     * clears it so the next response redoes the setup.
     */
    private boolean isInitedRevlerView;
    private long mChapterId;
    /**
     * Latest non-null homework record from the first-page request. uploadHomework reads it, so an
     * upload expects a load to have succeeded first.
     */
    private VipUserHomeworkInfoResponse mHomeworkInfoResponse;
    /**
     * Title height measured after the first layout; it is the divisor for the title fade in the
     * scroll listener.
     */
    private int mTitleHeight;
    /**
     * Kept so initRecyclerView can remove the previous listener before adding a new one.
     */
    private RecyclerView.OnScrollListener mTitleScrollListener;

    public VipHomeWorkFragment() {
    }

    /**
     * The chapter id goes into the arguments Bundle, not a field, so it survives the framework
     * recreating the fragment through the no-argument constructor.
     */
    public VipHomeWorkFragment(long mChapterId) {
        Bundle arg = new Bundle();
        arg.putLong(KEY_CHAPTER_ID, mChapterId);
        setArguments(arg);
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.vip_frag_homework;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Clearing first leaves exactly these three items, whatever the base class added.
        menu.clear();
        menu.add(MENU_SHOOTING_VIDEO);
        menu.add(MENU_LOCAL_VIDEO);
        menu.add(MENU_RECORD_AUDIO);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The items were added as Strings, so the cast holds. Every branch still returns the base
        // handler's result.
        String title = (String) item.getTitle();
        switch (title) {
            case MENU_LOCAL_VIDEO:
                chooseLocalVideo();
                break;
            case MENU_RECORD_AUDIO:
                checkStorageThenJump(new Intent(), PublishAudio.class);
                break;
            case MENU_SHOOTING_VIDEO:
                // The dispatcher opens the camera screen at once if the permission is held.
                // Otherwise it requests the permission, and the answer comes back through
                // onRequestPermissionsResult.
                VipHomeWorkFragmentPermissionsDispatcher.onCameraGrantedWithPermissionCheck(VipHomeWorkFragment.this);
                break;
        }
        return super.onContextItemSelected(item);
    }

    private void chooseLocalVideo() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Started from the activity, so the picked video is delivered to the activity's
        // onActivityResult with request code 131.
        getActivity().startActivityForResult(intent, 131);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // The height is known only after layout, so it is read in the first global-layout pass,
        // and the listener removes itself so it runs once.
        tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTitleHeight = tvTitle.getHeight();
                tvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing argument leaves the id at 0.
            mChapterId = bundle.getLong(KEY_CHAPTER_ID, 0);
        }
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the onEventMainThread handlers run
        // only while the view exists.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
        unbinder.unbind();
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult responseResult) {
        super.beforeNetworkCallBack(responseResult);
        // Runs before each network result is handled, but the recycler setup happens once per
        // first-page load because initRecyclerView always returns true.
        if (!isInitedRevlerView) {
            isInitedRevlerView = initRecyclerView();
        }
    }

    private boolean initRecyclerView() {
        RecyclerViewWithContextMenu recyclerView = getInnerFragment().getRecyclerView();
        if (getActivity() != null) {
            recyclerView.setBackgroundColor(DisplayUtil.getColor(getActivity(), R.color.color_6));
        }
        // Removing the old listener first keeps repeated setups, one per reload, from stacking
        // scroll listeners.
        recyclerView.removeOnScrollListener(mTitleScrollListener);
        mTitleScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Assumes the list uses a LinearLayoutManager; only row 0 drives the fade.
                View firstChildView = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(0);
                if (firstChildView != null) {
                    int top = firstChildView.getTop();
                    // Alpha is how far row 0 has scrolled up, relative to the title height. With a
                    // 100 px title, a top of -50 gives 0.5, a top of -150 gives 1.5, which is
                    // clamped to 1, and a top of 0 leaves the title fully transparent.
                    float alpha = (float) -top / mTitleHeight;
                    if (alpha > 1) {
                        alpha = 1;
                    }
                    tvTitle.setAlpha(alpha);
                } else {
                    // Once row 0 is off screen and has no view, the title keeps its last alpha.
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(mTitleScrollListener);
        // Needed for the context menu that onEventMainThread(VipHomeworkUploadOpenMenuEvent) opens
        // on this list.
        registerForContextMenu(recyclerView);
        // The page is never loaded further, so the all-loaded footer is hidden.
        getInnerFragment().setShowAllLoadedFooter(false);
        return true;
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        // Each first-page request, refreshes included, clears the flag so the next result
        // reinstalls the recycler setup.
        isInitedRevlerView = false;
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Relative path built from the current user id and the chapter id. Locale.US keeps
                // the numbers in ASCII digits.
                return String.format(Locale.US, "/api/v1.0/users/%d/vip/chapter/%d/homework", AccountManager.getInstance().getUserId(), mChapterId).toString();
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<VipUserHomeworkInfoResponse>() {
                    @Override
                    public void onBizSuccess(VipUserHomeworkInfoResponse data) {
                        // A null payload is ignored, so the list and mHomeworkInfoResponse keep
                        // their previous contents.
                        if (data != null) {
                            mHomeworkInfoResponse = data;
                            getInnerFragment().receiveData(data, true, true);
                        }
                    }

                };
            }

            @Override
            public TypeReference getTypeReference() {
                // Names the full generic wrapper so fastjson can deserialize the payload as
                // VipUserHomeworkInfoResponse.
                return new TypeReference<TuoResult<VipUserHomeworkInfoResponse>>() {
                };
            }

            @Override
            public boolean pagenation() {
                // One request only; getMorePageNetwork accordingly returns null.
                return false;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return null;
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean hasMore, boolean networkResultFlag, String message) {
        // Rows are appended in order. First comes the question row when question info is present.
        // Next, if the evaluation status is null or 0, comes an upload row with no data; otherwise
        // a 15dp transparent spacer and the answer row. A 68dp bottom spacer always ends the list.
        // For example, status 0 gives question, upload, spacer, while status 2 gives question,
        // spacer, answer, spacer. Input of any other type adds nothing beyond what the base class
        // adds.
        super.assembly(input, outputs, hasMore, networkResultFlag, message);
        if (input instanceof VipUserHomeworkInfoResponse) {
            VipUserHomeworkInfoResponse homeworkInfoResponse = (VipUserHomeworkInfoResponse) input;
            if (homeworkInfoResponse.getVipHomeworkInfoResponse() != null) {
                outputs.add(new WaterfallViewDataObject(VipHomeworkQuestionVH.class, new VipHomeworkQuestionVHImpl(homeworkInfoResponse.getVipHomeworkInfoResponse())));
            }

            if (homeworkInfoResponse.getEvaluationStatus() == null || homeworkInfoResponse.getEvaluationStatus() == 0) {
                outputs.add(new WaterfallViewDataObject(VipHomeworkUploadVH.class, null));
            } else {
                outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(
                        DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getActivity(), R.dimen.dp_15), android.R.color.transparent)));
                outputs.add(new WaterfallViewDataObject(VipHomeworkAnswerVH.class, new VipHomeworkAnswerVHImpl(homeworkInfoResponse)));
            }
            //底部留白
            outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(
                    DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getActivity(), R.dimen.dp_68), android.R.color.transparent)));


        }
    }

    @Override
    public void onRefresh() {
        // Players are paused before the base refresh rebuilds the list.
        PlayerFactory.pauseAllPlayers();
        super.onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        PlayerFactory.pauseAllPlayers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Players are released when the fragment is destroyed, after the pauses done in onPause
        // and onRefresh.
        PlayerFactory.release();
    }

    /**
     * 检查存储空间是否足够
     */
    private void checkStorageThenJump(final Intent mIntent, final Class target) {
        // Thresholds are chosen by target: PublishAudio gets 1 and 10 MB, and any other class gets
        // 20 and 600 MB. In this class the method is called only for PublishAudio. A result of -1
        // shows an error toast, 0 asks in a dialog quoting the free space and the ok size, 1 goes
        // straight on, and any other value does nothing.
        final int min;
        if (target == PublishAudio.class) {
            min = STORAGE_AUDIO_MIN;
        } else {
            min = STORAGE_VIDEO_MIN;
        }
        final int ok;
        if (target == PublishAudio.class) {
            ok = STORAGE_AUDIO_OK;
        } else {
            ok = STORAGE_VIDEO_OK;
        }
        int strategy = UtilsCheckDeploy.checkStorageAvailable(min, ok);
        switch (strategy) {
            case -1:
                ToastUtil.showErrorToast("存储空间不足，请确保充足的存储空间再进行录制");
                break;
            case 0:
                DialogUtil.createAlertDialog(
                        getActivity(),
                        "当前可用存储空间" + UitlsStorage.getAvailableExternalMemorySizeStr(getActivity()) + ",请确保充足的空间(大于" + ok + "MB)再进行录制",
                        "存储空间不足可能导致录制失败", "继续录制", "取消",
                        new CustomAlertDialog.OnBtnClickListener() {
                            @Override
                            public void onConfirmClicked(
                                    CustomAlertDialog customAlertDialog) {
                                // Confirming proceeds despite low space, with the same intent and
                                // target.
                                jumpTo(mIntent, target);
                            }

                            @Override
                            public void onCancelClicked(
                                    CustomAlertDialog customAlertDialog) {
                                // Cancelling closes the dialog and shows a reminder toast; no
                                // screen opens.
                                customAlertDialog.dismiss();
                                ToastUtil.showBigToast("请清理手机存储空间后再进行录制");
                            }
                        }).show();
                break;
            case 1:
                jumpTo(mIntent, target);
                break;
            default:
                break;
        }
    }

    private void jumpTo(Intent mIntent, Class mClass) {
        // Sets the component on the caller's intent, so any extras already on it are kept.
        mIntent.setClass(getActivity(), mClass);
        startActivity(mIntent);
    }

    private void uploadHomework(int homeworkType, String cover, String mediaPath, long time) {
        // Needs mHomeworkInfoResponse from a prior load; without question info nothing is sent.
        VipHomeworkInfoResponse homeworkInfoResponse = mHomeworkInfoResponse.getVipHomeworkInfoResponse();
        if (homeworkInfoResponse != null) {
            // The request carries the chapter id, the question's id, the user id, the type, the
            // media path and the cover. The recording length goes as a string under "time" in the
            // extend info map.
            VipUserHomeworkCreateRequest request = new VipUserHomeworkCreateRequest(mChapterId, homeworkInfoResponse.getId(),
                    AccountManager.getInstance().getUserId(), homeworkType, mediaPath, cover, null);
            Map<String, String> extendInfo = new HashMap<>();
            extendInfo.put("time", String.valueOf(time));
            request.setExtendInfo(extendInfo);
            // Unlike the first-page path, this URL is prefixed with the server base URL here.
            String url = EnvironmentUtils.getServerUrl() +
                    String.format(Locale.US, "/api/v1.0/users/%d/vip/homework/submit", AccountManager.getInstance().getUserId()).toString();
            // The progress indicator shown here is hidden by the after-callback listener, and a
            // successful submit reloads the list through initData.
            showProgress();
            OkHttpUtils.getInstance().sendAsync("POST", url, request, new OkHttpRequestCallBack<Void>() {
                @Override
                public void onBizSuccess(Void data) {
                    getInnerFragment().initData();
                }
            }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                @Override
                public void execute(TuoResult responseResult) {
                    hideProgress();
                }
            }), this, new TypeReference<TuoResult<Void>>() {
            });
        }
    }

    public void onEventMainThread(VipHomeworkUploadOpenMenuEvent event) {
        // Opens the three-item menu from onCreateContextMenu on the list registered in
        // initRecyclerView.
        getInnerFragment().getRecyclerView().showContextMenu();
    }

    public void onEventMainThread(VipHomeWorkUploadEvent event) {
        if (event != null) {
            // The cover is the picture result if present, else the local default cover name, else
            // null. Audio takes precedence over video: type 3 is sent for audio and 4 for video,
            // and an event with neither uploads nothing.
            String cover = null;
            if (event.getPicOpus() != null) {
                cover = event.getPicOpus().getOpusResult();
            } else if (event.getLocalDefaultCoverName() != null) {
                cover = event.getLocalDefaultCoverName();
            }
            if (event.getAudioOpus() != null) {
                uploadHomework(3, cover, event.getAudioOpus().getOpusResult(), event.getAudioOpus().getTime());
            } else if (event.getVideoOpus() != null) {
                uploadHomework(4, cover, event.getVideoOpus().getOpusResult(), event.getVideoOpus().getTime());
            }
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void onCameraGranted() {
        // Reached directly, or through the dispatcher, once the camera permission is held.
        startActivity(new Intent(getActivity(), Publish.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the dispatcher turns the user's answer into a call to onCameraGranted or
        // onCameraDenied.
        VipHomeWorkFragmentPermissionsDispatcher.onRequestPermissionsResult(VipHomeWorkFragment.this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        // The dialog has only the exit button, which closes the hosting activity; the cancel
        // callback is empty.
        DialogUtil.createAlertDialogWithNoCancel(getActivity(),
                "权限警告", String.format("获取%s权限失败，请授予应用权限后重试", "相机"), null,
                "退出", new CustomAlertDialog.OnBtnClickListener() {
                    @Override
                    public void onConfirmClicked(
                            CustomAlertDialog customAlertDialog) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onCancelClicked(
                            CustomAlertDialog customAlertDialog) {
                    }
                }).show();
    }

}
