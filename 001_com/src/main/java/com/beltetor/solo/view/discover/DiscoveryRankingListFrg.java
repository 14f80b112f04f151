/*
 * Shows one user ranking inside a refreshable container, with a "my report" row for the current
 * user above it. The base class is expected to call initQuery, initCallBack and createFragment.
 * initQuery and createFragment both read rankingType, so setRankingType has to come first. The
 * data provider requests the ranking through UserInfoManager. Its callback posts the ranking rules
 * as an ActiveTalentEvent and passes the response, or null, to the inner TopRankingListFrg.
 * Tapping the report row asks for the top user's detail and fills a reusable description dialog.
 */
package com.beltetor.solo.view.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.TopUserListResp;
import com.beltetor.solo.event.ActiveTalentEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.view.userdetail.RankingDescDialog;
import com.beltetor.solo.view.userdetail.RankingDescDlgContent;
import com.beltetor.solo.view.userdetail.TopRankingListFrg;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.util.ArrayList;

public class DiscoveryRankingListFrg extends SingleFragmentWithRefreshFrg {

    /**
     * Values for query.type. initDataProvider sets a description only for 2 and 3, so type 4
     * leaves the inner list's description unchanged.
     */
    public static final int TYPE_THIS_WEEK_TALENT=4;
    public static final int TYPE_TRAINING_TALENT=3;
    public static final int TYPE_LAST_WEEK_ACTIVE_STAR=2;

    /**
     * Created in createFragment; initDataProvider dereferences it, so the inner list must exist
     * before any load starts.
     */
    private TopRankingListFrg topRankingListFrg;

    public int getRankingType() {
        return rankingType;
    }

    public void setRankingType(int rankingType) {
        this.rankingType = rankingType;
    }

    /**
     * Defaults to 0 until setRankingType is called. It is copied into the query and into the inner
     * list's arguments.
     */
    private int rankingType;

    /**
     * Built in initQuery. Both the ranking request and the top-user detail request share it, and
     * its type is stamped onto every ranking response.
     */
    BaseQuery query;
    OkHttpRequestCallBack<TopUserListResp> callBack;

    private RelativeLayout rl_my_report;
    private SimpleDraweeView user_icon;
    private TextView tv_my_rank;
    private TextView tv_my_score;

