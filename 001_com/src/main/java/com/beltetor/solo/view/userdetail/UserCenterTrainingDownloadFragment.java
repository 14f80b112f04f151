/*
 * Lists downloaded training courses from the download manager and lets the user select and delete
 * them. An edit event switches modes: edit reloads the list, shows selection marks and the bottom
 * bar, while cancelEdit reloads, hides the marks and the bar. dataList is shared by the provider,
 * the select-all button, the delete handler, edit and cancelEdit. Each of them changes flags on
 * its items and then re-feeds the whole list to the inner fragment. dm is assigned in
 * initCallBack, and every load and delete goes through it.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.golshadi.majid.core.DownloadManagerPro;
import com.golshadi.majid.report.ReportStructure;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.TrainingDownloadDO;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.TrainingDownloadEditEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.view.training.TrainingDownloadFragment;

import java.util.Iterator;
import java.util.List;

/**
 * 【训练】下载的内容
 */
@Description(name = "【训练】下载的PGC课程")
public class UserCenterTrainingDownloadFragment extends SingleFragmentWithRefreshFrg {

    private TextView tv_trainingDownloadAllSelected;
    private View ll_trainingDownloadBottom;
    private View tv_trainingDownloadDelete;
    private boolean isCreate;
    /**
     * Set in initCallBack; the provider, edit, cancelEdit and delete all call it.
     */
    private DownloadManagerPro dm;
    /**
     * Replaced on each reload; selection lives in the items' isSelected and showSelected fields,
     * not in the adapter.
     */
    private List<ReportStructure> dataList;

    public static UserCenterTrainingDownloadFragment create() {
        UserCenterTrainingDownloadFragment userCenterTrainingDownloadFragment = new UserCenterTrainingDownloadFragment();
        return userCenterTrainingDownloadFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered before the view is built and unregistered in onDestroyView, so edit events
        // arrive only while the views they touch exist.
        EventBusUtil.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs only if the base class produced a provider.
        if (dataProvider != null) {
            this.fragment.initData();
        }
        isCreate = true;
    }

    @Override
    public void onDestroyView() {
        EventBusUtil.unRegister(this);
        super.onDestroyView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_center_training_download;
    }

    /**
     * 获取fragment的主要内容，一般为ListFragment所提供的内容
     *
     * @return Fragment
     */
    @Override
    protected WaterfallListFragment createFragment() {
        return new TrainingDownloadFragment();
    }

