/*
 * Stores and looks up the local file path saved for a picture url in the PicUrl table, opening and
 * closing the shared database around each call.
 */
package com.valnorix.giftbook.dao;

import static com.valnorix.giftbook.dao.DBConast.PICURL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valnorix.giftbook.MyApplication;

public class PicPathDao {


    public PicPathDao() {
        DatabaseManager.initializeInstance(new DatabaseHelper(MyApplication.getMyApplication()));
    }

    //插入
    public void insertPicPath(String picUrl, String localPath) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // When no database comes back, the insert is skipped but the close below still runs.
        if (db != null){
            ContentValues contentValues = new ContentValues();
            contentValues.put("picurl", picUrl);
            contentValues.put("localpath", localPath);
            // With both values null, SQLite still inserts a row and writes NULL into picurl.
            db.insert(PICURL, "picurl", contentValues);
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    //查询picurl对应路径
    public String findpath(String picurl) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // A null picurl becomes the text "null" in the query.
        Cursor cursor = db.query(PICURL, null, "picurl=? ", new String[]{String.valueOf(picurl)}, null, null, null);
        // Only the first matching row is read; with duplicate urls, the query does not fix which
        // row comes first.
        if (cursor != null && cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex("localpath"));
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
            return path;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
            // null means no path is stored for this url.
            return null;
        }
    }
}
