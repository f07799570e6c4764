/*
 * Opens giftbook.db at schema version 1 and, when the file is first created, makes three tables:
 * EventName for entries with year, month, day, time and name; Config for name and num settings;
 * and PicUrl for pairs of picture url and local path.
 */
package com.valnorix.giftbook.dao;

import static com.valnorix.giftbook.dao.DBConast.CONFIG;
import static com.valnorix.giftbook.dao.DBConast.EVENTNAME;
import static com.valnorix.giftbook.dao.DBConast.PICURL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 *  用来建立数据库及创建时间表
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private final String TAG = "DatabaseHelper";
    private static final String DATANAME = "giftbook.db"; //数据库名
    private static final int DATAVERSION = 1;       //数据库版本
    
    public DatabaseHelper(Context context) {
        super(context, DATANAME, null, DATAVERSION);
    }
    
    /**
     * Runs only when the database file does not exist yet, so changes to these statements reach
     * existing installs only through a version change handled in onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //生日list
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS  " + EVENTNAME + " (_id integer PRIMARY KEY AUTOINCREMENT,timetype integer,year varchar(100) ,month varchar(100), day varchar(100),time varchar(100), name varchar(100), createtime varchar(100) )");
        //配置
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS  " + CONFIG + " (_id integer PRIMARY KEY AUTOINCREMENT,name varchar(100) ,num varchar(100), createtime varchar(100) )");
        // PicUrl has no key or unique constraint, so the same picurl can be stored more than once.
        db.execSQL("create table IF NOT EXISTS " + PICURL
                + "  (picurl text,localpath text)");
        
    }

    /**
     * 删除数据库
     */
    public boolean deleteDatabase(Context context){
        // Deletes the database file by its name through the given context.
        return context.deleteDatabase(DATANAME);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
