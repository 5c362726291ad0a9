/*
 * Callback invoked with a timestamp already parsed into a long.
 */
package com.zalnetra.bulletinplusandroid.model;

public interface NewTimestampHandler {
    void onTimestampReceived(long parsedTime);
}
