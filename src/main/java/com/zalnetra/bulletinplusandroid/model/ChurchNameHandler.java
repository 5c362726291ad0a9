/*
 * Single-method callback invoked with a received church name.
 */
package com.zalnetra.bulletinplusandroid.model;

public interface ChurchNameHandler {
    void onNameReceived(String name);
}
