package com.beltetor.solo.start;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

/**
 * The start command (README): runs the app from its launcher against the stand-in server and prints
 * every screen reached. -Dsolo.login=student|teacher starts with that user's login stored;
 * -Dsolo.data='{"<path>": <answer>, ...}' (or @file.json) puts the answers of GET paths into the stand-in
 * server first; -Dsolo.push='<payload json>' then delivers that push notification and taps it.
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
        String data = System.getProperty("solo.data", "");
        if (data.startsWith("@")) {
            data = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(data.substring(1))), "UTF-8");
        }
        if (!data.isEmpty()) {
            for (java.util.Map.Entry<String, Object> answer : com.alibaba.fastjson.JSON.parseObject(data).entrySet()) {
                runner.server.put(answer.getKey(), answer.getValue());
            }
        }
        Activity last = runner.launch();
        assertNotNull("the launcher showed a screen", last);
        String push = System.getProperty("solo.push", "");
        if (!push.isEmpty()) {
            last = runner.push(push);
        }
        System.out.println("[app] screens reached: " + runner.screens.size());
    }

    @After
    public void tearDown() {
        if (runner != null) {
            runner.stop();
        }
    }
}
