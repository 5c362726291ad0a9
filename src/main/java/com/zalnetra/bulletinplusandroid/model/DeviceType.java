/*
 * Enum with exactly two device kinds: phone and tablet.
 */
package com.zalnetra.bulletinplusandroid.model;

public enum DeviceType {
    PHONE,
    TABLET
}
