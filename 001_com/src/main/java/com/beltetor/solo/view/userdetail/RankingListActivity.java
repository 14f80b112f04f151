/*
 * Base screen for one ranking list. A subclass supplies the ranking type and the title, and
 * beforeInitView copies the type into the shared query and builds the response callback. The data
 * provider then sends that query through UserInfoManager. A successful, non-empty response stores
 * the ranking rules, adds an info icon that opens a rules dialog, and hands the data to the list
 * fragment; an empty response passes null instead. Only one request is made, because loading more
 * does nothing.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.view.View;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.TopUserListResp;
import com.beltetor.solo.dto.TopUserResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.selfwidget.DialogTipsText;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.Collection;

public abstract class RankingListActivity extends SingleFragmentWithRefreshAndActionbarActivity<TopUserResponse> {
    /**
     * These codes are sent as query.type and read back by RankingDescDialog to pick its labels.
     */
    public static final int TYPE_TRAINING_TALENT = 3;//待培养达人
    public static final int TYPE_LAST_WEEK_ACTIVE_STAR = 2;//上周最活跃星人
    public static final int TYPE_THIS_WEEK_TALENT = 4;//本周达人榜

    BaseQuery query;
    OkHttpRequestCallBack<TopUserListResp> callBack;
    protected int rankingType;

    public RankingListActivity() {
        query = new BaseQuery();
        rankingRules = "";
    }

    @Override
    public WaterfallListFragment createFragment() {
        // The fragment receives rankingType through its arguments, so it gets whatever value
        // rankingType holds at the moment this runs.
        TopRankingListFrg topRankingListFrg = new TopRankingListFrg();
        Bundle bundle = new Bundle();
        bundle.putInt("rankingType", rankingType);
        topRankingListFrg.setArguments(bundle);
        return topRankingListFrg;
    }

    @Override
    public DataProvider getDataProvider() {

        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // This passes the callback built in initCallBack, so beforeInitView must already
                // have run.
                UserInfoManager.getInstance().userRankingList(RankingListActivity.this, query, callBack, RankingListActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {

            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return query;
    }

    DialogTipsText dialog;
    public String rankingRules;

    void showRightIcon(){
        setRightImage(R.drawable.icon_about, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on the first tap and reused after that; nothing is shown
                // while the rules text is empty.
                if (dialog == null) {
                    dialog = DialogUtil.createRankingDescDlg(RankingListActivity.this);
                }

                if (StringUtils.isNotEmpty(rankingRules)) {
                    dialog.show();

                    dialog.setDesc(rankingRules);
                }
            }
        });
    }

    @Override
    public void beforeInitView() {
        setTitleContent();
        // The type is copied into the query before the callback is built, because onBizSuccess
        // stamps query.type onto every response.
        rankingType = subRankingType();
        query.type = rankingType;
        initCallBack();
    }

    protected void initCallBack() {
        callBack = new OkHttpRequestCallBack<TopUserListResp>(this) {

            @Override
            public void onBizSuccess(TopUserListResp data) {
                data.setType(query.type);

                // The rules and the info icon are set only when the page data has at least one
                // entry. A null list or an empty page sends null, so the fragment receives no
                // data.
                if (data.getTopUserResponseList() != null && ListUtils.isNotEmpty((Collection) data.getTopUserResponseList().getPageData())) {
                    rankingRules = data.getRules();
                    showRightIcon();
                    fragment.receiveData(data, true, true);
                }else{
                    fragment.receiveData(null, true, true);
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                fragment.showErrorFooter();
            }
        };
        // loadFinish is attached as an after-callback hook instead of being repeated in each
        // handler above.
        callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });

    }

    protected abstract int subRankingType();

    abstract void setTitleContent();

}
