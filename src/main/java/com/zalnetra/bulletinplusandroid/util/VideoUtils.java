package com.zalnetra.bulletinplusandroid.util;

public class VideoUtils {

    /**
     * Takes the text between the first two double quotes as a URL and returns its last path
     * segment without a query. For example, "a/b/ID?x=1" inside quotes gives "ID".
     */
    public static String parseVideoId(String videoTag) {
        int firstQuotIndex = videoTag.indexOf("\"");
        videoTag = videoTag.substring(firstQuotIndex + 1);
        // Without a second quote this is -1, and the next substring throws.
        int secondQuotIndex = videoTag.indexOf("\"");
        String videoUrl = videoTag.substring(0, secondQuotIndex);
        int lastSlashIndex = videoUrl.lastIndexOf("/");
        if (videoUrl.contains("?")) {
            // The id ends at the '?'; slashes in the query after it are not path separators.
            int endUrlIndex = videoUrl.indexOf('?');
            return videoUrl.substring(videoUrl.lastIndexOf("/", endUrlIndex) + 1, endUrlIndex);
        } else {
            return videoUrl.substring(lastSlashIndex + 1);
        }
    }
}
