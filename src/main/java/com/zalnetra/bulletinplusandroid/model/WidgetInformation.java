/*
 * Read-only holder tying a widget id to a church id and church icon string; the constructor sets
 * all three and only getters follow, so values never change afterward.
 */
package com.zalnetra.bulletinplusandroid.model;

public class WidgetInformation {
    private int mWidgetId;
    private String mChurchId;
    private String mChurchIcon;

    public WidgetInformation(int widgetId, String churchId, String churchIcon) {

        this.mWidgetId = widgetId;
        this.mChurchId = churchId;
        this.mChurchIcon = churchIcon;
    }

    public int getWidgetId() {
        return mWidgetId;
    }

    public String getChurchId() {
        return mChurchId;
    }

    public String getChurchIcon() {
        return mChurchIcon;
    }
}
