package com.beltetor.solo.start;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

/**
 * The start command (README): runs the app from its launcher against the stand-in server and prints
 * every screen reached. -Dsolo.login=student|teacher starts with that user's login stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private AppRunner runner;

    @Test
    public void start() throws Exception {
        runner = new AppRunner();
        String login = System.getProperty("solo.login", "none");
        if (!"none".equals(login)) {
            StartChainTest.storeLogin(runner, "teacher".equals(login));
        }
        Activity last = runner.launch();
        assertNotNull("the launcher showed a screen", last);
        System.out.println("[app] screens reached: " + runner.screens.size());
    }

    @After
    public void tearDown() {
        if (runner != null) {
            runner.stop();
        }
    }
}
