package com.zalnetra.bulletinplusandroid.model;

/**
 * Gson model of one row of the church's push feed. The field names are the JSON keys.
 */
public class Notification {

    /**
     * 0 announcement, 1 bulletin, 2 common push.
     */
    public int push_type;
    /**
     * The announcement id when push_type is 0.
     */
    public String item_id;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public String created_date;
    public String name;
    public String message;

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }
}
