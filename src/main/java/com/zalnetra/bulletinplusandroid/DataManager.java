/*
 * Holds app-wide state for the selected church: the cached general content, widget records, a
 * church-information button and a hint flag. saveGeneralContentToLocalStorage deletes the previous
 * rows, then writes one SQLite row per button, pairing the button's Gson JSON with the PNG bytes
 * of the bottom icon at the same index. loadGeneralContentFromLocalStorage reads those rows back
 * into a new GeneralContent. A successful save or any load replaces the in-memory copy returned by
 * getGeneralContent. The church id, and the data that clearChurchData removes, live in preferences
 * through PreferenceUtils.
 */
package com.zalnetra.bulletinplusandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.zalnetra.bulletinplusandroid.db.MainDatabaseHelper;
import com.zalnetra.bulletinplusandroid.model.WidgetInformation;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.retrofit.model.ChurchData;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataManager {

  private Context mContext;

  /**
   * Kept in memory only; these records are never written to the database.
   */
  private List<WidgetInformation> mWidgetInfo;

  /**
   * Starts false and changes only through setHintDisplayed; it is not persisted.
   */
  private boolean mHintDisplayed = false;

  private Button mChurchInformation;

  /**
   * Null until a save with matching counts or a load has run.
   */
  private GeneralContent mGeneralContent;

  public DataManager(Context context) {
    mContext = context;
    mWidgetInfo = new ArrayList<>();
  }

  @Nullable
  public String getChurchId() {
    return PreferenceUtils.getChurchID(mContext);
  }

  public Context getContext() {
    return mContext;
  }

  public void saveGeneralContentToLocalStorage(@NonNull GeneralContent generalContent) {
    // Buttons and icons are paired by index, so any difference in count skips the whole save and
    // leaves both the table and the cached content unchanged; for example, 4 buttons with 3 icons
    // writes nothing.
    if (generalContent.getChurchData().buttons.size() == generalContent.getBottomIcons().size()) {
      mGeneralContent = generalContent;

      MainDatabaseHelper helper = new MainDatabaseHelper(mContext);
      SQLiteDatabase db = helper.getWritableDatabase();

      // Old rows are cleared first so the table holds only this content; without this step a load
      // would return old and new buttons together.
      db.execSQL(MainDatabaseHelper.Companion.getDELETE_TABLE_CONTENT_SCRIPT());

      for (int i = 0; i < generalContent.getChurchData().buttons.size(); i++) {
        Gson gson = new Gson();
        String json = gson.toJson(generalContent.getChurchData().buttons.get(i));
        Bitmap bitmap = generalContent.getBottomIcons().get(i);

        ContentValues values = new ContentValues();
        values.put(MainDatabaseHelper.Companion.getCONFIG_COLUMN(), json);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality is ignored for PNG, which is lossless, so the stored icon decodes back to the
        // same pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        values.put(MainDatabaseHelper.Companion.getIMAGE_COLUMN(), byteArray);

        // Rows are inserted in button order, one button and its icon per row, which is how the
        // load pairs them back up.
        db.insert(MainDatabaseHelper.Companion.getTABLE_NAME(), null, values);
      }

      db.close();
      helper.close();
    }
  }

  /**
   * Each row gives one button and its icon, so the rebuilt lists match by index in row order. The
   * result also replaces the cached content returned by getGeneralContent().
   */
  public GeneralContent loadGeneralContentFromLocalStorage() {
    MainDatabaseHelper helper = new MainDatabaseHelper(mContext);
    SQLiteDatabase db = helper.getReadableDatabase();

    Cursor cursor = db.rawQuery(MainDatabaseHelper.Companion.getSELECT_CONTENT_SCRIPT(), null);

    List<Bitmap> bottomIcons = new ArrayList<>();
    ChurchData churchData = new ChurchData();

    // An empty table gives empty lists.
    while (cursor.moveToNext()) {
      int configTextIndex = cursor.getColumnIndex(MainDatabaseHelper.Companion.getCONFIG_COLUMN());
      String configText = cursor.getString(configTextIndex);

      Gson gson = new Gson();
      Button button = gson.fromJson(configText, Button.class);

      churchData.buttons.add(button);

      int imageIndex = cursor.getColumnIndex(MainDatabaseHelper.Companion.getIMAGE_COLUMN());
      byte[] imageArray = cursor.getBlob(imageIndex);

      // decodeByteArray returns null for bytes it cannot decode, and that null would go into the
      // icon list.
      Bitmap bitmap = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);

      bottomIcons.add(bitmap);
    }

    cursor.close();
    helper.close();
    db.close();

    mGeneralContent = new GeneralContent(bottomIcons, churchData);

    return mGeneralContent;
  }

  /**
   * Before the new record is appended, earlier entries with the same widget id are removed so the
   * new record takes their place.
   */
  public void addWidgetInformation(int appWidgetId, String churchId, String churchIcon) {
    WidgetInformation info = new WidgetInformation(appWidgetId, churchId, churchIcon);

    // remove all previous widget info for the same app widget id
    for (int i = 0; i < mWidgetInfo.size(); i++) {
      if (info.getWidgetId() == mWidgetInfo.get(i).getWidgetId()) {
        mWidgetInfo.remove(i);
      }
    }
    mWidgetInfo.add(info);
  }

  public List<WidgetInformation> getWidgetInfo() {
    return mWidgetInfo;
  }

  @Nullable
  public Button getChurchInformation() {
    return mChurchInformation;
  }

  public void setChurchInformation(Button churchInformation) {
    mChurchInformation = churchInformation;
  }

  @Nullable
  public GeneralContent getGeneralContent() {
    return mGeneralContent;
  }

  /**
   * Only preference data is cleared: announcement ignores, read announcements and church data;
   * in-memory fields such as the cached content keep their values.
   */
  public void clearChurchData() {
    PreferenceUtils.clearAnnounceIgnores(mContext);
    PreferenceUtils.clearReadAnnounce(mContext);
    PreferenceUtils.clearChurchData(mContext);
  }

  public void setHintDisplayed(boolean hintDisplayed) {
    mHintDisplayed = hintDisplayed;
  }

  public boolean isHintDisplayed() {
    return mHintDisplayed;
  }
}