    /**
     * DataProvider中，实现初次请求第一页数据和加载以后数据的实现方法
     */
    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manually) {
                // The same query as edit and cancelEdit, so all three show the same set. The call
                // returns synchronously, which is why loadFinish follows at once.
                dataList = dm.getDownloadedStatusByBizType(1, 4);
                //取回的数据，直接丢给fragment
                fragment.receiveData(dataList, true, true);
                //关闭刷新加载框
                loadFinish();
            }

            @Override
            public void loadMoreDataProvider() {
            }
        };
    }

    /**
     * 初试化查询参数
     */
    @Override
    protected void initQuery() {
    }

    @Override
    protected void initView(View rootView) {
        ll_trainingDownloadBottom = rootView.findViewById(R.id.ll_trainingDownloadBottom);
        tv_trainingDownloadDelete = rootView.findViewById(R.id.tv_trainingDownloadDelete);
        tv_trainingDownloadAllSelected = (TextView) rootView.findViewById(R.id.tv_trainingDownloadAllSelected);
        initClick();
    }

    private void initClick() {
        tv_trainingDownloadAllSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state means everything is selected. A click clears or sets
                // every item, then changeTrainingDownloadAllSelectedText flips the state and text.
                // With an empty list nothing changes, including the button.
                if (tv_trainingDownloadAllSelected.isSelected()) {
                    if (ListUtils.isNotEmpty(dataList)) {
                        for (ReportStructure reportStructure : dataList) {
                            reportStructure.isSelected = false;
                        }
                        fragment.receiveData(dataList, true, true);
                        changeTrainingDownloadAllSelectedText();
                    }
                } else {
                    if (ListUtils.isNotEmpty(dataList)) {
                        for (ReportStructure reportStructure : dataList) {
                            reportStructure.isSelected = true;
                        }
                        fragment.receiveData(dataList, true, true);
                        changeTrainingDownloadAllSelectedText();
                    }
                }
            }
        });

        tv_trainingDownloadDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list makes the click do nothing, with no toast.
                if (ListUtils.isNotEmpty(dataList)) {
                    boolean hasSelect = false;
                    for (ReportStructure reportStructure : dataList) {
                        if (reportStructure.isSelected) {
                            hasSelect = true;
                            break;
                        }
                    }
                    if (!hasSelect) {
                        ToastUtil.showErrorToast("请至少选择一个课程");
                    } else {
                        CustomAlertDialog alertDialog = DialogUtil.createAlertDialog(getActivity(), "确定删除?数据不可恢复", new CustomAlertDialog.OnBtnClickListener() {
                            @Override
                            public void onConfirmClicked(CustomAlertDialog dialog) {
                                dialog.dismiss();
                                // The download queue is paused before files are removed.
                                dm.pauseQueueDownload();
                                for (ReportStructure reportStructure : dataList) {
                                    if (reportStructure.isSelected) {
                                        try {
                                            // Each selected item sits in its own try, so a failed
                                            // delete or an unparsable feature string skips only
                                            // that item's analytics and the loop goes on.
                                            dm.delete(reportStructure.bizType, reportStructure.bizId, true);
                                            //埋点
                                            TrainingDownloadDO trainingDownloadDO = JSONObject.parseObject(reportStructure.feature, TrainingDownloadDO.class);
                                            AnalyzeUtil.sendEvent(getActivity(), EventDesc.e_train_028, "乐器名称", trainingDownloadDO.getCategoryName());

                                            // The second event adds the chapter name and the file
                                            // size as a string to the category name.
                                            TrainingDownloadDO trainingDownloadDO1= JSON.parseObject(reportStructure.feature, TrainingDownloadDO.class);
                                            AnalyzeUtil.sendEvent(getActivity(), EventDesc.e_pgc_clear_cache, "CHAPTER_NAME", trainingDownloadDO1.getChapterName(), "INSTRUMENT_CATEGORY", trainingDownloadDO1.getCategoryName(), "CHAPTER_VIDEO_SIZE", String.valueOf(reportStructure.fileSize));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    fragment.initData();
                                }
                                // Leaving edit mode reloads from dm, so the deleted entries drop
                                // out of the list and the bottom bar hides.
                                cancelEdit();
                            }

                            @Override
                            public void onCancelClicked(CustomAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                }
            }
        });
    }

    /**
     * 修改全选
     */
    public void changeTrainingDownloadAllSelectedText() {
        // The text is chosen from the state before the toggle: from unselected, the label becomes
        // "取消全选" and the state becomes selected.
        if (!tv_trainingDownloadAllSelected.isSelected()) {
            tv_trainingDownloadAllSelected.setText("取消全选");
        } else {
            tv_trainingDownloadAllSelected.setText("全选");
        }
        tv_trainingDownloadAllSelected.setSelected(!tv_trainingDownloadAllSelected.isSelected());
    }

    @Override
    public void initCallBack() {
        // Obtained here, before any load uses it.
        dm = DownloadManagerPro.getInstance();
    }

    private void cancelEdit() {
        dataList = dm.getDownloadedStatusByBizType(1, 4);
        // With nothing downloaded the list is not re-fed, but the bottom bar is still hidden.
        if (com.beltetor.library.utils.ListUtils.isNotEmpty(dataList)) {
            for (ReportStructure reportStructure : dataList) {
                reportStructure.showSelected = false;
            }
            fragment.receiveData(dataList, true, true);
        }
        ll_trainingDownloadBottom.setVisibility(View.GONE);
    }

    private void edit() {
        dataList = dm.getDownloadedStatusByBizType(1, 4);
        // With nothing downloaded, edit mode is not entered: the bar stays hidden and the button
        // keeps its state. Otherwise every item starts unselected to match the reset button.
        if (com.beltetor.solo.widgetlibrary.util.ListUtils.isNotEmpty(dataList)) {
            for (ReportStructure reportStructure : dataList) {
                reportStructure.showSelected = true;
                reportStructure.isSelected = false;
            }
            fragment.receiveData(dataList, true, true);
            tv_trainingDownloadAllSelected.setSelected(false);
            tv_trainingDownloadAllSelected.setText("全选");
            ll_trainingDownloadBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The main-thread delivery variant is used because both branches change views.
     */
    public void onEventMainThread(TrainingDownloadEditEvent event) {
        if (event.isToEdit()) {
            edit();
        } else {
            cancelEdit();
        }
    }
}
