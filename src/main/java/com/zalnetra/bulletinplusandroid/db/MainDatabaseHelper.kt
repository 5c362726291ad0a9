/*
 * Creates and opens the local SQLite database main_database through SQLiteOpenHelper, which calls
 * onCreate once when no database file exists yet. The companion holds the table name, the column
 * names and ready SQL strings that other code uses to clear and read the single table of image
 * blobs and config text.
 */
package com.zalnetra.bulletinplusandroid.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MainDatabaseHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(DB_CREATE_SCRIPT)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }

    companion object {
        private val DB_NAME = "main_database"
        private val DB_VERSION = 1

        val TABLE_NAME = "main_content"
        val IMAGE_COLUMN = "img"
        val CONFIG_COLUMN = "config"

        private val DB_CREATE_SCRIPT = "CREATE TABLE " + TABLE_NAME + " (_id integer primary key autoincrement, " +
                IMAGE_COLUMN + " blob not null, " +
                CONFIG_COLUMN + " text not null" + ");"
        val DELETE_TABLE_CONTENT_SCRIPT = "DELETE FROM " + TABLE_NAME
        val SELECT_CONTENT_SCRIPT = "SELECT * FROM " + TABLE_NAME

    }
}
