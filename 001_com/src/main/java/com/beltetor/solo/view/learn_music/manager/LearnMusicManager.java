package com.beltetor.solo.view.learn_music.manager;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.UserLearningHomeCourseGoodsResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.ActivityStack;
import com.beltetor.solo.vip.SelectCategoryHunter;

/**
 * 学琴首页的课程请求
 */
public class LearnMusicManager {

    private static final TypeReference<TuoResult<UserLearningHomeCourseGoodsResponse>> userCoursesRef =
            new TypeReference<TuoResult<UserLearningHomeCourseGoodsResponse>>() {
            };

    public static LearnMusicManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final LearnMusicManager INSTANCE = new LearnMusicManager();
    }

    private LearnMusicManager() {
    }

    /**
     * 当前乐器类目下的课程（快学课程表、我的课程），登录时带上 userId
     *
     * @param cancelTag 用于取消请求
     */
    public void requestUserCourses(Context context, OkHttpRequestCallBack<UserLearningHomeCourseGoodsResponse> callBack, Object cancelTag) {
        StringBuilder sb = new StringBuilder(EnvironmentUtils.getServerUrl()).append("/api/v1.0/learning/home/courses");
        sb.append("?categoryId=").append(SelectCategoryHunter.getCategoryId());
        if (ActivityStack.getInstance().isLogin()) {
            sb.append("&userId=").append(ActivityStack.getInstance().getUserId());
        }
        OkHttpUtils.getInstance().sendAsync("GET", sb.toString(), null, callBack, cancelTag, userCoursesRef);
    }
}
