package com.zalnetra.bulletinplusandroid.model;

/**
 * One blog post. The content is HTML as it came in the feed.
 */
public class BlogItem {
    private String title;
    private String date;
    private String content;

    public BlogItem(String title, String date, String content) {
        this.title = title;
        this.date = date;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
