/*
 * Drives the app end to end under Robolectric. Each test launches an activity or service through
 * AppDriver or the helpers at the bottom. It then acts as a user would, by tapping, pulling to
 * refresh, searching, clicking menu items and rotating the screen. Finally it checks the fragment
 * in the content frame, view state, stored preferences and the request and record logs from
 * server(). Tests take the log size first and read only later entries through since(), so earlier
 * entries never affect a check. Asynchronous work is awaited with runUntil conditions instead of
 * fixed delays.
 */
package com.zalnetra.bulletinplusandroid;

import static com.zalnetra.bulletinplusandroid.AppDriver.content;
import static com.zalnetra.bulletinplusandroid.AppDriver.launch;
import static com.zalnetra.bulletinplusandroid.AppDriver.mainScreen;
import static com.zalnetra.bulletinplusandroid.AppDriver.runUntil;
import static com.zalnetra.bulletinplusandroid.AppDriver.server;
import static com.zalnetra.bulletinplusandroid.AppDriver.settle;
import static com.zalnetra.bulletinplusandroid.AppDriver.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.zalnetra.bulletinplusandroid.activity.EmbedVideoActivity;
import com.zalnetra.bulletinplusandroid.activity.MainActivity;
import com.zalnetra.bulletinplusandroid.activity.SettingsActivity;
import com.zalnetra.bulletinplusandroid.activity.ShortcutActivity;
import com.zalnetra.bulletinplusandroid.activity.VideoActivity;
import com.zalnetra.bulletinplusandroid.fragment.ChurchListFragment;
import com.zalnetra.bulletinplusandroid.fragment.MainFragment;
import com.zalnetra.bulletinplusandroid.fragment.NotificationFragment;
import com.zalnetra.bulletinplusandroid.fragment.SplashFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.BrowserFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.MediaDetailFragment;
import com.zalnetra.bulletinplusandroid.service.BulletinGcmListenerService;
import com.zalnetra.bulletinplusandroid.service.GCMRegistrationIntentService;
import com.zalnetra.bulletinplusandroid.service.GCMUnregistrationService;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Notifications, settings, push, church switch and list, shortcut, videos, rotation, up/back. */
@RunWith(RobolectricTestRunner.class)
public class FlowsTest {


    // ------------------------------------------------------------------ notifications

    @Test
    public void bellListsTheFeedAndRowsOpenTheBulletinOrTheAnnouncement() throws Exception {
        MainActivity a = launch(null).get();
        MainFragment main = mainScreen(a);
        // Moving off page 0 before opening the feed lets the later check that the pager sits at
        // item 0 show a real change.
        tab(main, 5);

        bell(a);
        assertTrue(content(a) instanceof NotificationFragment);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.notification_recyclerview);
        // Rows come newest first: the announcement is row 0, the bulletin row 1 and a plain push
        // row 2.
        assertEquals("Announcement Sun, Mar 24 2024", header(row(list, 0)));
        assertEquals("Bulletin Sat, Mar 23 2024", header(row(list, 1)));

        // The feed request count is taken as a baseline, so the check after the pull sees exactly
        // one new request however many came before.
        int asked = count(server().requests(), "/mobile_controller/get_church_push_feed.php?code=BulletinPlus&church_id=828");
        RecyclerView.Adapter<?> shown = list.getAdapter();
        pull((SwipeRefreshLayout) a.findViewById(R.id.notification_swipe_refresh));
        // A finished refresh shows up as a new adapter object, so the wait compares identity with
        // the adapter shown before the pull.
        runUntil(() -> list.getAdapter() != shown);
        assertEquals(asked + 1, count(server().requests(), "/mobile_controller/get_church_push_feed.php?code=BulletinPlus&church_id=828"));

