package com.beltetor.solo.start;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.solo.host.HostDispatchActivity;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric: the manifest's Application is already created;
 * this points the app's server switch at the stand-in server, starts the launcher, grants the
 * permissions it asks for, lets the main looper and the network run, and follows every activity the
 * app starts. Each screen reached is kept in order.
 */
public class AppRunner {
    public final StandInServer server;
    public final List<Activity> screens = new ArrayList<>();
    private final java.util.Set<ShadowActivity.PermissionsRequest> answered = new java.util.HashSet<>();
    /** Who started an activity for a result (by the intent it started), and the started activity's request. */
    private final java.util.Map<Intent, Activity> resultCallers = new java.util.HashMap<>();
    private final java.util.Map<Activity, Intent> resultRequests = new java.util.HashMap<>();
    /** Each screen not yet closed, with its controller, and those of them that are paused or also stopped. */
    private final java.util.Map<Activity, ActivityController<? extends Activity>> open = new java.util.HashMap<>();
    private final java.util.Set<Activity> paused = new java.util.HashSet<>();
    private final java.util.Set<Activity> stopped = new java.util.HashSet<>();

    public AppRunner() throws Exception {
        server = StandInServer.start(0);
        // PrefUtils keeps the preferences of the Application it was first loaded with; a new process opens this one's.
        for (String[] pref : new String[][]{{"sharedPreferences", null}, {"userRelatesharedPreferences", "finger_solo_user_relate"}}) {
            java.lang.reflect.Field field = com.beltetor.solo.utils.PrefUtils.class.getDeclaredField(pref[0]);
            field.setAccessible(true);
            android.content.SharedPreferences opened = pref[1] == null
                    ? android.preference.PreferenceManager.getDefaultSharedPreferences(application())
                    : application().getSharedPreferences(pref[1], Context.MODE_PRIVATE);
            field.set(null, opened);
            java.lang.reflect.Field editor = com.beltetor.solo.utils.PrefUtils.class.getDeclaredField(pref[0] + "Editor");
            editor.setAccessible(true);
            editor.set(null, opened.edit());
        }
        // A fresh install: the static session of an earlier run in this JVM is dropped (a new process has none),
        // and ARouter, set up once per JVM, navigates from this run's Application instead of the first run's.
        com.beltetor.solo.plugin.partner.user.UserSession.getInstance().clear();
        com.beltetor.partner.user.AccountManagerPartner.getInstance().removeUserCache();
        com.beltetor.partner.user.AccountManagerPartner.getInstance().setUserProfile(null, false);
        // The video rooms that an earlier run's app entered and never left are gone with its process.
        java.lang.reflect.Field rooms = com.zego.zegoliveroom.ZegoLiveRoom.class.getDeclaredField("ROOMS");
        rooms.setAccessible(true);
        ((java.util.Map<?, ?>) rooms.get(null)).clear();
        // So are the IM stand-in's conversations and the listeners of that app and of the earlier run's peers.
        for (String name : new String[]{"listeners", "conversations", "c2cMessages", "peerListeners"}) {
            java.lang.reflect.Field im = com.tencent.imsdk.TIMManager.class.getDeclaredField(name);
            im.setAccessible(true);
            Object held = im.get(com.tencent.imsdk.TIMManager.getInstance());
            if (held instanceof java.util.Map) ((java.util.Map<?, ?>) held).clear(); else ((java.util.Collection<?>) held).clear();
        }
        // and its chat account's sign-in
        com.tencent.imsdk.TIMManager.getInstance().logout(null);
        // The host's account too: a new process reads it from the preferences again.
        Object account = com.beltetor.solo.view.base.AccountManager.getInstance();
        for (java.lang.reflect.Field field : account.getClass().getDeclaredFields()) {
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(account, field.getType() == long.class ? (Object) 0L : "mContext".equals(field.getName()) ? application() : null);
            }
        }
        for (String holder : new String[]{"com.alibaba.android.arouter.launcher._ARouter",
                "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            java.lang.reflect.Field context = Class.forName(holder).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, application());
        }
        // A device gives every app a native library folder (Fresco's SoLoader reads it); Robolectric gives none.
        application().getApplicationInfo().nativeLibraryDir = application().getDir("lib", 0).getPath();
        // A device plays the app's own sounds (the live room's rings); Robolectric's player knows no media unless told.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // The app's own test-server switch (DevActivity's), pointed at the local stand-in server.
        EnvironmentUtils.switchEnvironment(server.baseUrl());
        // The upload service's address (the Qiniu stand-in's setting): the stand-in server receives the files.
        com.oldqiniu.io.IO.UP_HOST = server.baseUrl();
        // The app's Retrofit is made once per process with the server address of that time, as the uploader's is.
        com.beltetor.solo.net.RetrofitProvider.resetServer();
        // The app's own stack of live screens holds none of an earlier run's.
        java.lang.reflect.Field live = com.beltetor.library.ActivityHolder.class.getDeclaredField("sActivities");
        live.setAccessible(true);
        ((java.util.List<?>) live.get(null)).clear();
        java.lang.reflect.Field uploader = com.beltetor.uploader.network.UploadModel.class.getDeclaredField("instance");
        uploader.setAccessible(true);
        uploader.set(null, null);
        // The VIP lesson being learnt is kept in memory only: a new process starts with none.
        com.beltetor.solo.plugin.pro.course_detail.learning_time.VipLearningTimeStorage.setInstance(null);
    }

