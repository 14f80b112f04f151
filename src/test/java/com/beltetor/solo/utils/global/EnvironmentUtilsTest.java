package com.beltetor.solo.utils.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.beltetor.library.AppHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvironmentUtilsTest {

    @Test
    public void switchingToLocalUrlPointsServerThere() {
        AppHolder.init(RuntimeEnvironment.getApplication());
        EnvironmentUtils.switchEnvironment("http://127.0.0.1:9090/");
        assertEquals("http://127.0.0.1:9090", EnvironmentUtils.getServerUrl());
        assertEquals("http://127.0.0.1:9090", EnvironmentUtils.getCurrServer());
        assertTrue(EnvironmentUtils.isTestServer());
    }
}
