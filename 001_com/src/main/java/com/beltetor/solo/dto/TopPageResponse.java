/*
 * Carries one page of the top feed response: course banners, recommended users, hot forums, hot
 * links, top posts, an entertainment strip, small banners and hot music, alongside a generic
 * waterfall list of layouts and two flags that describe which page this is. It extends
 * WaterfallBaseResp and adds only plain fields with getters and setters. Nothing is computed or
 * validated here, so every list stays null until a caller sets it. The type parameter T is used
 * only to type the waterfall layout list.
 */
package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.live.models.http.CourseBannerResponse;
import com.beltetor.solo.view.discover.dto.NoticeDO;

import java.util.List;

public class TopPageResponse<T> extends WaterfallBaseResp {
    private List<CourseBannerResponse> courseBannerResponseList;
    private List<RecommendUserOutlineResponse> recommendUserOutlineResponseList;
    //将课程都放在瀑布流中
    private List baseLayoutResponseList;
    //热门论坛模块
    private List<ForumInfoResponse> hotForums;
    /**
     * Starts true, so a response built without a call to setFirstPage is treated as the first
     * page. Under JavaBeans naming, isFirstPage and setFirstPage expose it as the property
     * firstPage.
     */
    private boolean isFirstPage = true;
    //热点(在评琴师，热门话题)
    private List<NoticeDO> hotLinks;
    //乐器首页热门文章集合
    private List<BannerDO> topPostsResponse;
    //vip和topic条
    private EntertainmentTopResponse entertainmentTopResponse;
    //是否拉取的历史分页
    private boolean isHistory = false;
    private List<BannerDO> smallBanners;
    private List<MusicMiniInfoResponse> hotMusics;

    public List<CourseBannerResponse> getCourseBannerResponseList() {
        return courseBannerResponseList;
    }

    public void setCourseBannerResponseList(List<CourseBannerResponse> courseBannerResponseList) {
        this.courseBannerResponseList = courseBannerResponseList;
    }

    public List<RecommendUserOutlineResponse> getRecommendUserOutlineResponseList() {
        return recommendUserOutlineResponseList;
    }

    public List<BannerDO> getTopPostsResponse() {
        return topPostsResponse;
    }

    public void setTopPostsResponse(List<BannerDO> topPostsResponse) {
        this.topPostsResponse = topPostsResponse;
    }

    public void setRecommendUserOutlineResponseList(List<RecommendUserOutlineResponse> recommendUserOutlineResponseList) {
        this.recommendUserOutlineResponseList = recommendUserOutlineResponseList;
    }

    /**
     * Returns the stored list as List<NewWaterfallBaseLayout<T>>, or null if none was set; a
     * wrongly typed element surfaces only when a caller reads it as a layout.
     */
    public List<NewWaterfallBaseLayout<T>> getBaseLayoutResponseList() {
        return baseLayoutResponseList;
    }

    public void setBaseLayoutResponseList(List<NewWaterfallBaseLayout<T>> baseLayoutResponseList) {
        this.baseLayoutResponseList = baseLayoutResponseList;
    }

    public List<ForumInfoResponse> getHotForums() {
        return hotForums;
    }

    public void setHotForums(List<ForumInfoResponse> hotForums) {
        this.hotForums = hotForums;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public List<NoticeDO> getHotLinks() {
        return hotLinks;
    }

    public void setHotLinks(List<NoticeDO> hotLinks) {
        this.hotLinks = hotLinks;
    }

    public EntertainmentTopResponse getEntertainmentTopResponse() {
        return entertainmentTopResponse;
    }

    public void setEntertainmentTopResponse(EntertainmentTopResponse entertainmentTopResponse) {
        this.entertainmentTopResponse = entertainmentTopResponse;
    }

    /**
     * Defaults to false. Under JavaBeans naming, the is/set accessor pair exposes this field as
     * the property history.
     */
    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public List<BannerDO> getSmallBanners() {
        return smallBanners;
    }

    public void setSmallBanners(List<BannerDO> smallBanners) {
        this.smallBanners = smallBanners;
    }

    public List<MusicMiniInfoResponse> getHotMusics() {
        return hotMusics;
    }

    public void setHotMusics(List<MusicMiniInfoResponse> hotMusics) {
        this.hotMusics = hotMusics;
    }
}