    public Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the launcher activity with the launcher intent and follows the app until it settles.
     */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(application(), HostDispatchActivity.class);
        start(HostDispatchActivity.class, intent);
        settle();
        return current();
    }

    /**
     * A push notification as the push server sends it: the Getui stand-in hands the payload to the intent
     * service the app registered, the notification that the app posts is tapped as a user would, and the
     * app is followed until it settles.
     */
    @SuppressWarnings("unchecked")
    public Activity push(String payload) throws Exception {
        NotificationManager manager = (NotificationManager) application().getSystemService(Context.NOTIFICATION_SERVICE);
        // the notification manager keeps its notifications in no order: the new one is the one not there before
        java.util.Set<Notification> before = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        before.addAll(shadowOf(manager).getAllNotifications());
        if (!PushManager.getInstance().deliverMessage(application(), "task-1", "message-1", payload.getBytes(StandardCharsets.UTF_8))) {
            throw new IllegalStateException("the app registered no push service");
        }
        for (Intent service; (service = shadowOf(application()).getNextStartedService()) != null; ) {
            Class<?> type = Class.forName(service.getComponent().getClassName());
            if (GTIntentService.class.isAssignableFrom(type)) {
                Robolectric.buildService((Class<? extends Service>) type, service).create().startCommand(0, 1);
            }
        }
        List<Notification> posted = new java.util.ArrayList<>(shadowOf(manager).getAllNotifications());
        posted.removeAll(before);
        if (posted.isEmpty()) {
            throw new IllegalStateException("the app posted no notification");
        }
        Notification notification = posted.get(posted.size() - 1);
        System.out.println("[push] notification tapped: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        notification.contentIntent.send();
        settle();
        return current();
    }

    /**
     * Runs the services of a type that the app started, as Android would (created, then given its
     * start command), and follows the app until it settles.
     */
    @SuppressWarnings("unchecked")
    public void runServices(Class<? extends Service> type) {
        for (Intent service; (service = shadowOf(application()).getNextStartedService()) != null; ) {
            if (type.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(type, service).create().startCommand(0, 1);
            }
        }
        settle();
    }

    /** The top open screen: the last one started that has not closed, or null. */
    public Activity current() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).isFinishing()) {
                return screens.get(i);
            }
        }
        return null;
    }

    /**
     * Runs the main looper (with its delayed tasks) and waits for network answers, then starts any
     * activity the app asked for, until nothing new happens.
     */
    public void settle() {
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (answerPermissionRequest() || deliverResult()) {
                round = 0;
                continue;
            }
            Intent next = nextStartedIntent();
            if (next != null) {
                Class<? extends Activity> target = resolve(next);
                if (target != null) {
                    start(target, next);
                    round = 0;
                }
                continue;
            }
            if (closeFinished()) {
                round = 0;
                continue;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Grants what a screen asked for, as a user tapping "allow" would, and hands it the answer.
     */
    private boolean answerPermissionRequest() {
        for (Activity activity : screens) {
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                shadowOf(application()).grantPermissions(request.requestedPermissions);
                // the permission screen has answered: the activity may ask again, as the system's answer lets it
                org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                System.out.println("[app] permission granted: " + java.util.Arrays.toString(request.requestedPermissions));
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the result of a finished activity to the activity that started it for a result, as Android does.
     */
    private boolean deliverResult() {
        for (Activity activity : screens) {
            Intent request = resultRequests.get(activity);
            if (request != null && activity.isFinishing()) {
                resultRequests.remove(activity);
                shadowOf(resultCallers.remove(request)).receiveResult(request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                return true;
            }
        }
        return false;
    }

    /**
     * Closes the screens that finished, as Android does: a closing screen is paused, the open screen
     * below it is resumed and gets the window focus, then the closed one is stopped and destroyed.
     */
    private boolean closeFinished() {
        for (Activity activity : screens) {
            ActivityController<? extends Activity> controller = open.get(activity);
            if (controller != null && activity.isFinishing()) {
                open.remove(activity);
                pause(activity, controller);
                Activity below = current();
                if (below != null && paused.contains(below)) {
                    ActivityController<? extends Activity> caller = open.get(below);
                    if (stopped.remove(below)) {
                        caller.restart();
                    }
                    focus(below, caller.resume().topActivityResumed(true), true);
                    paused.remove(below);
                }
                if (!stopped.remove(activity)) {
                    controller.stop();
                }
                paused.remove(activity);
                controller.destroy();
                return true;
            }
        }
        return false;
    }

    private void pause(Activity activity, ActivityController<? extends Activity> controller) {
        if (paused.add(activity)) {
            focus(activity, controller, false);
            controller.topActivityResumed(false).pause();
        }
    }

    /** A screen that shows its window gains or loses the window focus (one that finished while created shows none). */
    private static void focus(Activity activity, ActivityController<? extends Activity> controller, boolean gained) {
        if (activity.getWindow().getDecorView().isAttachedToWindow()) {
            controller.windowFocusChanged(gained);
        }
    }

    private Intent nextStartedIntent() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).isFinishing() && i > 0) {
                // the started lists are shared: a closed screen started nothing, the open one below it did
                continue;
            }
            ShadowActivity.IntentForResult started = shadowOf(screens.get(i)).getNextStartedActivityForResult();
            Intent intent = shadowOf(screens.get(i)).getNextStartedActivity();
            if (intent != null) {
                if (started != null && started.requestCode >= 0) {
                    resultCallers.put(intent, screens.get(i));
                }
                return intent;
            }
        }
        return shadowOf(application()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(application().getPackageManager());
        }
        if (component == null) {
            System.out.println("[app] no activity for " + intent);
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("[app] missing activity class " + component.getClassName());
            return null;
        }
    }

    /**
     * Starts a screen on top, as Android does: the screen below is paused, the new one is created,
     * resumed and gets the window focus, and the one below is stopped unless the new one lets it show.
     */
    private void start(Class<? extends Activity> type, Intent intent) {
        Activity below = current();
        if (below != null) {
            pause(below, open.get(below));
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        screens.add(activity);
        open.put(activity, controller);
        focus(activity, controller, true);
        android.content.res.TypedArray theme = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        if (below != null && !theme.getBoolean(0, false) && !activity.getWindow().isFloating() && stopped.add(below)) {
            open.get(below).stop();
        }
        theme.recycle();
        if (resultCallers.containsKey(intent)) {
            resultRequests.put(activity, intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(describe(activity));
    }

    /**
     * Taps a view as a finger would: the screen is drawn first, and a view that is hidden, has no
     * size or is disabled can't be tapped. A row of a list that does not take the tap itself is the
     * list's item tap.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0 || !view.isEnabled()) {
            throw new AssertionError("a finger can't tap " + view + " (shown " + view.isShown() + ", size "
                    + view.getWidth() + "x" + view.getHeight() + ", enabled " + view.isEnabled() + ")");
        }
        if (!view.isClickable() && view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /**
     * The activity, its fragments and the texts a user sees on it.
     */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("[screen] ").append(activity.getClass().getName());
        if (activity.isFinishing()) {
            out.append(" (finishing)");
        }
        out.append('\n');
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                out.append("  [fragment] ").append(fragment.getClass().getName()).append('\n');
            }
        }
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (String text : texts) {
            out.append("  [text] ").append(text).append('\n');
        }
        return out.toString();
    }

    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts a user sees in this view and the views it holds (a pop's content, say). */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (((TextView) view).getHint() != null) {
                texts.add("(" + ((TextView) view).getHint() + ")");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    public void stop() {
        server.stop();
    }
}
