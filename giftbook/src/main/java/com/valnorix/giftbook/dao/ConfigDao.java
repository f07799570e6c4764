/*
 * Reads and writes rows of the Config table, each a name, num and createtime stored as text. The
 * constructor hands DatabaseManager a helper bound to the application context. Every method then
 * opens the shared database from that manager and closes it again before returning.
 */
package com.valnorix.giftbook.dao;

import static com.valnorix.giftbook.dao.DBConast.CONFIG;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valnorix.giftbook.MyApplication;
import com.valnorix.giftbook.entity.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置表dao
 */
public class ConfigDao {
    public ConfigDao() {
        DatabaseManager.initializeInstance(new DatabaseHelper(MyApplication.getMyApplication()));
    }

    public void deleteAll() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Removes every row but keeps the table.
        db.execSQL("DELETE FROM " + CONFIG);
        DatabaseManager.getInstance().closeDatabase();
    }

    //插入
    public void insertConfig(Config config) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", config.getName());
        contentValues.put("num", config.getNum());
        contentValues.put("createtime", config.getCreatetime());
        // "createtime" is the null column hack: if the values were all empty, SQLite still has one
        // column to insert as NULL.
        db.insert(CONFIG, "createtime", contentValues);
        DatabaseManager.getInstance().closeDatabase();
    }

    //更新
    public void updateConfig(Config config) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", config.getName());
        contentValues.put("num", config.getNum());
        contentValues.put("createtime", config.getCreatetime());
        // Rows are matched by createtime, so it acts as the key, and every row sharing that value
        // gets the new name and num.
        db.update(CONFIG, contentValues, "createtime = ?",
                new String[]{String.valueOf(config.getCreatetime())});
        DatabaseManager.getInstance().closeDatabase();
    }

    //按名称查询
    public List<Config> findConfig(String name) {
        List<Config> configs = new ArrayList<Config>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = db
                .rawQuery("select * from " + CONFIG + " where name = ?", new String[]{String.valueOf(name)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Config config = new Config();
                config.setName(cursor.getString(cursor.getColumnIndex("name")));
                config.setNum(cursor.getString(cursor.getColumnIndex("num")));
                config.setCreatetime(cursor.getString(cursor.getColumnIndex("createtime")));
                configs.add(config);
            }
            cursor.close();
        }
        DatabaseManager.getInstance().closeDatabase();
        // Empty when nothing matches, never null.
        return configs;
    }
}
