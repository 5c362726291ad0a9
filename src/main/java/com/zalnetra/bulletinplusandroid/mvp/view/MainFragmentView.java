/*
 * Contract for the main screen: implementers show church data with a list of bitmaps, or a plain
 * text message.
 */
package com.zalnetra.bulletinplusandroid.mvp.view;

import android.graphics.Bitmap;

import com.zalnetra.bulletinplusandroid.retrofit.model.ChurchData;

import java.util.List;

public interface MainFragmentView {

    void showChurchData(ChurchData churchData, List<Bitmap> icons);

    void showMessage(String message);
}