    private RankingDescDlgContent dlgContent;/*排行榜描述DialogContent*/
    /**
     * The dialog, dlgContent and widgetVO are created together on the first successful detail
     * request and reused for every later one.
     */
    private RankingDescDialog dialog;
    protected UserIconWidgetVO widgetVO;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent and caches the report-row views. The setMy* methods write to
        // these views, so they only work after this has run.
        View view = LayoutInflater.from(getActivity()).inflate(getContentViewId(), null);
        rl_my_report = (RelativeLayout) view.findViewById(R.id.rl_my_report);
        user_icon = (SimpleDraweeView) view.findViewById(R.id.user_icon);
        tv_my_rank = (TextView) view.findViewById(R.id.tv_my_rank);
        tv_my_score = (TextView) view.findViewById(R.id.tv_my_score);
        return  view;
    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {

                // Picks the inner list's description label from the ranking type before each
                // request.
                if(query.type==TYPE_LAST_WEEK_ACTIVE_STAR){
                    topRankingListFrg.setDescription("活跃达人");
                }else if(query.type==TYPE_TRAINING_TALENT){
                    topRankingListFrg.setDescription("训练之星");
                }

                UserInfoManager.getInstance().userRankingList(getContext(), query, callBack, getContext());

            }
            // Load-more is a no-op, so the ranking is fetched as a single page only.
            @Override
            public void loadMoreDataProvider() {

            }
        };
    }

    @Override
    protected void initQuery() {
        query = new com.beltetor.library.net.query.BaseQuery();
        query.type = getRankingType();
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void initCallBack() {
        callBack = new OkHttpRequestCallBack<TopUserListResp>(getContext()) {
            @Override
            public void onBizSuccess(TopUserListResp data) {
                // Stamps the request's type onto the response, because showUserInfoDialog later
                // copies resp.getType() into the dialog content.
                data.setType(query.type);
                // The rules event is posted before the emptiness check, so listeners get the rules
                // even when the ranking has no users.
                EventBusUtil.post(new ActiveTalentEvent(data.getRules(),getRankingType()));
                // The response is forwarded only when both the list object and its page data are
                // present and non-empty; otherwise null is forwarded with the same flags.
                if(data.getTopUserResponseList()!=null && ListUtils.isNotEmpty(data.getTopUserResponseList().getPageData())){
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

        // Runs after the callback has handled the response and calls loadFinish to close the
        // current load.
        callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.discovery_ranking_list_frg;
    }

    @Override
    protected WaterfallListFragment createFragment() {
        // The inner list is built here and gets rankingType as it is at this moment. A later
        // setRankingType call does not reach it.
        topRankingListFrg = new TopRankingListFrg();
        topRankingListFrg.initData();
        Bundle bundle = new Bundle();
        bundle.putInt("rankingType",rankingType);
        topRankingListFrg.setArguments(bundle);
        return topRankingListFrg;
    }


    public void setMyRank(String rank) {
        tv_my_rank.setText(rank);
    }

    public void setMyIcon(String path) {
        // Passes the path with a fixed image-processing suffix appended by FrescoUtil.
        FrescoUtil.displayImage(user_icon,path,"?imageView2/1/w/100/q/100");
    }

    public void setMyScore(String score) {
        tv_my_score.setText(score);
    }

    /**
     * GONE removes the row from layout entirely, not just from sight.
     */
    public void setMyReportIsVisible(boolean isVisible) {
        rl_my_report.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    /**
     * Requests the top user's detail list and, on success, fills the shared dialog content from
     * both resp and the returned strings.
     */
    private void showUserInfoDialog(final TopUserListResp resp) {
        OkHttpRequestCallBack<ArrayList<String>> callBack = new OkHttpRequestCallBack<ArrayList<String>>(getContext()) {
            @Override
            public void onBizSuccess(ArrayList<String> data) {
                if(dialog==null) {
                    dlgContent = new RankingDescDlgContent();
                    dialog = DialogUtil.creatRankingDescDialog(getContext());
                    widgetVO = new UserIconWidgetVO();
                }
                String metaPath = "";
                // Role info may be null. In that case the medal path falls back to an empty
                // string.
                if(resp.getTopUserResponse().getUserRoleInfo()!=null) {
                    metaPath = StringUtils.nullToEmpty(resp.getTopUserResponse().getUserRoleInfo().getRoleIcon());
                }
                widgetVO.setMedalIconPath(metaPath);
                widgetVO.setUserIconPath(StringUtils.nullToEmpty(resp.getTopUserResponse().getIconPath()));
                dlgContent.widgetVO = widgetVO;
                dlgContent.descList = data;
                dlgContent.type = resp.getType();
                // Rank is parsed from its string form, so non-integer text throws
                // NumberFormatException. If rank is null, position keeps the value from the
                // previous showing, because dlgContent is reused.
                if(resp.getTopUserResponse().getRank()!=null) {
                    dlgContent.position = Integer.parseInt(resp.getTopUserResponse().getRank().toString());
                }
                dlgContent.userNick = StringUtils.nullToEmpty(resp.getTopUserResponse().getUserNick());
                // The dialog is shown first and then given its data.
                dialog.show();
                dialog.setData(dlgContent);
            }
        }.setDisableSystemErrorInfo(true).setDisableErrorInfo(true);
        // Reuses the shared ranking query, so the detail request carries the same type as the
        // list.
        UserInfoManager.getInstance().getTopUserDetail(getContext(), query, callBack);
    }

    /**
     * Each call replaces the row's click listener, and the response passed in here is the one the
     * dialog will show.
     */
    public void setOnClick(final TopUserListResp resp) {
        rl_my_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserInfoDialog(resp);
            }
        });
    }

}
