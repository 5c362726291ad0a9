/*
 * Callback delivering a loaded bitmap together with its owning list item.
 */
package com.zalnetra.bulletinplusandroid.model;

import android.graphics.Bitmap;

public interface AnnounceIconLoadListener {
    void onImageLoad(Bitmap bitmap, CommonListItem item);
}
