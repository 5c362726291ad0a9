/*
 * Drives the whole app under Robolectric: most tests launch to the main screen, pick a tab by its
 * pager index, check the page that the server's button configuration puts there, then tap through
 * to child pages and read the intents, broadcasts and preferences that result. Each page type's
 * index comes from that configuration, so here tab 17 is announcements and 28 tabs exist.
 * Asynchronous loads are awaited with runUntil, and queued main-thread work with settle. The rules
 * tests call the factory and utility classes directly with hand-built inputs, and the private
 * helpers at the end find views, click rows and drain the queue of started intents.
 */
package com.zalnetra.bulletinplusandroid;

import static com.zalnetra.bulletinplusandroid.AppDriver.content;
import static com.zalnetra.bulletinplusandroid.AppDriver.launchToMain;
import static com.zalnetra.bulletinplusandroid.AppDriver.runUntil;
import static com.zalnetra.bulletinplusandroid.AppDriver.settle;
import static com.zalnetra.bulletinplusandroid.AppDriver.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.zalnetra.bulletinplusandroid.activity.EmbedVideoActivity;
import com.zalnetra.bulletinplusandroid.activity.MainActivity;
import com.zalnetra.bulletinplusandroid.activity.VideoActivity;
import com.zalnetra.bulletinplusandroid.fragment.AboutFragment;
import com.zalnetra.bulletinplusandroid.fragment.ContactFragment;
import com.zalnetra.bulletinplusandroid.fragment.InformationFragment;
import com.zalnetra.bulletinplusandroid.fragment.MainFragment;
import com.zalnetra.bulletinplusandroid.fragment.StubFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.AudioPlayerFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.BlogDetailFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.BrowserFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.ChapterListFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.FragmentFactory;
import com.zalnetra.bulletinplusandroid.fragment.build.GalleryDetailFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.GalleryFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.GroupGridFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.GroupListFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.HorizontalTabFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.MediaDetailFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.PdfReaderFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.ReadFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.SermonCloudFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.VerticalTabFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.VideoFragment;
import com.zalnetra.bulletinplusandroid.model.Tab;
import com.zalnetra.bulletinplusandroid.retrofit.model.Announcement;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.service.AudioPlayerService;
import com.zalnetra.bulletinplusandroid.util.ColorUtils;
import com.zalnetra.bulletinplusandroid.util.DateUtils;
import com.zalnetra.bulletinplusandroid.util.HtmlUtils;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;
import com.zalnetra.bulletinplusandroid.util.VideoUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


