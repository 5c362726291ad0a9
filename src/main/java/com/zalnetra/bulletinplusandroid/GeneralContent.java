/*
 * Pairs the church data with its bottom icons, with the icon at index i belonging to button i, in
 * the form DataManager saves and loads.
 */
package com.zalnetra.bulletinplusandroid;

import android.graphics.Bitmap;

import com.zalnetra.bulletinplusandroid.retrofit.model.ChurchData;

import java.util.List;

public class GeneralContent {

  private List<Bitmap> mBottomIcons;
  private ChurchData mChurchData;

  public GeneralContent(List<Bitmap> bottomIcons, ChurchData data) {
    mBottomIcons = bottomIcons;
    mChurchData = data;
  }

  public List<Bitmap> getBottomIcons() {
    return mBottomIcons;
  }

  public ChurchData getChurchData() {
    return mChurchData;
  }

}
