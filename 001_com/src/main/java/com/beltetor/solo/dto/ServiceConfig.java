package com.beltetor.solo.dto;

import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.beltetor.solo.live.models.http.CommonIconResponse;
import com.beltetor.solo.live.models.http.LivePromotionResponse;
import com.beltetor.solo.utils.PrefUtils;
import java.io.Serializable;

public class ServiceConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private CommonIconResponse home_page_popup;
    private LivePromotionResponse audition_promotion;
    private LivePromotionResponse charge_promotion;
    private LivePromotionResponse home_page_popup_promotion;
    private Long market_last_update_time;
    private String module_address_show;
    private String module_order_show;
    private Integer module_teacher_home_show;
    private boolean proGuideShowVideo;
    private LivePromotionResponse purse_promotion;
    private Integer signup_not_bound_phone;
    private String common_pic_host;

    private Integer hide_live;

    /**
     * 服务端下发并保存在本地的配置; 没有保存过时为各项为空的配置
     */
    public static ServiceConfig getInstance() {
        ServiceConfig config = null;
        String configStr = PrefUtils.getStringFromPrefs("serviceConfig", "");
        if (!TextUtils.isEmpty(configStr)) {
            try {
                config = JSON.parseObject(configStr, ServiceConfig.class);
            } catch (Exception e) {
                config = null;
            }
        }
        return config == null ? new ServiceConfig() : config;
    }

    public Integer getHide_live() {
        return hide_live;
    }

    public void setHide_live(Integer hide_live) {
        this.hide_live = hide_live;
    }

    /**
     * 配置 hide_live 为 1 时隐藏直播入口
     */
    public boolean hideLive() {
        return hide_live != null && hide_live == 1;
    }

    public CommonIconResponse getHome_page_popup() {
        return home_page_popup;
    }

    public void setHome_page_popup(CommonIconResponse home_page_popup) {
        this.home_page_popup = home_page_popup;
    }

    public LivePromotionResponse getAudition_promotion() {
        return audition_promotion;
    }

    public void setAudition_promotion(LivePromotionResponse audition_promotion) {
        this.audition_promotion = audition_promotion;
    }

    public LivePromotionResponse getCharge_promotion() {
        return charge_promotion;
    }

    public void setCharge_promotion(LivePromotionResponse charge_promotion) {
        this.charge_promotion = charge_promotion;
    }

    public LivePromotionResponse getHome_page_popup_promotion() {
        return home_page_popup_promotion;
    }

    public void setHome_page_popup_promotion(LivePromotionResponse home_page_popup_promotion) {
        this.home_page_popup_promotion = home_page_popup_promotion;
    }

    public Long getMarket_last_update_time() {
        return market_last_update_time;
    }

    public void setMarket_last_update_time(Long market_last_update_time) {
        this.market_last_update_time = market_last_update_time;
    }

    public String getModule_address_show() {
        return module_address_show;
    }

    public void setModule_address_show(String module_address_show) {
        this.module_address_show = module_address_show;
    }

    public String getModule_order_show() {
        return module_order_show;
    }

    public void setModule_order_show(String module_order_show) {
        this.module_order_show = module_order_show;
    }

    public Integer getModule_teacher_home_show() {
        return module_teacher_home_show;
    }

    public void setModule_teacher_home_show(Integer module_teacher_home_show) {
        this.module_teacher_home_show = module_teacher_home_show;
    }

    public boolean getProGuideShowVideo() {
        return proGuideShowVideo;
    }

    public void setProGuideShowVideo(boolean proGuideShowVideo) {
        this.proGuideShowVideo = proGuideShowVideo;
    }

    public LivePromotionResponse getPurse_promotion() {
        return purse_promotion;
    }

    public void setPurse_promotion(LivePromotionResponse purse_promotion) {
        this.purse_promotion = purse_promotion;
    }

    public Integer getSignup_not_bound_phone() {
        return signup_not_bound_phone;
    }

    public void setSignup_not_bound_phone(Integer signup_not_bound_phone) {
        this.signup_not_bound_phone = signup_not_bound_phone;
    }

    public String getCommon_pic_host() {
        return common_pic_host;
    }

    public void setCommon_pic_host(String common_pic_host) {
        this.common_pic_host = common_pic_host;
    }
}
