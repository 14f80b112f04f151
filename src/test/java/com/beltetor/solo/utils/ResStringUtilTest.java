package com.beltetor.solo.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.beltetor.library.AppHolder;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.global.EnvironmentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResStringUtilTest {

    @Test
    public void buildsUrlFromServerAndPathTemplate() {
        AppHolder.init(RuntimeEnvironment.getApplication());
        EnvironmentUtils.switchEnvironment("http://127.0.0.1:8080");
        BaseQuery query = new BaseQuery();
        query.userId = 7L;
        query.cursor = 3;
        query.pageSize = 20;
        assertEquals("http://127.0.0.1:8080/api/v1.0/messageList?userId=7&cursor=3&pageSize=20",
                ResStringUtil.getMessageList(query));
    }
}
