/*
 * Sends wallet, reward and recharge requests through one shared OkHttpUtils instance, in the same
 * way as PostManager. Each method builds a URL with ResStringUtil and passes the verb, URL,
 * optional body, callback, cancel tag and a fastjson TypeReference to sendAsync, so results arrive
 * only through the callback. Callers use getInstance; the lazily created singleton and its
 * OkHttpUtils reference are the only state.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.GiftRewardResponse;
import com.beltetor.solo.dto.PropDoRewardResponse;
import com.beltetor.solo.dto.PurseAmountResponse;
import com.beltetor.solo.dto.PursePreRechargeRequest;
import com.beltetor.solo.dto.PurseRechargeSuccessRequest;
import com.beltetor.solo.dto.PurseWeixinRechargeResponse;
import com.beltetor.solo.dto.RewardBaseRequest;
import com.beltetor.solo.dto.RewardInfoResponse;
import com.beltetor.solo.dto.RewardOrder;
import com.beltetor.solo.dto.RewardRequest;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.dto.UniqueTokenResponse;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.query.RewarderListQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;

import java.util.ArrayList;

public class PurseManager {
    /**
     * Private and volatile, so it is reached only through getInstance, whose double-checked
     * locking relies on volatile to publish a fully built object.
     */
    private static volatile PurseManager instance;

    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    public static PurseManager getInstance() {
        if (instance == null) {
            synchronized (PurseManager.class) {
                if (instance == null) {
                    instance = new PurseManager();
                }
            }
        }
        return instance;
    }

    /**
     * The user id in the URL comes from the request itself rather than from AccountManager, and
     * the whole request is also posted as the body.
     */
    public void getRewardRandom(Context ctx ,RewardBaseRequest rewardBaseRequest,OkHttpRequestCallBack<RewardOrder> okHttpRequestCallBack, Object cancelTag){
        String strUrl = ResStringUtil.getRewardRandomUrl(rewardBaseRequest.getUserId());
        okHttpUtils.sendAsync("POST", strUrl, rewardBaseRequest, okHttpRequestCallBack, cancelTag,
                TypeReferenceList.rewardOrderRef);
    }

    /**
     * Unlike getRewardRandom, the URL uses the signed-in account's id, read from AccountManager
     * when called. songId and songType only shape the URL.
     */
    public void getRewardGift(Context ctx ,long songId,long songType,OkHttpRequestCallBack<GiftRewardResponse> okHttpRequestCallBack, Object cancelTag){
        String strUrl = ResStringUtil.getRewardGift(AccountManager.getInstance().getUserId(),songId,songType);
        okHttpUtils.sendAsync("GET", strUrl, null, okHttpRequestCallBack, cancelTag,
                TypeReferenceList.rewardGiftRef);
    }

    public void doReward(Context ctx,RewardRequest rewardRequest,OkHttpRequestCallBack<PayOrderConfirmResponse> okHttpRequestCallBack, Object cancelTag){
        // Like getRewardRandom, this takes the user id from the request. The result is parsed as a
        // PayOrderConfirmResponse.
        String strUrl = ResStringUtil.getDoRewardUrl(rewardRequest.getUserId());
        okHttpUtils.sendAsync("POST", strUrl, rewardRequest, okHttpRequestCallBack, cancelTag,
                TypeReferenceList.liveDoReward);
    }

    public void doPropReward(Context ctx,RewardRequest rewardRequest,OkHttpRequestCallBack<PropDoRewardResponse> okHttpRequestCallBack, Object cancelTag){
        // Sends the same RewardRequest body as doReward, but the URL carries no user id and the
        // result is a PropDoRewardResponse.
        String strUrl = ResStringUtil.getDoPropRewardUrl();
        okHttpUtils.sendAsync("POST", strUrl, rewardRequest, okHttpRequestCallBack, cancelTag,
                TypeReferenceList.propDoReward);
    }

    public void getRewarderList(Context ctx,RewarderListQuery queryRequest,OkHttpRequestCallBack<PaginationResult<ArrayList<RewardInfoResponse>>> okHttpRequestCallBack, Object cancelTag){
        String strUrl = ResStringUtil.getRewarderListUrl(queryRequest);
        // The query object both builds the URL and fills the body slot of this GET.
        okHttpUtils.sendAsync("GET", strUrl, queryRequest, okHttpRequestCallBack, cancelTag,
                TypeReferenceList.postRewarderListResRef);
    }
    //获取余额
    public void getCountBalance(Context ctx, Long userId, OkHttpRequestCallBack<PurseAmountResponse> okHttpRequestCallBack, Object cancelTag){
        String strUrl = ResStringUtil.getAccountBalanceUrl(userId);
        // userId is used both to build the URL and as the body argument of the GET.
        okHttpUtils.sendAsync("GET", strUrl, userId, okHttpRequestCallBack, cancelTag,
                TypeReferenceList.purseAmountRef);
    }
    //微信预充值
    public void getWechatPayRechargeInfo(Context ctx, Long userId, PursePreRechargeRequest preRechargeReq, OkHttpRequestCallBack<PurseWeixinRechargeResponse> okHttpRequestCallBack, Object cancelTag){
        String strUrl = ResStringUtil.getWechatPayRechargeUrl(userId);
        okHttpUtils.sendAsync("POST", strUrl, preRechargeReq, okHttpRequestCallBack, cancelTag,
                TypeReferenceList.wechatPayRechargeResRef);
    }
    //微信预充值结果
    public void getWechatPayRechargeResult(Context ctx, Long userId, PurseRechargeSuccessRequest successReq, OkHttpRequestCallBack<ThirdPayOrRechargeSuccessResponse> okHttpRequestCallBack, Object cancelTag){
        String strUrl = ResStringUtil.getWechatPayRechargeResultUrl(userId);
        // Reports the recharge outcome with PUT, the only PUT in these two managers, sending
        // successReq as the body.
        okHttpUtils.sendAsync("PUT", strUrl, successReq, okHttpRequestCallBack, cancelTag,
                TypeReferenceList.wechatPayRechargeResultResRef);
    }
    //获取充值唯一tocken
    public void getRechargeUniqueTocken(Context ctx, Long userId,Integer type, OkHttpRequestCallBack<UniqueTokenResponse> okHttpRequestCallBack, Object cancelTag){
        String strUrl = ResStringUtil.getUniqueTokenUrl(userId,type);
        // A bodyless POST: userId and type reach the server only through the URL.
        okHttpUtils.sendAsync("POST", strUrl, null, okHttpRequestCallBack, cancelTag,
                TypeReferenceList.uniqueTockenRef);
    }
}
