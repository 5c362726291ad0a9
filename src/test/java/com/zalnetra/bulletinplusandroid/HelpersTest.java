/*
 * Calls loaders, the calendar parser and the Retrofit service directly, outside any activity, and
 * checks what they return from the test server's data. Before each test a church ID is stored in
 * preferences. Loaders run on the test thread through loadInBackground, and service calls block
 * through blockingFirst or execute, so each assertion sees a finished result.
 */
package com.zalnetra.bulletinplusandroid;

import static com.zalnetra.bulletinplusandroid.AppDriver.server;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnetra.bulletinplusandroid.async.ChapterLoader;
import com.zalnetra.bulletinplusandroid.async.MainLoader;
import com.zalnetra.bulletinplusandroid.async.ReadingPlanLoader;
import com.zalnetra.bulletinplusandroid.calendar.CalendarReader;
import com.zalnetra.bulletinplusandroid.model.Group;
import com.zalnetra.bulletinplusandroid.model.MainContent;
import com.zalnetra.bulletinplusandroid.retrofit.BulletinService;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Helpers the app does not call yet still work against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Application context from Robolectric, set in storedChurch and handed to every loader.
     */
    private Context context;

    /**
     * Runs before each test: AppDriver.server() first, then church ID 828 is saved, so the sizes
     * and texts asserted below are those served for that church.
     */
    @Before
    public void storedChurch() {
        server();
        context = RuntimeEnvironment.getApplication();
        PreferenceUtils.putChurchID(context, "828");
    }

    /**
     * Expects 28 button configs, each with a non-null icon; entry 17 is named Announcements, and
     * getAnnounceTabPosition reports that same index.
     */
    @Test
    public void mainLoaderReadsTheButtonConfigsAndTheirIcons() {
        MainContent content = new MainLoader(context).loadInBackground();
        assertEquals(28, content.getTabConfJSonObject().size());
        assertEquals(28, content.getTabLayoutIcons().size());
        for (Object icon : content.getTabLayoutIcons()) assertNotNull(icon);
        assertEquals("Announcements", content.getTabConfJSonObject().get(17).optString("name"));
        assertEquals(17, content.getAnnounceTabPosition());
    }

    @Test
    public void chapterLoaderReadsTheChapterText() {
        String text = new ChapterLoader(context, "Psalms 2").loadInBackground();
        assertEquals("<p><b>Psalms 2</b></p><p>1 Why do the heathen rage, and the people imagine a vain thing?</p>", text);
    }

    @Test
    public void readingPlanLoaderReadsTheDaysText() {
        String text = new ReadingPlanLoader(context, "2024-03-05").loadInBackground();
        assertTrue(text, text.startsWith("<p><b>Reading for 2024-03-05: Genesis 2</b></p>"));
        assertTrue(text, text.contains("Thus the heavens and the earth were finished"));
    }

    @Test
    public void calendarReaderReadsAnEventAndFallsBackWhenKeysAreMissing() throws Exception {
        CalendarReader event = new CalendarReader("BEGIN:VEVENT\nDTSTART:20240310T093000\nDTEND:20240310T111500\n"
                + "SUMMARY:Brunch\\, then Baptism\nLOCATION:Main Hall\nEND:VEVENT");
        // GregorianCalendar months start at zero, so month 2 is March: DTSTART 20240310T093000,
        // with no zone suffix, is read as 09:30 on 10 March 2024 in the default zone.
        assertEquals(new GregorianCalendar(2024, 2, 10, 9, 30).getTimeInMillis(), event.getStart());
        assertEquals(new GregorianCalendar(2024, 2, 10, 11, 15).getTimeInMillis(), event.getEnd());
        assertEquals("Brunch, then Baptism", event.getTitle());
        assertEquals("Main Hall", event.getLocation());

        CalendarReader empty = new CalendarReader("BEGIN:VEVENT\nEND:VEVENT");
        // With none of DTSTART, DTEND, SUMMARY or LOCATION present, both times fall back to 0 and
        // both text fields to Empty.
        assertEquals(0, empty.getStart());
        assertEquals(0, empty.getEnd());
        assertEquals("Empty", empty.getTitle());
        assertEquals("Empty", empty.getLocation());

        // A time ending in "Z" is UTC, and a date without a time can't be read.
        TimeZone zone = TimeZone.getDefault();
        // The default zone is moved off UTC so that reading 16:00Z as local time would give a
        // different instant; the finally block restores it for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Denver"));
        try {
            CalendarReader utc = new CalendarReader("BEGIN:VEVENT\nDTSTART:20240310T160000Z\nDTEND:20240311\nEND:VEVENT");
            assertEquals(Instant.parse("2024-03-10T16:00:00Z").toEpochMilli(), utc.getStart());
            // A DTEND holding only a date gets the same 0 as a missing key.
            assertEquals(0, utc.getEnd());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void pushGroupsFollowDisableAndEnablePerDevice() throws Exception {
        BulletinService service = BulletinService.Creator.newBulletinService();
        // The device starts with groups 1 and 2 subscribed and group 3 not.
        assertEquals("[1:1, 2:1, 3:0]", describe(service.getPushNotificationsGroups("helpers-a").blockingFirst()));

        assertTrue(service.disablePushForGroup("helpers-a", "1").execute().isSuccessful());
        assertTrue(service.enablePushForGroup("helpers-a", "3").execute().isSuccessful());
        assertEquals("[1:0, 2:1, 3:1]", describe(service.getPushNotificationsGroups("helpers-a").blockingFirst()));
        // Changes made for helpers-a leave helpers-b at the starting subscriptions, so
        // subscription state is kept per device ID.
        assertEquals("[1:1, 2:1, 3:0]", describe(service.getPushNotificationsGroups("helpers-b").blockingFirst()));
    }

    @Test
    public void downloadFileBringsTheFileBytes() throws Exception {
        // The bulletin.server property supplies the host and port; the bytes must equal the file
        // under stubs/server/data, read relative to the working directory.
        String url = "http://" + System.getProperty("bulletin.server") + "/files/bulletin.pdf";
        byte[] body = BulletinService.Creator.newBulletinService().downloadFile(url).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/bulletin.pdf")), body);
    }

    /**
     * Writes groups as [id:subscribed, ...]: the first pair gets "[" before it and each later one
     * ", ". Groups 1 (subscribed) and 3 (not) give [1:1, 3:0]; an empty list gives just "]".
     */
    private static String describe(List<Group> groups) {
        StringBuilder text = new StringBuilder();
        for (Group group : groups) {
            text.append(text.length() == 0 ? "[" : ", ").append(group.getGroupId()).append(':').append(group.isSubscribed());
        }
        return text.append(']').toString();
    }
}
