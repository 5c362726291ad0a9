/*
 * Maps a Button from the server model to the fragment that displays it, choosing by comparing the
 * string buttonId with the constants below. The ids are not contiguous, and 15, 16 and 20 have no
 * case. Buttons with no id, or with the link id, go to createMediaFragment, which prefers embedded
 * video, then a PDF file, then a web url, and gives a StubFragment when all three are null or
 * empty. Unknown ids, a group whose viewType is neither list nor grid, and a tab whose tabType is
 * neither horizontal nor vertical also give a StubFragment.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.support.annotation.NonNull;

import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.fragment.StubFragment;
import com.zalnetra.bulletinplusandroid.retrofit.model.Announcement;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;

import timber.log.Timber;

public class FragmentFactory {

    public static final String LINK_ID = "0";
    public static final String BULLETIN_ID = "1";
    public static final String CALENDAR_ID = "2";
    public static final String REGISTRATION_ID = "3";
    public static final String GROUP_ID = "4";
    public static final String BLOG_ID = "5";
    public static final String FACEBOOK_ID = "6";
    public static final String BIBLE_ID = "7";
    public static final String BIBLE_READING_PLAN_ID = "8";
    public static final String CHURCH_INFO_ID = "9";
    public static final String TEXT_PAGE_ID = "10";
    public static final String GALLERY_LIST_ID = "11";
    public static final String ANNOUNCEMENT_ID = "12";
    public static final String AUDIO_PODCAST_ID = "13";
    public static final String VIDEO_PODCAST_ID = "14";
    public static final String TWITTER_ID = "17";
    public static final String INSTAGRAM_ID = "18";
    public static final String SERMON_CLOUD_ID = "19";
    public static final String SERMON_NOTES_ID = "21";
    public static final String ONLINE_FORM_ID = "22";

    public static final String TAB_ID = "31";

    /**
     * buttonId is null-checked first because equals is called on it. A group button needs a
     * non-null viewType and a tab button a non-null tabType, since equals is called on those too.
     * Example: id "4" with viewType "grid" gives GroupGridFragment, "31" with tabType "vertical"
     * gives VerticalTabFragment, and "15" is logged and gives StubFragment.
     */
    @NonNull
    public static BaseFragment createFragment(Button button) {
        if (button.buttonId == null) {
            return createMediaFragment(button);
        }

        if (button.buttonId.equals(LINK_ID)) {
            return createMediaFragment(button);
        } else if (button.buttonId.equals(BULLETIN_ID)) {
            // The bulletin id reads bulletinUrl; every other url-based case below reads url.
            return BrowserFragment.newInstance(button.bulletinUrl);
        } else if (button.buttonId.equals(CALENDAR_ID)) {
            return BrowserFragment.newInstance(button.url);
        } else if (button.buttonId.equals(REGISTRATION_ID)) {
            return BrowserFragment.newInstance(button.url);
        } else if (button.buttonId.equals(GROUP_ID)) {
            if (button.viewType.equals("list")) {
                return GroupListFragment.newInstance(button);
            } else if (button.viewType.equals("grid")) {
                return GroupGridFragment.Companion.newInstance(button);
            }
            return new StubFragment();
        } else if (button.buttonId.equals(BLOG_ID)) {
            return BlogFragment.newInstance(button);
        } else if (button.buttonId.equals(FACEBOOK_ID)) {
            return BrowserFragment.newInstance(button.url);
        } else if (button.buttonId.equals(BIBLE_ID)) {
            return BibleFragment.newInstance(button);
        } else if (button.buttonId.equals(BIBLE_READING_PLAN_ID)) {
            return BibleReadingPlanFragment.newInstance(button);
        } else if (button.buttonId.equals(CHURCH_INFO_ID)) {
            return ChurchInfoFragment.newInstance(button);
        } else if (button.buttonId.equals(TEXT_PAGE_ID)) {
            return MediaDetailFragment.newInstance(button);
        } else if (button.buttonId.equals(GALLERY_LIST_ID)) {
            return GalleryListFragment.newInstance(button);
        } else if (button.buttonId.equals(ANNOUNCEMENT_ID)) {
            return AnnouncementFragment.newInstance(button);
        } else if (button.buttonId.equals(AUDIO_PODCAST_ID)) {
            return AudioPodcastFragment.newInstance(button);
        } else if (button.buttonId.equals(VIDEO_PODCAST_ID)) {
            return VideoPodcastFragment.newInstance(button);
        } else if (button.buttonId.equals(TWITTER_ID)) {
            return BrowserFragment.newInstance(button.url);
        } else if (button.buttonId.equals(INSTAGRAM_ID)) {
            return BrowserFragment.newInstance(button.url);
        } else if (button.buttonId.equals(SERMON_CLOUD_ID)) {
            // SermonCloudFragment gets only the url string, like the browser cases.
            return SermonCloudFragment.newInstance(button.url);
        } else if (button.buttonId.equals(SERMON_NOTES_ID)) {
            return BrowserFragment.newInstance(button.url);
        } else if (button.buttonId.equals(ONLINE_FORM_ID)) {
            return BrowserFragment.newInstance(button.url);
        } else {
            // Logged for every id not matched above, the tab id included.
            Timber.d("TabWithContentList ID %s", button.buttonId);
            if (button.buttonId.equals(TAB_ID)) {
                if (button.tabType.equals("horizontal")) {
                    return HorizontalTabFragment.Companion.newInstance(button);
                } else if (button.tabType.equals("vertical")) {
                    return VerticalTabFragment.Companion.newInstance(button);
                }
            }
        }
        // Reached by unmatched ids and by tab buttons with any other tabType.
        return new StubFragment();
    }

    @NonNull
    public static BaseFragment createMediaFragment(Button button) {
        if (button.embedCode != null && !button.embedCode.equals("")) {
            return VideoFragment.newInstance(button);
        }
        else if (button.file != null && !button.file.equals("")) {
            return PdfReaderFragment.newInstance(button);
        }
        else if (button.url != null && !button.url.equals("")) {
            return BrowserFragment.newInstance(button.url);
        } else {
            return new StubFragment();
        }
    }

    @NonNull
    public static BaseFragment createMediaFragment(Announcement announcement) {
        if (announcement.embedCode != null && !announcement.embedCode.equals("")) {
            return VideoFragment.newInstance(announcement);
        }
        else if (announcement.file != null && !announcement.file.equals("")) {
            return PdfReaderFragment.newInstance(announcement);
        }
        else if (announcement.url != null && !announcement.url.equals("")) {
            return BrowserFragment.newInstance(announcement.url);
        } else {
            return new StubFragment();
        }
    }
}