/** Every page type, reached from its tab, and the rules those pages rest on. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    // ------------------------------------------------------------------ pages

    @Test
    public void browserTabsLoadTheirAddress() {
        // Each browser page's WebView must have loaded the address from its button; base() builds
        // the same host as the app reads from the bulletin.server property.
        MainFragment main = launchToMain();
        BrowserFragment bulletin = tab(main, 0);
        assertEquals(base() + "/files/bulletin.html", shadowOf(bulletin.getWebView()).getLastLoadedUrl());
        BrowserFragment website = tab(main, 1);
        assertEquals(base() + "/files/page.html?for=website", shadowOf(website.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void sermonCloudReloadsWhenANeighbourTabIsSelected() {
        // The sermon cloud page loads once without a reload; selecting its neighbour, tab 23, must
        // trigger exactly one reload of its WebView.
        MainFragment main = launchToMain();
        SermonCloudFragment cloud = tab(main, 22);
        assertEquals(base() + "/files/page.html?for=sermon-cloud", shadowOf(cloud.getWebView()).getLastLoadedUrl());
        assertEquals(0, shadowOf(cloud.getWebView()).getReloadInvocations());
        tab(main, 23);
        assertEquals(1, shadowOf(cloud.getWebView()).getReloadInvocations());
    }

    @Test
    public void groupListShowsItsChildrenAndATapOpensTheChildPage() {
        // Tapping a group row replaces the main screen's content with the child's page, which
        // content() then returns from the activity.
        MainFragment main = launchToMain();
        GroupListFragment list = tab(main, 7);
        RecyclerView rows = find(list, R.id.group_recyclerview);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Small Groups", text(row(rows, 1), R.id.title));

        row(rows, 1).performClick();
        MediaDetailFragment page = content(activity(main));
        assertEquals("Small Groups", text(page.getView(), R.id.media_title_textview));
        assertEquals("Sign up", text(page.getView(), R.id.media_action_button));
    }

    @Test
    public void groupGridShowsItsChildrenAndATapOpensTheChildPage() {
        // The grid's item is the child Button itself, so its name can be read straight from the
        // adapter; cell 0 is a link child and opens a browser page.
        MainFragment main = launchToMain();
        GroupGridFragment grid = tab(main, 8);
        AdapterView<?> cells = find(grid, R.id.group_gridview);
        assertEquals(3, cells.getCount());
        assertEquals("Prayer Requests", ((Button) cells.getItemAtPosition(1)).name);

        click(cells, 0);
        BrowserFragment page = content(activity(main));
        assertEquals(base() + "/files/page.html?for=give", shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void blogListOpensThePostContent() {
        // The blog adapter's items are plain title strings; the tapped post's HTML reaches the
        // detail WebView through loadDataWithBaseURL, not through a URL.
        MainFragment main = launchToMain();
        Fragment blog = tab(main, 9);
        AdapterView<?> posts = find(blog, R.id.blog_listview);
        assertEquals(3, posts.getCount());
        assertEquals("Thank You, Volunteers", posts.getItemAtPosition(1));

        click(posts, 1);
        BlogDetailFragment post = content(activity(main));
        WebView webView = find(post, R.id.blog_detail_webview);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<p>Over 40 people helped at the food drive.</p>"));
    }

    @Test
    public void bibleBookChapterAndTextWithSizeAndAudioButtons() {
        // The phone's font scale is not 1: plus still grows the text and minus shrinks it.
        RuntimeEnvironment.setFontScale(1.3f);
        // Books load at once, but chapters and text arrive asynchronously, so each step waits with
        // runUntil before reading the list or the text view.
        MainFragment main = launchToMain();
        MainActivity activity = activity(main);
        Fragment bible = tab(main, 11);
        AdapterView<?> books = find(bible, R.id.bible_listview);
        assertEquals(Arrays.asList("Genesis", "Exodus", "Psalms"), items(books));

        click(books, 0);
        ChapterListFragment chapters = content(activity);
        AdapterView<?> chapterList = find(chapters, R.id.chapter_listview);
        runUntil(() -> chapterList.getAdapter() != null);
        assertEquals(Arrays.asList("Genesis 1", "Genesis 2", "Genesis 3"), items(chapterList));

        click(chapterList, 1);
        ReadFragment read = content(activity);
        TextView text = find(read, R.id.chapter_content_textview);
        runUntil(() -> text.getText().toString().contains("Thus the heavens and the earth were finished"));

        // One plus step and then two minus steps leave the text one step below where it started,
        // so it must end smaller than the starting size even at a 1.3 font scale.
        float size = text.getTextSize();
        find(read, R.id.reader_plus_button).performClick();
        settle();
        assertTrue(text.getTextSize() > size);
        find(read, R.id.reader_minus_button).performClick();
        settle();
        find(read, R.id.reader_minus_button).performClick();
        settle();
        assertTrue(text.getTextSize() < size);

        // Earlier starts are drained first, so the next started service is the one the play button
        // sent, carrying the audio URL as url_extra.
        forgetStarts();
        find(read, R.id.audio_play_button).performClick();
        Intent service = app().getNextStartedService();
        assertEquals(AudioPlayerService.class.getName(), service.getComponent().getClassName());
        assertEquals(base() + "/files/tone.wav", service.getStringExtra("url_extra"));
        assertPlayPauseFollowBroadcasts(read);
    }

    @Test
    public void readingPlanDateOpensThatDaysText() {
        // Four dates are listed; a row view is built from the adapter to read its title. Index 0
        // is Monday, Mar 4, so index 2 opens the reading for 2024-03-06.
        MainFragment main = launchToMain();
        Fragment plan = tab(main, 12);
        AdapterView<?> dates = find(plan, R.id.bible_reading_plan_listview);
        assertEquals(4, dates.getCount());
        View first = dates.getAdapter().getView(0, null, (ViewGroup) dates);
        assertEquals("Monday, Mar 4", text(first, R.id.plan_title_textview));

        click(dates, 2);
        ReadFragment read = content(activity(main));
        TextView text = find(read, R.id.chapter_content_textview);
        runUntil(() -> text.getText().toString().contains("Reading for 2024-03-06: Exodus 1"));
        assertTrue(text.getText().toString().contains("Now these are the names of the children of Israel"));
    }

    @Test
    public void churchInfoPagerMapMarkerAndContactIntents() {
        // The map is read after settle, once the page has placed its marker; the camera must be
        // centred on the marker's latitude.
        MainFragment main = launchToMain();
        Fragment info = tab(main, 13);
        SupportMapFragment map = (SupportMapFragment) info.getChildFragmentManager().findFragmentById(R.id.map_fragment);
        settle();
        Marker marker = map.getMap().getMarkers().get(0);
        assertEquals(39.7392, marker.getPosition().latitude, 1e-9);
        assertEquals(-104.9903, marker.getPosition().longitude, 1e-9);
        assertEquals("Journey Center", marker.getTitle());
        assertEquals(marker.getPosition().latitude, map.getMap().getCameraPosition().target.latitude, 1e-9);

        // The info pager has three pages: about, information and contact; page() selects each in
        // turn so its fragment exists before its view is read.
        ViewPager pager = find(info, R.id.information_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        AboutFragment about = page(info, pager, 0);
        assertEquals("Journey Center is a community church that meets downtown.", text(about.getView(), R.id.about_textview).trim());
        InformationFragment information = page(info, pager, 1);
        assertEquals("Pastor Sam Rivera", text(information.getView(), R.id.pastor_name_textview));
        ContactFragment contact = page(info, pager, 2);
        assertEquals("555-0100", text(contact.getView(), R.id.church_phone_textview));

        // Each tap on a contact field must start one activity whose action and data URI match; the
        // directions URI repeats the coordinates in q together with the place title in brackets.
        forgetStarts();
        assertStarts(contact, R.id.church_email_textview, Intent.ACTION_SENDTO, "mailto:info@journeycenter.example");
        assertStarts(contact, R.id.church_phone_textview, Intent.ACTION_DIAL, "tel:555-0100");
        assertStarts(contact, R.id.church_website_textview, Intent.ACTION_VIEW, base() + "/files/page.html?for=church-website");
        assertStarts(contact, R.id.church_get_direction_textview, Intent.ACTION_VIEW,
                "geo:39.7392,-104.9903?q=39.7392,-104.9903(Journey Center)");
    }

    @Test
    public void textPageWithVimeoHeaderAndActionButton() {
        // The header video URL is resolved asynchronously, which is why runUntil waits for the
        // player to have one; with a video header, the image header stays GONE.
        MainFragment main = launchToMain();
        MediaDetailFragment page = tab(main, 14);
        View view = page.getView();
        assertEquals("Welcome", text(view, R.id.media_title_textview));
        WebView body = find(page, R.id.media_content_webview);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Welcome to <b>Journey Center</b>!"));
        JCVideoPlayer player = find(page, R.id.header_videoplayer);
        runUntil(() -> player.getUrl() != null);
        assertEquals(base() + "/files/video.mp4", player.getUrl());
        assertEquals(View.GONE, find(page, R.id.media_header_imageview).getVisibility());

        // Tapping the action button must open EmbedVideoActivity with the button's embed code as
        // the embed_code extra.
        forgetStarts();
        android.widget.Button action = find(page, R.id.media_action_button);
        assertEquals("Watch the welcome video", action.getText().toString());
        action.performClick();
        Intent started = app().getNextStartedActivity();
        assertEquals(EmbedVideoActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("embed_code").contains("https://www.youtube.com/embed/YtStubVid02?rel=0"));
    }

    @Test
    public void textPageWithImageHeaderAndNoLinkHidesTheButton() {
        // An image header shows once its drawable has loaded; the video player is hidden, and with
        // no link the action button is GONE.
        MainFragment main = launchToMain();
        MediaDetailFragment page = tab(main, 15);
        ImageView header = find(page, R.id.media_header_imageview);
        runUntil(() -> header.getDrawable() != null);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(View.GONE, find(page, R.id.header_videoplayer).getVisibility());
        assertEquals(View.GONE, find(page, R.id.media_action_button).getVisibility());
        WebView body = find(page, R.id.media_content_webview);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>Today we are a family of hundreds.</p>"));
    }

    @Test
    public void galleryListImageGridFullSizePagerAndShare() {
        // Two galleries are listed, and the detail page must share the very Bitmap objects the
        // grid already loaded instead of loading them again.
        MainFragment main = launchToMain();
        MainActivity activity = activity(main);
        Fragment photos = tab(main, 16);
        RecyclerView galleries = find(photos, R.id.gallery_recyclerview);
        assertEquals(2, galleries.getAdapter().getItemCount());
        assertEquals("Summer Picnic", text(row(galleries, 1), R.id.title));
        // Each row shows only the image view of its icon type.
        assertEquals(View.INVISIBLE, row(galleries, 0).findViewById(R.id.artwork).getVisibility());
        assertEquals(View.INVISIBLE, row(galleries, 1).findViewById(R.id.icon).getVisibility());

        row(galleries, 0).performClick();
        GalleryFragment gallery = content(activity);
        assertEquals("Easter Sunday", text(gallery.getView(), R.id.gallery_title_textview));
        AdapterView<?> grid = find(gallery, R.id.gallery_gridview);
        assertEquals(3, grid.getCount());
        // All three grid images must have loaded before the tap, so the detail pager can be handed
        // real bitmaps.
        runUntil(() -> gallery.getAdapter().getItem(0).getImage() != null
                && gallery.getAdapter().getItem(1).getImage() != null
                && gallery.getAdapter().getItem(2).getImage() != null);

        click(grid, 1);
        // An image that loads before the detail page has its view.
        gallery.onImageLoad(gallery.getAdapter().getItem(0).getImage(), 0);
        GalleryDetailFragment detail = content(activity);
        ViewPager pager = find(detail, R.id.gallery_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The detail pager opens on the tapped image, index 1, not on the first.
        assertEquals(1, pager.getCurrentItem());
        assertSame(gallery.getAdapter().getItem(1).getImage(), detail.getDetailAdapter().getBitmaps().get(1));

        forgetStarts();
        // The options menu is rebuilt and settled so the share item exists on the toolbar before
        // it is invoked.
        activity.invalidateOptionsMenu();
        settle();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_share));
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        // Share goes through a chooser wrapping an ACTION_SEND intent whose stream is a content
        // URI from the app's file provider authority.
        Intent chooser = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.zalnetra.zalnetra.fileprovider", uri.getAuthority());
    }

    @Test
    public void galleryPagesRecreatedByTheSystemLeadBackToTheMainScreen() {
        // After the activity is recreated both from a gallery tab and from an opened gallery, the
        // main screen must come back with all 28 pages.
        ActivityController<MainActivity> controller = AppDriver.launch(null);
        MainFragment main = AppDriver.mainScreen(controller.get());
        tab(main, 16);
        controller.recreate();
        main = AppDriver.mainScreen(controller.get());

        row(find(tab(main, 16), R.id.gallery_recyclerview), 0).performClick();
        assertTrue(content(controller.get()) instanceof GalleryFragment);
        controller.recreate();
        assertEquals(28, AppDriver.mainScreen(controller.get()).getMainPagerAdapter().getCount());
    }

    @Test
    public void announcementsListOpenMarksReadAndSwipeIgnoresWithTheBadgeUpdated() {
        // Announcements 5001 to 5003 start unread and unignored, so the badge on tab 17 shows 3.
        MainFragment main = launchToMain();
        Fragment announcements = tab(main, 17);
        RecyclerView rows = find(announcements, R.id.announce_recycler);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Youth Retreat", text(row(rows, 1), R.id.title));
        assertEquals("3", badge(main).getText().toString());

        // Swiping row 1 removes it from the list and stores its ID, 5002, as ignored, which drops
        // the badge to 2.
        swipe(rows, 1);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(Collections.singleton("5002"), PreferenceUtils.getAnnounceIgnores(main.getContext()));
        assertEquals("2", badge(main).getText().toString());

        // After the swipe, row 0 is still announcement 5001; opening it records that ID as read.
        row(rows, 0).performClick();
        MediaDetailFragment page = content(activity(main));
        assertEquals("Easter Service Times", text(page.getView(), R.id.media_title_textview));
        assertEquals(Collections.singleton("5001"), PreferenceUtils.getReadAnnounce(main.getContext()));
    }

    @Test
    public void audioPodcastOpensThePlayerWithTheServiceAndPlayPauseState() {
        // Picking an episode opens the player page and starts AudioPlayerService with the episode
        // URL; the pause button stays hidden until playback starts.
        MainFragment main = launchToMain();
        Fragment podcast = tab(main, 18);
        AdapterView<?> episodes = find(podcast, R.id.audio_podcast_listview);
        assertEquals(Arrays.asList("Hope That Lasts", "Walking Together"), items(episodes));

        forgetStarts();
        click(episodes, 0);
        AudioPlayerFragment player = content(activity(main));
        Intent service = app().getNextStartedService();
        assertEquals(AudioPlayerService.class.getName(), service.getComponent().getClassName());
        assertEquals(base() + "/files/tone.wav", service.getStringExtra("url_extra"));
        assertEquals(View.GONE, find(player, R.id.audio_pause_button).getVisibility());
        assertPlayPauseFollowBroadcasts(player);

        // Back on the list, each episode shows once.
        activity(main).onBackPressed();
        settle();
        // Returning from the player rebuilds the list; it must still hold 2 episodes, not a
        // doubled set.
        assertEquals(2, ((AdapterView<?>) find(tab(main, 18), R.id.audio_podcast_listview)).getCount());
    }

    @Test
    public void audioServiceRunsEachCommandOnceEndsNotPlayingAndStopsAfterARestartWithoutIntent() {
        // ShadowMediaPlayer is told the URL is a 60,000 ms track with no preparation delay, so
        // playback can start and be sought within the test.
        android.content.Context context = RuntimeEnvironment.getApplication();
        String url = AppDriver.server().baseUrl() + "/files/tone.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent start = new Intent(context, AudioPlayerService.class).putExtra("url_extra", url);
        ServiceController<AudioPlayerService> service = Robolectric.buildService(AudioPlayerService.class, start).create().startCommand(0, 1);
        settle();
        // Started again while it runs, as a second tap on play does.
        service.startCommand(0, 2);
        settle();
        assertTrue(AudioPlayerService.isPlaying);

        // broadcasts() counts every pause_playing sent so far, so the check compares the count
        // before and after the pause command.
        int pauses = broadcasts("pause_playing");
        context.sendBroadcast(new Intent("pause"));
        settle();
        assertEquals(pauses + 1, broadcasts("pause_playing"));
        assertFalse(AudioPlayerService.isPlaying);

        // Played to the end.
        context.sendBroadcast(new Intent("seek_audio").putExtra("play_progress", 59_800));
        context.sendBroadcast(new Intent("play"));
        settle();
        assertTrue(broadcasts("complete_Action") > 0);
        assertFalse(AudioPlayerService.isPlaying);
        service.destroy();

        // Restarted by the system without its intent: the start fails and the service stops.
        ServiceController<AudioPlayerService> restarted = Robolectric.buildService(AudioPlayerService.class).create();
        // onStartCommand is called with a null intent, as after a system restart; once the service
        // is destroyed, serviceRunning must be false.
        restarted.get().onStartCommand(null, 0, 1);
        restarted.destroy();
        assertFalse(AudioPlayerService.serviceRunning);
    }

    @Test
    public void videoPodcastTapPlaysInVideoActivity() {
        // Tapping episode 1 starts VideoActivity with the video URL as url_extra, with no page
        // added inside the main screen.
        MainFragment main = launchToMain();
        Fragment podcast = tab(main, 19);
        AdapterView<?> episodes = find(podcast, R.id.video_podcast_listview);
        assertEquals(2, episodes.getCount());
        forgetStarts();
        click(episodes, 1);
        Intent started = app().getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(base() + "/files/video.mp4", started.getStringExtra("url_extra"));
    }

    @Test
    public void horizontalTabLabelMovesThePager() {
        // Tab 25 has one text label per sub-page; clicking the second label, Belong, must move the
        // pager to index 1, a media page.
        MainFragment main = launchToMain();
        HorizontalTabFragment tabs = tab(main, 25);
        ViewGroup labels = find(tabs, R.id.horizontal_textview_container);
        assertEquals(2, labels.getChildCount());
        assertEquals("Belong", ((TextView) labels.getChildAt(1)).getText().toString());
        ViewPager pager = find(tabs, R.id.horizontal_tab_view_pager);
        BrowserFragment visit = (BrowserFragment) page(tabs, pager, 0);
        assertEquals(base() + "/files/page.html?for=plan-a-visit", shadowOf(visit.getWebView()).getLastLoadedUrl());

        labels.getChildAt(1).performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page(tabs, pager, 1) instanceof MediaDetailFragment);
    }

    @Test
    public void verticalTabRowOpensItsPage() {
        // Row 0 has a colour and no image, and row 1 an image and no colour; each holder is
        // rebound to the other row's data.
        MainFragment main = launchToMain();
        VerticalTabFragment tabs = tab(main, 26);
        RecyclerView rows = find(tabs, R.id.vertical_tab_recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());

        // A holder bound again to a tab without colour or image drops the ones it showed.
        RecyclerView.ViewHolder coloured = rows.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder pictured = rows.findViewHolderForAdapterPosition(1);
        ImageView picture = (ImageView) pictured.itemView.findViewById(R.id.vertical_tab_item_imageview);
        // The picture must have loaded first, so that clearing it on rebind can be observed.
        runUntil(() -> picture.getDrawable() != null);
        bind(rows, coloured, 1);
        bind(rows, pictured, 0);
        // The holder rebound to the colourless tab falls back to colorPrimary as background, and
        // the one rebound to the imageless tab has its drawable removed.
        assertEquals(main.getResources().getColor(R.color.colorPrimary),
                ((ColorDrawable) coloured.itemView.findViewById(R.id.vertical_tab_item_imageview).getBackground()).getColor());
        assertNull(picture.getDrawable());

        // Tapping the title of a vertical tab row opens that tab's page in the main content.
        TextView title = (TextView) pictured.itemView.findViewById(R.id.vertical_tab_title_textview);
        assertEquals("Library", title.getText().toString());
        title.performClick();
        BrowserFragment page = content(activity(main));
        assertEquals(base() + "/files/page.html?for=library", shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void embeddedYouTubeAndVimeoPdfAndUnknownPages() {
        // A YouTube embed cues the ID parsed from its iframe and hides the Vimeo layout, while a
        // Vimeo embed hides the YouTube fragment and resolves its file through a
        // /video/<id>/config request.
        MainFragment main = launchToMain();
        VideoFragment youtube = tab(main, 2);
        YouTubePlayerSupportFragment youtubePlayer =
                (YouTubePlayerSupportFragment) youtube.getChildFragmentManager().findFragmentById(R.id.youtube_fragment);
        assertEquals("YtStubVid01", youtubePlayer.getPlayer().getCuedVideoId());
        assertEquals(View.GONE, find(youtube, R.id.vimeo_layout).getVisibility());

        VideoFragment vimeo = tab(main, 3);
        JCVideoPlayer vimeoPlayer = find(vimeo, R.id.vimeo_player);
        runUntil(() -> vimeoPlayer.getUrl() != null);
        assertEquals(base() + "/files/video.mp4", vimeoPlayer.getUrl());
        assertTrue(vimeo.getChildFragmentManager().findFragmentById(R.id.youtube_fragment).isHidden());
        assertTrue(AppDriver.server().requests().contains("/video/200000002/config"));

        // A PDF button loads the file's address through an embedded document viewer URL rather
        // than loading the file directly.
        PdfReaderFragment pdf = tab(main, 4);
        WebView pdfView = find(pdf, R.id.pdf_web_view);
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + base() + "/files/bulletin.pdf",
                shadowOf(pdfView).getLastLoadedUrl());

        // Tab 27's button matches no page type, so it gets a stub page showing its text.
        StubFragment stub = tab(main, 27);
        assertEquals(View.VISIBLE, find(stub, R.id.stub_textview).getVisibility());
    }

    @Test
    public void chapterLeftBeforeItsAnswerCrashesNothing() throws Exception {
        // The chapter list must have loaded before the server starts failing, so only the reader's
        // request fails; the test passes if nothing throws.
        MainFragment main = launchToMain();
        MainActivity activity = activity(main);
        click(find(tab(main, 11), R.id.bible_listview), 0);
        AdapterView<?> chapters = find(content(activity), R.id.chapter_listview);
        runUntil(() -> chapters.getAdapter() != null);
        AppDriver.withServerFailing(() -> {
            // The reader goes back before its request fails.
            click(chapters, 0);
            // The reader is popped at once, so the failed answer arrives after its fragment is
            // gone; the sleep lets the background request fail, and settle delivers the result.
            activity.getSupportFragmentManager().popBackStackImmediate();
            Thread.sleep(300);
            settle();
        });
    }

    @Test
    public void headerVideoFailingAfterTheAppClosedCrashesNothing() throws Exception {
        // Page 14 has a header video, so selecting it sends that request; the activity is
        // destroyed before the failing answer returns, and crashesDuring must report no crashes.
        ActivityController<MainActivity> controller = AppDriver.launch(null);
        MainFragment main = AppDriver.mainScreen(controller.get());
        AppDriver.withServerFailing(() -> assertEquals(Collections.emptyList(), AppDriver.crashesDuring(() -> {
            // The page's header video request goes out, and the app closes before its answer.
            main.getViewPager().setCurrentItem(14);
            controller.pause().stop().destroy();
            Thread.sleep(300);
            settle();
        })));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void factoryPicksThePageByIdTypeAndContent() {
        // The page type follows the embed code, the file, the URL and the button ID: a YouTube
        // iframe gives video, a .pdf file gives the PDF reader, an empty file with a URL gives a
        // browser, an empty URL gives a stub, ID 19 gives the sermon cloud, and ID 15 gives a
        // stub.
        assertTrue(FragmentFactory.createFragment(button(null, "<iframe src=\"https://www.youtube.com/embed/x\">", "f", "u")) instanceof VideoFragment);
        assertTrue(FragmentFactory.createFragment(button("0", "", "f.pdf", "u")) instanceof PdfReaderFragment);
        assertTrue(FragmentFactory.createFragment(button("0", "", "", "u")) instanceof BrowserFragment);
        assertTrue(FragmentFactory.createFragment(button("0", null, null, "")) instanceof StubFragment);
        assertTrue(FragmentFactory.createFragment(button("19", null, null, "u")) instanceof SermonCloudFragment);
        assertTrue(FragmentFactory.createFragment(button("15", null, null, "u")) instanceof StubFragment);

        // ID 4 is a group button: list and grid give their own pages, and any other viewType falls
        // to a stub.
        Button group = button("4", null, null, null);
        group.viewType = "list";
        assertTrue(FragmentFactory.createFragment(group) instanceof GroupListFragment);
        group.viewType = "grid";
        assertTrue(FragmentFactory.createFragment(group) instanceof GroupGridFragment);
        group.viewType = "carousel";
        assertTrue(FragmentFactory.createFragment(group) instanceof StubFragment);

        // ID 31 holds sub-tabs; only horizontal and vertical tabType have a page, and an empty tab
        // list is enough to build one.
        Button tabs = button("31", null, null, null);
        tabs.tabs = Collections.<Tab>emptyList();
        tabs.tabType = "horizontal";
        assertTrue(FragmentFactory.createFragment(tabs) instanceof HorizontalTabFragment);
        tabs.tabType = "vertical";
        assertTrue(FragmentFactory.createFragment(tabs) instanceof VerticalTabFragment);
        tabs.tabType = "diagonal";
        assertTrue(FragmentFactory.createFragment(tabs) instanceof StubFragment);

        // Announcements follow the same order of checks: a PDF file, then a URL, then a stub when
        // both are missing, while a video embed code wins over all of them.
        Announcement announcement = new Announcement();
        announcement.embedCode = "";
        announcement.file = "f.pdf";
        announcement.url = "u";
        assertTrue(FragmentFactory.createMediaFragment(announcement) instanceof PdfReaderFragment);
        announcement.file = "";
        assertTrue(FragmentFactory.createMediaFragment(announcement) instanceof BrowserFragment);
        announcement.url = null;
        assertTrue(FragmentFactory.createMediaFragment(announcement) instanceof StubFragment);
        announcement.embedCode = "<iframe src=\"https://player.vimeo.com/video/1\">";
        assertTrue(FragmentFactory.createMediaFragment(announcement) instanceof VideoFragment);
    }

    @Test
    public void videoIdHtmlAndColourTextRules() {
        // The video ID is the path segment after embed/ or video/, ending at the query or the
        // closing quote, so a later URL inside the query is not taken.
        assertEquals("YtStubVid01", VideoUtils.parseVideoId("<iframe src=\"https://www.youtube.com/embed/YtStubVid01?rel=0\" width=\"560\">"));
        assertEquals("YtStubVid01", VideoUtils.parseVideoId("<iframe src=\"https://www.youtube.com/embed/YtStubVid01?origin=https://church.example/a\">"));
        assertEquals("200000002", VideoUtils.parseVideoId("<iframe src=\"https://player.vimeo.com/video/200000002\" width=\"640\">"));
        // Tags are removed with their attributes while entities such as &amp; stay encoded; null
        // gives an empty string.
        assertEquals("Hi &amp; bye", HtmlUtils.removeHtmlTags("<p class=\"x\">Hi<br/> &amp; bye</p>"));
        assertEquals("", HtmlUtils.removeHtmlTags(null));
        // A # is added only when the colour code lacks one.
        assertEquals("#3949AB", ColorUtils.addSharpToColorCode("3949AB"));
        assertEquals("#00897B", ColorUtils.addSharpToColorCode("#00897B"));
    }

    @Test
    public void dateNamesStayInsideTheirArrays() {
        // Months are indexed 0 to 11 and days 1 to 7, starting with Sunday as 1; any index outside
        // the array gives Err instead of throwing.
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertEquals("Jan", DateUtils.getMonth(context, 0));
        assertEquals("Dec", DateUtils.getMonth(context, 11));
        assertEquals("Err", DateUtils.getMonth(context, 12));
        assertEquals("Err", DateUtils.getMonth(context, -1));
        assertEquals("Sun", DateUtils.getShortDayName(context, 1));
        assertEquals("Sat", DateUtils.getShortDayName(context, 7));
        assertEquals("Err", DateUtils.getShortDayName(context, 0));
        assertEquals("Saturday", DateUtils.getDayName(context, 7));
        assertEquals("Err", DateUtils.getDayName(context, 0));
    }

    @Test
    public void badgeCountsAnnouncementsNeitherReadNorIgnored() {
        MainFragment main = launchToMain();
        android.content.Context context = main.getContext();
        // Of announcements 5001 to 5003, 5002 is read and 5001 is ignored, so only 5003 counts and
        // the badge shows 1; the unknown IDs 4000 and 9999 add nothing.
        PreferenceUtils.putReadAnnounce(context, new HashSet<>(Arrays.asList("5002", "4000")));
        PreferenceUtils.putAnnounceIgnores(context, new HashSet<>(Arrays.asList("5001", "9999")));
        main.updateAnnounceTab();
        assertEquals("1", badge(main).getText().toString());
        assertEquals(View.VISIBLE, badge(main).getVisibility());

        // With 5002 read and 5001 and 5003 ignored, the count is 0, and the badge is hidden rather
        // than showing 0.
        PreferenceUtils.putAnnounceIgnores(context, new HashSet<>(Arrays.asList("5001", "5003")));
        main.updateAnnounceTab();
        assertEquals(View.INVISIBLE, badge(main).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    private static String base() {
        // Host and port come from the bulletin.server system property, matching the addresses the
        // app is expected to load.
        return "http://" + System.getProperty("bulletin.server");
    }

    private static MainActivity activity(MainFragment main) {
        return (MainActivity) main.getActivity();
    }

    /**
     * Robolectric's shadow of the application, which records started activities, started services
     * and sent broadcasts.
     */
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Empties both queues of started intents, so the next getNextStarted call returns only what
     * the following tap starts; it has to run before that tap.
     */
    private static void forgetStarts() {
        while (app().getNextStartedActivity() != null) { }
        while (app().getNextStartedService() != null) { }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Fragment fragment, int id) {
        return (T) fragment.getView().findViewById(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Settles first so the RecyclerView has laid out its rows; a position not laid out has no
     * holder and fails here.
     */
    private static View row(RecyclerView list, int position) {
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Builds the row's view from the adapter and fires the list's item-click listener with its
     * position and ID, without the row needing to be on screen.
     */
    private static void click(AdapterView<?> list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
    }

    /**
     * Collects each adapter item in order, so the list can be compared with Arrays.asList.
     */
    private static java.util.List<Object> items(AdapterView<?> list) {
        java.util.List<Object> items = new java.util.ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) items.add(list.getItemAtPosition(i));
        return items;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(Fragment parent, ViewPager pager, int i) {
        pager.setCurrentItem(i, false);
        settle();
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f != null && ("android:switcher:" + pager.getId() + ":" + i).equals(f.getTag())) return (T) f;
        }
        throw new AssertionError("no page " + i);
    }

    private static TextView badge(MainFragment main) {
        // The badge is the red-dot view inside tab 17's custom view in the activity's TabLayout.
        TabLayout tabs = (TabLayout) main.getActivity().findViewById(R.id.tab_layout);
        return (TextView) tabs.getTabAt(17).getCustomView().findViewById(R.id.announce_tab_red_dot);
    }

    /**
     * Each call takes one started activity from the queue, so callers drain it with forgetStarts
     * first and check the intents in tap order.
     */
    private static void assertStarts(Fragment fragment, int id, String action, String data) {
        fragment.getView().findViewById(id).performClick();
        settle();
        Intent started = app().getNextStartedActivity();
        assertEquals(action, started.getAction());
        assertEquals(data, started.getData().toString());
    }

    /**
     * Sends start_playing and then pause_playing to the whole app, expecting pause and play to
     * swap visibility each time, with pause visible only while playing.
     */
    private static void assertPlayPauseFollowBroadcasts(Fragment fragment) {
        View play = find(fragment, R.id.audio_play_button);
        View pause = find(fragment, R.id.audio_pause_button);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("start_playing"));
        settle();
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals(View.GONE, play.getVisibility());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("pause_playing"));
        settle();
        assertEquals(View.GONE, pause.getVisibility());
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    /** A finger drag across the row, as the swipe-to-dismiss gesture is made. */
    private static void swipe(RecyclerView list, int position) {
        // Moves from x 5 to x 305 in ten 30-pixel steps, 10 ms apart, along the row's vertical
        // centre; the second settle lets work queued during the first one finish too.
        View item = row(list, position);
        float y = item.getTop() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, 5 + step * 30, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 305, y, 0));
        settle();
        settle();
    }

    private static int broadcasts(String action) {
        // Counts every broadcast sent since the test began, so callers compare values read before
        // and after an action.
        return (int) app().getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).count();
    }

    /**
     * Calls onBindViewHolder directly, so an existing holder shows another position's data, as
     * when the list reuses it.
     */
    @SuppressWarnings("unchecked")
    private static void bind(RecyclerView list, RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(holder, position);
    }

    /**
     * The four given fields are set; every other Button field keeps its default.
     */
    private static Button button(String id, String embedCode, String file, String url) {
        Button button = new Button();
        button.buttonId = id;
        button.embedCode = embedCode;
        button.file = file;
        button.url = url;
        return button;
    }
}