        // An error status stops the spinner and keeps the list.
        RecyclerView.Adapter<?> kept = list.getAdapter();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) a.findViewById(R.id.notification_swipe_refresh);
        AppDriver.withServerFailing(() -> {
            // pull() calls the listener without the gesture turning the spinner on, so the spinner
            // is set by hand; otherwise the wait below would pass at once.
            swipe.setRefreshing(true);
            pull(swipe);
            runUntil(() -> !swipe.isRefreshing());
        });
        // The same adapter instance proves the failing reply did not rebuild the list.
        assertSame(kept, list.getAdapter());

        // The old pager view is kept so the main screen can be seen to have rebuilt its views
        // after the feed closes.
        View pager = main.getViewPager();
        row(list, 1).performClick();
        // The feed closes and the main screen is back with its pages before the 50 ms jump is due.
        withClockStill(() -> main.getViewPager() != pager && main.getViewPager().getAdapter() != null);
        assertTrue(content(a) instanceof MainFragment);
        // This check still runs before any delayed pager move, because withClockStill never
        // advances scheduled time.
        assertEquals(0, main.getViewPager().getCurrentItem());

        bell(a);
        // A fresh lookup is needed because the feed fragment and its list are created again when
        // the bell opens it a second time.
        row((RecyclerView) a.findViewById(R.id.notification_recyclerview), 0).performClick();
        assertTrue(content(a) instanceof MediaDetailFragment);
        assertEquals("Easter Service Times", text(a, R.id.media_title_textview));
    }

    @Test
    public void plainPushRowsShowTheGenericLabelAndIgnoreTaps() {
        MainActivity a = launch(null).get();
        mainScreen(a);
        bell(a);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.notification_recyclerview);
        // Row 2 is the plain push, with no bulletin or announcement behind it.
        View plain = row(list, 2);
        assertEquals("Notification Wed, Mar 20 2024", header(plain));
        assertEquals(View.GONE, plain.findViewById(R.id.notification_title_textview).getVisibility());
        assertEquals("Parking lot closed on Saturday for repairs.", text(plain, R.id.notification_message_textview));
        // Only an announcement row offers its link.
        assertEquals(View.GONE, plain.findViewById(R.id.notification_link_textview).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.notification_link_textview).getVisibility());

        plain.performClick();
        assertTrue(content(a) instanceof NotificationFragment);
        // One back stack entry means the feed is still the only pushed screen: the tap added
        // nothing.
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
    }

    // ------------------------------------------------------------------ settings

    @Test
    public void settingsShowTheChurchAndTappingItLeavesIt() {
        ActivityController<MainActivity> controller = launch(null);
        MainActivity a = controller.get();
        mainScreen(a);
        // The settings action must be in the toolbar menu before it can be clicked.
        assertNotNull(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings));

        shadowOf(a).clickMenuItem(R.id.action_settings);
        // Robolectric records a started activity but does not run it, so the intent MainActivity
        // started is taken from the queue and a real SettingsActivity is built from it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started(SettingsActivity.class, false)).setup().get();
        settle();
        // The preference screen lives in android.R.id.content of the platform fragment manager,
        // not the support one.
        Preference church = ((PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content))
                .findPreference(settings.getString(R.string.church_preference_key));
        assertEquals("Journey Center", church.getTitle().toString());

        // Baseline of the record log, taken before the click, so the first later entry must be the
        // removal.
        int recorded = server().recorded().size();
        // The click listener is called directly, standing in for a tap on the preference row.
        church.getOnPreferenceClickListener().onPreferenceClick(church);
        assertTrue(settings.isFinishing());
        // The stored church is cleared at once, before the unregistration service has run.
        assertNull(PreferenceUtils.getChurchID(settings));
        Intent unregister = started(GCMUnregistrationService.class, true);
        // The unregistration intent carries the church being left, since the stored id is already
        // gone.
        assertEquals("828", unregister.getStringExtra("church_id"));
        // The service is only queued by the app; handle() runs its work synchronously here.
        handle(GCMUnregistrationService.class, unregister);
        // The trailing space after 828 stops a longer id that starts with 828 from matching.
        assertTrue(since(server().recorded(), recorded).get(0).startsWith("record_church remove church=828 "));

        // Back on the main screen, the church list asks for a church.
        controller.pause().stop().restart().start().resume();
        assertTrue(content(a) instanceof ChurchListFragment);
    }

    // ------------------------------------------------------------------ push registration and statistics

    @Test
    public void pushRegistrationRecordsTheTokenAndTheViewFollows() {
        // The baseline is taken before launch because launching may already record something.
        int recorded = server().recorded().size();
        MainActivity a = launch(null).get();
        mainScreen(a);

        // The registration service queued by the main screen is pulled from the queue and run,
        // which stores the registration flag and token.
        handle(GCMRegistrationIntentService.class, started(GCMRegistrationIntentService.class, true));
        assertTrue(PreferenceUtils.isGCMRegistered(a));
        String token = PreferenceUtils.getGCMToken(a);
        // The view record carries the token, so it can only be matched once the token is known.
        runUntil(() -> count(since(server().recorded(), recorded), "record_view church=828 device_token=" + token + " ") == 1);
        // Keeps only the records that carry this token and cuts each one at " device_token=",
        // leaving the action and church.
        List<String> seen = since(server().recorded(), recorded).stream().filter(r -> r.contains(" device_token=" + token + " "))
                .map(r -> r.substring(0, r.indexOf(" device_token="))).collect(Collectors.toList());
        // The church add is recorded before the view, so registration is reported to the server
        // first.
        assertEquals(Arrays.asList("record_church add church=828", "record_view church=828"), seen);
    }

    @Test
    public void statisticsGoOutOncePerStartOfMainActivity() {
        Context app = RuntimeEnvironment.getApplication();
        // Setting the registration and token in advance means the view record carries a known
        // token without running the registration service.
        PreferenceUtils.setGCMRegistration(app, true);
        PreferenceUtils.putGCMToken(app, "stats-token");
        String view = "record_view church=828 device_token=stats-token ";
        int recorded = server().recorded().size();
        ActivityController<MainActivity> controller = launch(null);
        MainActivity a = controller.get();
        mainScreen(a);
        runUntil(() -> count(since(server().recorded(), recorded), view) == 1);

        // MainFragment stops and starts again behind the feed: nothing more is sent.
        bell(a);
        // Back pops the feed and MainFragment starts again, but the count must stay at one.
        a.onBackPressed();
        assertTrue(content(a) instanceof MainFragment);
        // Settling first lets any queued send run before the count is checked.
        settle();
        assertEquals(1, count(since(server().recorded(), recorded), view));

        // A full stop and restart of MainActivity counts as a new start, so a second view record
        // is expected.
        controller.pause().stop().restart().start().resume();
        runUntil(() -> count(since(server().recorded(), recorded), view) == 2);
        // Settling after reaching two makes sure no third record follows.
        settle();
        assertEquals(2, count(since(server().recorded(), recorded), view));
    }

    @Test
    public void pushServicesWithoutAChurch() {
        Context app = RuntimeEnvironment.getApplication();
        int recorded = server().recorded().size();
        // No church stored: nothing is registered.
        handle(GCMRegistrationIntentService.class, new Intent(app, GCMRegistrationIntentService.class));
        assertFalse(PreferenceUtils.isGCMRegistered(app));
        assertEquals(Collections.emptyList(), since(server().recorded(), recorded));

        // No church to leave: the server is told "no", and the token is forgotten.
        PreferenceUtils.setGCMRegistration(app, true);
        PreferenceUtils.putGCMToken(app, "old-token");
        // The cast picks the String overload of putExtra, so the extra is present with a null
        // value rather than being ambiguous.
        handle(GCMUnregistrationService.class, new Intent(app, GCMUnregistrationService.class).putExtra("church_id", (String) null));
        List<String> seen = since(server().recorded(), recorded);
        assertEquals(1, seen.size());
        // With no church id, the record uses the literal church=no while still sending the stored
        // token.
        assertTrue(seen.get(0), seen.get(0).startsWith("record_church remove church=no device_token=old-token "));
        assertFalse(PreferenceUtils.isGCMRegistered(app));
        assertEquals(PreferenceUtils.NO_TOKEN, PreferenceUtils.getGCMToken(app));
    }

    // ------------------------------------------------------------------ push message

    @Test
    public void pushMessageNotifiesAndItsTapOpensTheAnnouncement() {
        // push() expects exactly one notification, so this test starts with none shown.
        Notification shown = push("Sign up for the youth retreat", "5002");
        assertEquals("Sign up for the youth retreat", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Robolectric keeps the intent wrapped in the PendingIntent, which is what a tap would
        // send.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The push extra "ai" reaches MainActivity as "announcement_id".
        assertEquals("5002", open.getStringExtra("announcement_id"));

        MainActivity a = launch(open).get();
        mainScreen(a);
        // The detail screen opens only after the main screen is up, so the test waits for it.
        runUntil(() -> a.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MediaDetailFragment);
        assertEquals("Youth Retreat", text(a, R.id.media_title_textview));
    }

    @Test
    public void pushWithoutOrWithAnIgnoredAnnouncementOpensOnlyTheMainScreen() {
        // Without an "ai" extra the tap intent carries no announcement id at all.
        Intent open = shadowOf(push("Welcome", null).contentIntent).getSavedIntent();
        assertNull(open.getStringExtra("announcement_id"));

        // With 5002 on the ignore list, launching with that id must not open its detail.
        PreferenceUtils.putAnnounceIgnores(RuntimeEnvironment.getApplication(), Collections.singleton("5002"));
        MainActivity a = launch(new Intent().putExtra("announcement_id", "5002")).get();
        MainFragment main = mainScreen(a);
        settle();
        // Item 17 is the page holding the announcement list, the same page the up/back test opens
        // to reach announce_recycler.
        assertEquals(17, main.getViewPager().getCurrentItem());
        assertTrue(content(a) instanceof MainFragment);
    }

    // ------------------------------------------------------------------ church switch by intent

    @Test
    public void newIntentForAnotherChurchLeavesTheOldOneAndShowsTheNew() {
        ActivityController<MainActivity> controller = launch(null);
        MainActivity a = controller.get();
        mainScreen(a);
        // Opening the feed puts an entry on the back stack, so the later count of zero shows the
        // switch cleared it.
        bell(a);
        int recorded = server().recorded().size();

        controller.newIntent(new Intent(a, MainActivity.class).putExtra("churchId", "101"));
        // The switch posts work to the main looper, and idle() runs it before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SplashFragment);
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("101", PreferenceUtils.getChurchID(a));
        Intent unregister = started(GCMUnregistrationService.class, true);
        // The church being left, 828, goes to the unregistration service while 101 is already
        // stored.
        assertEquals("828", unregister.getStringExtra("church_id"));
        handle(GCMUnregistrationService.class, unregister);
        assertTrue(since(server().recorded(), recorded).get(0).startsWith("record_church remove church=828 "));

        MainFragment main = mainScreen(a);
        // The new church shows four pages.
        assertEquals(4, main.getMainPagerAdapter().getCount());
        assertEquals("Grace Chapel", PreferenceUtils.getChurchName(a));
        // The toolbar title follows the church name asynchronously, so the test waits for it.
        runUntil(() -> "Grace Chapel".equals(text(a, R.id.toolbar_title_textview)));
    }

    @Test
    public void newIntentForTheSameChurchRelaunchesOnlyForAnAnnouncement() {
        ActivityController<MainActivity> controller = launch(null);
        MainActivity a = controller.get();
        mainScreen(a);
        // A lower-case id is stored so the next intent differs from it only in case.
        PreferenceUtils.putChurchID(a, "jc828");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Clearing the service queue lets the null checks below see only what these intents start.
        app.clearStartedServices();

        // Ids that differ only in case are the same church: nothing changes.
        controller.newIntent(new Intent(a, MainActivity.class).putExtra("churchId", "JC828"));
        assertTrue(content(a) instanceof MainFragment);
        assertFalse(a.isFinishing());
        assertEquals("jc828", PreferenceUtils.getChurchID(a));
        assertNull(app.getNextStartedService());

        // The same church with an announcement id makes the activity finish and start itself again
        // instead of switching.
        controller.newIntent(new Intent(a, MainActivity.class).putExtra("churchId", "JC828").putExtra("announcement_id", "5001"));
        assertTrue(a.isFinishing());
        assertNull(app.getNextStartedService());
        Intent again = started(MainActivity.class, false);
        assertEquals("5001", again.getStringExtra("announcement_id"));
        // An exact equality check, so no flag other than these two may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getFlags());
    }

    // ------------------------------------------------------------------ church list

    @Test
    public void churchListSearchesSortedByNameAndATapOpensTheChurch() {
        ActivityController<MainActivity> controller = launch(null);
        MainActivity a = controller.get();
        mainScreen(a);
        // With church data cleared, the next resume routes to the church list.
        BulletinApplication.get(a).getApplicationComponent().dataManager().clearChurchData();
        controller.pause().resume();
        assertTrue(content(a) instanceof ChurchListFragment);
        ListView list = churchList(a);
        // The list stays empty until a query is typed.
        assertEquals(0, list.getAdapter().getCount());

        search(a, "l");
        runUntil(() -> list.getAdapter().getCount() == 4);
        // "all Saints Fellowship" comes last, as in a plain String comparison, where a lower-case
        // 'a' sorts after every upper-case letter.
        assertEquals(Arrays.asList("Bethel Baptist Church", "Grace Chapel", "Mount Olive Church", "all Saints Fellowship"), rows(list));

        // Row 1 is Grace Chapel, whose id is 101.
        tap(list, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SplashFragment);
        assertEquals("101", PreferenceUtils.getChurchID(a));
        assertEquals("Grace Chapel", PreferenceUtils.getChurchName(a));
        MainFragment main = mainScreen(a);
        assertEquals(4, main.getMainPagerAdapter().getCount());
    }

    @Test
    public void churchSearchMatchesAnyCaseOverTheWholeListRefreshesAndReportsFailures() throws Exception {
        // The shortcut creator shows the same church list and toolbar search, so it serves as the
        // test screen.
        ShortcutActivity s = shortcutScreen();
        ListView list = churchList(s);
        // The upper-case query still finds "Zion Community Church", so matching ignores case.
        search(s, "ZION");
        runUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Zion Community Church"), rows(list));
        search(s, "chapel");
        runUntil(() -> rows(list).equals(Arrays.asList("Grace Chapel")));
        // An empty query shows nothing rather than the whole list.
        search(s, "");
        runUntil(() -> list.getAdapter().getCount() == 0);

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) s.findViewById(R.id.swipe_refresh);
        // Baseline of church index requests, so exactly one more is expected per pull.
        int asked = count(server().requests(), "/mobile_controller/index.php?code=Pixel");
        pull(swipe);
        runUntil(() -> count(server().requests(), "/mobile_controller/index.php?code=Pixel") == asked + 1);
        settle();
        assertFalse(swipe.isRefreshing());

        AppDriver.withServerDown(() -> {
            pull(swipe);
            // A network failure is reported by the error_network toast and stops the spinner.
            runUntil(() -> s.getString(R.string.error_network).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(swipe.isRefreshing());
        });

        // An error status is a failure too.
        ShadowToast.reset();
        AppDriver.withServerFailing(() -> {
            // As in the feed test, the spinner is set first so that turning it off proves the
            // failure was handled.
            swipe.setRefreshing(true);
            pull(swipe);
            runUntil(() -> s.getString(R.string.error_network).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(swipe.isRefreshing());
        });
    }

    // ------------------------------------------------------------------ launcher shortcut

    @Test
    public void shortcutForATappedChurchCarriesItsIcon() {
        ShortcutActivity s = shortcutScreen();
        Intent result = shortcut(s, "grace");
        // The result intent carries the church name, an intent that opens MainActivity on that
        // church, and a bitmap icon.
        assertEquals("Grace Chapel", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent opens = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("101", opens.getStringExtra("churchId"));
        Bitmap icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        // The icon comes back 128 pixels wide.
        assertEquals(128, icon.getWidth());
        // The icon is downloaded from the server under the church's id.
        assertTrue(server().requests().contains("/files/church_101.png"));
    }

    @Test
    public void shortcutFallsBackToTheLauncherIconWithoutOrWithAFailingIcon() throws Exception {
        ShortcutActivity s = shortcutScreen();
        // Zion, id 417, has no icon of its own, so the launcher icon resource is used instead.
        assertLauncherIcon(shortcut(s, "zion"), "417");

        ShortcutActivity t = shortcutScreen();
        ListView list = churchList(t);
        search(t, "bethel");
        runUntil(() -> list.getAdapter().getCount() == 1);
        // With the server down, the icon download for Bethel fails, yet the activity still
        // finishes with a result.
        AppDriver.withServerDown(() -> {
            tapRow(list, 0);
            runUntil(t::isFinishing);
        });
        // The failed download also falls back to the launcher icon, for Bethel's id 312.
        assertLauncherIcon(shadowOf(t).getResultIntent(), "312");
    }

    // ------------------------------------------------------------------ video screens

    @Test
    public void videosPlayInTheirPlayers() {
        EmbedVideoActivity embed = embed("<iframe src=\"https://www.youtube.com/embed/YtStubVid02?rel=0\"></iframe>");
        // The video id is taken from the embed URL path, and the query string after it is ignored.
        assertEquals("YtStubVid02", youtube(embed).getPlayer().getCuedVideoId());
        // A YouTube embed leaves the Vimeo layout hidden.
        assertEquals(View.GONE, embed.findViewById(R.id.vimeo_layout).getVisibility());

        String path = server().baseUrl() + "/files/video.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("url_extra", path);
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // VideoActivity passes the URL extra unchanged to its VideoView.
        assertEquals(path, shadowOf((VideoView) video.findViewById(R.id.videoview)).getVideoPath());
    }

    @Test
    public void embedCodesPickTheVimeoPlayerOrAreRefused() {
        // server() is called before the activity starts, as shortcutScreen() also does.
        server();
        EmbedVideoActivity vimeo = embed("<iframe src=\"https://player.vimeo.com/video/200000002\" width=\"640\"></iframe>");
        JCVideoPlayer player = (JCVideoPlayer) vimeo.findViewById(R.id.vimeo_player);
        // The Vimeo player gets its URL asynchronously, so the test waits for it to be set.
        runUntil(() -> player.getUrl() != null);
        assertEquals(server().baseUrl() + "/files/video.mp4", player.getUrl());
        // A Vimeo embed hides the YouTube fragment.
        assertTrue(youtube(vimeo).isHidden());

        EmbedVideoActivity other = embed("<iframe src=\"https://video.example/v/77\"></iframe>");
        // An embed from any other host shows the unsupported toast and loads neither player.
        assertEquals(other.getString(R.string.this_video_not_support), ShadowToast.getTextOfLatestToast());
        assertNull(youtube(other).getPlayer().getCuedVideoId());
        assertNull(((JCVideoPlayer) other.findViewById(R.id.vimeo_player)).getUrl());
    }

    // ------------------------------------------------------------------ landscape

    @Test
    public void landscapeHidesTheBarsOnVideoSermonAndBrowserTabsOnly() {
        ActivityController<MainActivity> controller = launch(null);
        MainActivity a = controller.get();
        MainFragment main = mainScreen(a);
        View toolbar = a.findViewById(R.id.toolbar_layout);
        View tabs = a.findViewById(R.id.tab_layout);
        // Pages 2, 22 and 1 each hide both bars in landscape and show them again in portrait.
        for (int i : new int[] {2, 22, 1}) {
            tab(main, i);
            turn(controller, "+land");
            assertEquals("tab " + i, View.GONE, toolbar.getVisibility());
            assertEquals("tab " + i, View.GONE, tabs.getVisibility());
            turn(controller, "+port");
            assertEquals(View.VISIBLE, toolbar.getVisibility());
            assertEquals(View.VISIBLE, tabs.getVisibility());
        }
        // Page 17 keeps both bars in landscape.
        tab(main, 17);
        turn(controller, "+land");
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }

    // ------------------------------------------------------------------ up, close and back

    @Test
    public void upCloseAndBackWalkWebHistoryAndFragments() {
        MainActivity a = launch(null).get();
        MainFragment main = mainScreen(a);
        tab(main, 17);
        // The first announcement opens its detail, and the action button then opens a browser on
        // top, giving two back stack entries.
        row((RecyclerView) a.findViewById(R.id.announce_recycler), 0).performClick();
        assertTrue(content(a) instanceof MediaDetailFragment);
        a.findViewById(R.id.media_action_button).performClick();
        BrowserFragment page = content(a);
        WebView web = page.getWebView();
        assertEquals(2, a.getSupportFragmentManager().getBackStackEntryCount());

        shadowOf(web).setCanGoBack(true);
        // While the page has history, both up and back go back in the WebView and leave the
        // fragment in place, hence two goBack calls.
        shadowOf(a).clickMenuItem(android.R.id.home);
        a.onBackPressed();
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        assertTrue(content(a) instanceof BrowserFragment);

        shadowOf(web).setCanGoBack(false);
        // With no history, back pops the browser fragment.
        a.onBackPressed();
        assertTrue(content(a) instanceof MediaDetailFragment);
        a.findViewById(R.id.media_action_button).performClick();
        assertTrue(content(a) instanceof BrowserFragment);
        // A new BrowserFragment has a new WebView, so the shadow is set on that one.
        shadowOf(web = ((BrowserFragment) content(a)).getWebView()).setCanGoBack(false);
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(content(a) instanceof MediaDetailFragment);

        a.findViewById(R.id.media_action_button).performClick();
        assertTrue(content(a) instanceof BrowserFragment);
        // Close pops every entry and returns straight to the main screen.
        shadowOf(a).clickMenuItem(R.id.action_close);
        assertTrue(content(a) instanceof MainFragment);
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backOnABrowserTabWalksItsHistoryThenLeaves() {
        MainActivity a = launch(null).get();
        MainFragment main = mainScreen(a);
        // tab() returns the BrowserFragment of page 1.
        BrowserFragment page = tab(main, 1);
        shadowOf(page.getWebView()).setCanGoBack(true);
        a.onBackPressed();
        // With history, back goes back one page and the activity stays open.
        assertEquals(1, shadowOf(page.getWebView()).getGoBackInvocations());
        assertFalse(a.isFinishing());

        shadowOf(page.getWebView()).setCanGoBack(false);
        a.onBackPressed();
        // Without history, goBack is not called again, and back finishes the activity.
        assertEquals(1, shadowOf(page.getWebView()).getGoBackInvocations());
        assertTrue(a.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private static void bell(MainActivity a) {
        // Settling lets the fragment transaction from the bell tap finish before the caller checks
        // the content.
        a.findViewById(R.id.appbar_notification_imageview).performClick();
        settle();
    }

    /** The next started activity (or service) of that class; others started before it are skipped. */
    private static Intent started(Class<?> type, boolean service) {
        // Each entry taken is removed from Robolectric's queue, so intents skipped here cannot be
        // read later.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent i = next(app, service); i != null; i = next(app, service)) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        // An empty queue before a match fails the test.
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static Intent next(ShadowApplication app, boolean service) {
        // Activities and services are kept in separate queues.
        return service ? app.getNextStartedService() : app.getNextStartedActivity();
    }

    private static <T extends IntentService> void handle(Class<T> type, Intent intent) {
        // handleIntent() runs the service's work synchronously on the test thread.
        Robolectric.buildIntentService(type, intent).create().handleIntent();
    }

    private static List<String> since(List<String> log, int from) {
        // Returns a view of the log from index from onward; from must not exceed the current size,
        // or subList throws.
        return log.subList(from, log.size());
    }

    private static int count(List<String> log, String prefix) {
        // Entries are matched by prefix, so a longer prefix narrows the match down to church and
        // token.
        return (int) log.stream().filter(r -> r.startsWith(prefix)).count();
    }

    private static View row(RecyclerView list, int position) {
        // The holder exists only once the row is laid out, so the helper waits for it.
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Object root, int id) {
        // root must be an Activity or a View; anything else fails the cast.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static String header(View row) {
        return text(row, R.id.notification_header_textview);
    }

    /** What the pull-down gesture ends in. */
    private static void pull(SwipeRefreshLayout swipe) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    private static Notification push(String message, String announcementId) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BulletinGcmListenerService.class).putExtra("from", "000000000000").putExtra("message", message);
        // The announcement id travels as "ai" and is left out entirely when null.
        if (announcementId != null) intent.putExtra("ai", announcementId);
        // startCommand with flags 0 and start id 1 delivers the intent as a single start.
        Robolectric.buildService(BulletinGcmListenerService.class, intent).create().startCommand(0, 1);
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification is expected; a second push in the same test would fail here.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static ListView churchList(Activity a) {
        ListView list = (ListView) a.findViewById(R.id.church_list);
        // The adapter is attached asynchronously.
        runUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** Types into the toolbar's search field. */
    private static void search(Activity a, String query) {
        Toolbar toolbar = (Toolbar) a.findViewById(R.id.toolbar);
        runUntil(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_search);
        ((SearchView) item.getActionView()).setQuery(query, false);
        // Settling lets any filtering that is already due run before the caller waits on the list.
        settle();
    }

    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        // Only child views that are laid out are read, so this lists just the visible rows.
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.church_name_textview));
        return names;
    }

    private static void tapRow(ListView list, int position) {
        tap(list, position);
        settle();
    }

    private static void tap(ListView list, int position) {
        // The row view must exist before the click, since performItemClick takes it.
        runUntil(() -> list.getChildCount() > position);
        // performItemClick takes the row view, its position and its id, as a real tap would.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    /** Runs what is due without moving the clock on until the condition holds. */
    private static void withClockStill(BooleanSupplier condition) {
        // The 30-second limit is in wall-clock time because the looper clock is never moved.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // idle() runs only the tasks already due, so work posted with a delay stays pending.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher's shortcut creator. */
    private static ShortcutActivity shortcutScreen() {
        server();
        // ACTION_CREATE_SHORTCUT is the launcher's request to create a shortcut.
        return Robolectric.buildActivity(ShortcutActivity.class, new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
    }

    private static Intent shortcut(ShortcutActivity s, String query) {
        ListView list = churchList(s);
        search(s, query);
        // The query must narrow the list to one church, which is then tapped.
        runUntil(() -> list.getAdapter().getCount() == 1);
        tap(list, 0);
        // Memory runs short while the icon loads, as it may on a phone.
        System.gc();
        runUntil(s::isFinishing);
        // A created shortcut returns RESULT_OK and its data in the result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        return shadowOf(s).getResultIntent();
    }

    private static void assertLauncherIcon(Intent result, String churchId) {
        assertEquals(churchId, ((Intent) result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getStringExtra("churchId"));
        // A fallback result carries no bitmap, only a reference to the launcher icon resource.
        assertNull(result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
        Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        // The resource is compared by its full resource name.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getResourceName(R.mipmap.ic_launcher), icon.resourceName);
    }

    private static EmbedVideoActivity embed(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmbedVideoActivity.class).putExtra("embed_code", code);
        return Robolectric.buildActivity(EmbedVideoActivity.class, intent).setup().get();
    }

    private static YouTubePlayerSupportFragment youtube(EmbedVideoActivity a) {
        // The YouTube player is a fragment in the support fragment manager, not a view.
        return (YouTubePlayerSupportFragment) a.getSupportFragmentManager().findFragmentById(R.id.youtube_fragment);
    }

    private static void turn(ActivityController<MainActivity> controller, String qualifiers) {
        // The new qualifiers apply to the following configuration change, such as +land for
        // landscape.
        RuntimeEnvironment.setQualifiers(qualifiers);
        controller.configurationChange();
        settle();
    }
}
