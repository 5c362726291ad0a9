/*
 * Callback delivering a loaded bitmap together with its tab index.
 */
package com.zalnetra.bulletinplusandroid.model;

import android.graphics.Bitmap;

public interface SimpleLoadListener {
    void onImageLoad(Bitmap bitmap, int tabPos);
}
