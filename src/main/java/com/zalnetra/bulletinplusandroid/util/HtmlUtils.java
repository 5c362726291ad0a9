package com.zalnetra.bulletinplusandroid.util;

public class HtmlUtils {

    /**
     * Drops everything between '<' and the next '>', so "<p>Hi<br/></p>" gives "Hi". Entities such
     * as &amp; are left as they are. A null text gives "".
     */
    public static String removeHtmlTags(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("<[^>]*>", "");
    }
}
