package com.zalnetra.bulletinplusandroid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.zalnetra.bulletinplusandroid.activity.MainActivity;
import com.zalnetra.bulletinplusandroid.fragment.MainFragment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Runs the app as a phone does, against the server stand-in: the main looper's clock moves on
 * while the app's network work runs on real threads.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** The stand-in; starting it points the app at it, so call it before any app class loads. */
    public static StubServer server() {
        return StubServer.shared();
    }

    /** Runs the step while nothing answers on the stand-in's address, then starts it again there. */
    public static void withServerDown(Step step) throws Exception {
        StubServer server = server();
        int port = Integer.parseInt(server.hostPort().split(":")[1]);
        server.stop();
        try {
            step.run();
        } finally {
            server.start(port);
        }
    }

    /** Runs the step while every request to the stand-in's address is answered with HTTP 500. */
    public static void withServerFailing(Step step) throws Exception {
        int port = Integer.parseInt(server().hostPort().split(":")[1]);
        withServerDown(() -> {
            HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            failing.createContext("/", exchange -> {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            });
            failing.start();
            try {
                step.run();
            } finally {
                failing.stop(0);
            }
        });
    }

    /** Runs the main looper's tasks one at a time until the condition holds, so none queued later runs. */
    public static void runTasksUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) Thread.sleep(5);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** What reaches the main thread's uncaught-exception handler while the step runs: on a phone, a crash. */
    public static List<Throwable> crashesDuring(Step step) throws Exception {
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            step.run();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        return crashes;
    }

    public interface Step {
        void run() throws Exception;
    }

    /** Idles the main looper, moving its clock on, until the condition holds. */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            step();
        }
    }

    /** Lets posted work, animations and pending network answers finish (about a second). */
    public static void settle() {
        for (int i = 0; i < 10; i++) step();
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts MainActivity from the launcher with the given extras (may be null). */
    public static ActivityController<MainActivity> launch(Intent extras) {
        server();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Waits through the splash until the main screen shows the church's tabs. */
    public static MainFragment mainScreen(MainActivity activity) {
        runUntil(() -> {
            MainFragment main = main(activity);
            return main != null && main.getMainPagerAdapter() != null;
        });
        settle();
        return main(activity);
    }

    /** Launches and waits for the main screen. */
    public static MainFragment launchToMain() {
        return mainScreen(launch(null).get());
    }

    public static MainFragment main(MainActivity activity) {
        return (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("main");
    }

    /** Selects tab i, as a tap on it does, and returns its page once shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainFragment main, int i) {
        main.getViewPager().setCurrentItem(i);
        settle();
        return (T) main.getMainPagerAdapter().getItem(i);
    }

    /** The fragment in the activity's content frame. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T content(MainActivity activity) {
        settle();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
