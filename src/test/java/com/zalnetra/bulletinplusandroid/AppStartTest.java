/*
 * Robolectric tests that drive MainActivity against the shared stub server through AppDriver. Each
 * test launches the activity and runs the main looper until the splash hands over to MainFragment.
 * It then checks tabs, toolbar colors, stored preferences and which requests reached the server.
 * Church 828 is served with timestamp 1710000000. Tests that change it restore it in a finally
 * block, since the server outlives each test and a leftover value would make later starts see
 * changed content.
 */
package com.zalnetra.bulletinplusandroid;

import static com.zalnetra.bulletinplusandroid.AppDriver.launch;
import static com.zalnetra.bulletinplusandroid.AppDriver.crashesDuring;
import static com.zalnetra.bulletinplusandroid.AppDriver.main;
import static com.zalnetra.bulletinplusandroid.AppDriver.mainScreen;
import static com.zalnetra.bulletinplusandroid.AppDriver.runTasksUntil;
import static com.zalnetra.bulletinplusandroid.AppDriver.runUntil;
import static com.zalnetra.bulletinplusandroid.AppDriver.server;
import static com.zalnetra.bulletinplusandroid.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.zalnetra.bulletinplusandroid.activity.MainActivity;
import com.zalnetra.bulletinplusandroid.fragment.MainFragment;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.retrofit.model.ChurchData;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Splash, main screen, the content cache and the fresh-content restart. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashLeadsToTheMainScreenWithATabPerButton() {
        // The server's request log spans all tests, so only entries after this count belong to
        // this launch.
        int seen = server().requests().size();
        MainActivity activity = launch(null).get();

        MainFragment main = mainScreen(activity);
        // The splash asked for the phone image of the stored church before the main screen came.
        assertTrue(server().requests().subList(seen, server().requests().size()).contains("/files/splash_828_phone.png"));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        // The stub's church has 28 buttons, giving one page and one tab each. Every tab must carry
        // an icon or a custom view.
        assertEquals(28, main.getMainPagerAdapter().getCount());
        assertEquals(28, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertNotNull("icon of tab " + i, tabs.getTabAt(i).getIcon() != null ? tabs.getTabAt(i).getIcon() : tabs.getTabAt(i).getCustomView());
        }
        assertEquals("Journey Center", ((TextView) activity.findViewById(R.id.toolbar_title_textview)).getText().toString());
        // Both backgrounds must be plain ColorDrawables for these casts to succeed.
        assertEquals(Color.parseColor("#3F51B5"), ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(Color.parseColor("#303F9F"), ((ColorDrawable) tabs.getBackground()).getColor());
        assertEquals("Journey Center", PreferenceUtils.getChurchName(activity));
        // Once loaded, the content counts as current: the next start reads the database.
        assertEquals(1710000000L, PreferenceUtils.getNewTimestamp(activity));
        assertEquals(1710000000L, PreferenceUtils.getOldTimestamp(activity));
    }

    @Test
    public void failedConfigShowsTheErrorClearsTheChurchAndFinishes() throws Exception {
        // One step serves both failure modes. The activity must finish by itself, the latest toast
        // must be the network error, and the stored church id must be gone.
        AppDriver.Step failsAndFinishes = () -> {
            MainActivity activity = launch(null).get();
            runUntil(activity::isFinishing);
            assertEquals(activity.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
            assertNull(PreferenceUtils.getChurchID(activity));
        };
        // Here nothing listens on the port, so connections are refused.
        AppDriver.withServerDown(failsAndFinishes);
        // An error status is a failure too.
        AppDriver.withServerFailing(failsAndFinishes);
    }

    @Test
    public void leavingDuringTheStartShowsTheMainScreenOnReturnAndCrashesNothing() throws Exception {
        // The splash image comes while the app is in the background.
        ActivityController<MainActivity> controller = start();
        // settle() runs while the activity is stopped, so the answers are handled in the
        // background. Resuming must still reach the main screen.
        controller.pause().stop();
        settle();
        controller.restart().start().resume();
        assertEquals(28, mainScreen(controller.get()).getMainPagerAdapter().getCount());

        // A timestamp newer than the stored 1710000000 makes this start see changed content and
        // load it from the server.
        server().setTimestamp("828", 1710000555L);
        try {
            // The content comes while the main screen is paused.
            ActivityController<MainActivity> paused = start();
            // This stops as soon as MainFragment exists, so the content load is still pending when
            // the activity pauses.
            runTasksUntil(() -> main(paused.get()) != null);
            paused.pause();
            // The stored old timestamp reaching the new value shows the content finished loading
            // while paused.
            runUntil(() -> PreferenceUtils.getOldTimestamp(paused.get()) == 1710000555L);
            paused.resume();
            assertEquals(28, mainScreen(paused.get()).getMainPagerAdapter().getCount());

            // The app is closed while the content loads.
            server().setTimestamp("828", 1710000666L);
            // An empty list means nothing reached the main thread's uncaught-exception handler
            // while the app closed mid-load.
            assertEquals(Collections.emptyList(), crashesDuring(() -> {
                ActivityController<MainActivity> closed = start();
                runTasksUntil(() -> main(closed.get()) != null);
                closed.pause().stop().destroy();
                // Three rounds of one real second plus settle give the background load time to
                // answer after destroy and post its result.
                for (int i = 0; i < 3; i++) {
                    Thread.sleep(1000);
                    settle();
                }
            }));
        } finally {
            // Restored so later tests see the default timestamp again.
            server().setTimestamp("828", 1710000000L);
        }
    }

    /** MainActivity started and resumed, before any answer to its requests is handled. */
    private static ActivityController<MainActivity> start() {
        server();
        // Only create, start and resume run, without the postCreate and visible steps of launch's
        // setup(). Answers then wait until the test drives the looper.
        return Robolectric.buildActivity(MainActivity.class).create().start().resume();
    }

    @Test
    public void secondStartLoadsTheSavedContentFromTheDatabase() {
        ActivityController<MainActivity> first = launch(null);
        mainScreen(first.get());
        // The first run has saved its content and timestamps; destroying it makes the next launch
        // a fresh start.
        first.pause().stop().destroy();
        int seen = server().requests().size();

        MainFragment main = mainScreen(launch(null).get());
        assertEquals(28, main.getMainPagerAdapter().getCount());
        List<String> later = server().requests().subList(seen, server().requests().size());
        // The second start still asks the server with splashscreen_only. Neither the full church
        // data nor any icon file is fetched again.
        assertTrue(later.stream().anyMatch(r -> r.contains("splashscreen_only=true")));
        assertFalse(later.toString(), later.stream().anyMatch(r -> r.endsWith("get_church_data_v2.php?code=BulletinPlus&church_id=828")));
        assertFalse(later.toString(), later.stream().anyMatch(r -> r.startsWith("/files/icon_")));
    }

    @Test
    public void databaseKeepsButtonsWithTheirIconsAndSkipsMismatchedLists() {
        server();
        DataManager dataManager = BulletinApplication.get(RuntimeEnvironment.getApplication())
                .getApplicationComponent().dataManager();
        // Storage starts empty here, so the save below is the only set written.
        assertEquals(0, dataManager.loadGeneralContentFromLocalStorage().getChurchData().buttons.size());
        ChurchData data = new ChurchData();
        for (String id : new String[] {"1", "12"}) {
            Button button = new Button();
            button.buttonId = id;
            data.buttons.add(button);
        }
        Bitmap red = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Bitmap blue = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        // Two icons for two buttons: the counts match, so this set is written.
        dataManager.saveGeneralContentToLocalStorage(new GeneralContent(Arrays.asList(red, blue), data));

        // One icon for two buttons: nothing is written, the saved set stays.
        dataManager.saveGeneralContentToLocalStorage(new GeneralContent(Arrays.asList(red), new ChurchData()));

        GeneralContent loaded = dataManager.loadGeneralContentFromLocalStorage();
        assertEquals(2, loaded.getChurchData().buttons.size());
        assertEquals("12", loaded.getChurchData().buttons.get(1).buttonId);
        // Icons come back in button order; the second is the 3-pixel-wide one.
        assertEquals(3, loaded.getBottomIcons().get(1).getWidth());
        assertEquals(1, loaded.getChurchData().getAnnounceTabPosition());
        assertEquals(0, loaded.getChurchData().getBulletinTabPosition());
    }

    @Test
    public void changedServerTimestampRestartsMainActivity() {
        ActivityController<MainActivity> controller = launch(null);
        MainActivity activity = controller.get();
        mainScreen(activity);

        // Same timestamp: back in the foreground, nothing restarts.
        controller.pause().stop().restart().resume();
        settle();
        // This is the same activity instance, so a false isFinishing shows no restart began.
        assertFalse(activity.isFinishing());

        server().setTimestamp("828", 1710000999L);
        try {
            controller.pause().stop().restart().resume();
            // The restart finishes this activity and starts a new MainActivity, read from the
            // application's queue of started activities.
            runUntil(activity::isFinishing);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server().setTimestamp("828", 1710000000L);
        }
    }
}
