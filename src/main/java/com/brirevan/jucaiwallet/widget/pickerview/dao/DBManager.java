package com.brirevan.jucaiwallet.widget.pickerview.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 省市区数据库：不存在时由assets/region.txt（每行 id,parentId,level,name）生成到应用的数据库目录
 */
public class DBManager {

    private static final String DB_NAME = "region.db";
    private static final String ASSET_NAME = "region.txt";

    /** 由RegionDAO的调用记下的应用Context */
    static Context appContext;

    public DBManager() {
    }

    /**
     * 生成省市区数据库；还没有Context时不做任何事，等RegionDAO第一次查询时再生成
     */
    public void openDatabase() {
        if (appContext != null) {
            getDatabaseFile(appContext);
        }
    }

    /**
     * 返回数据库文件，不存在则先生成
     */
    static synchronized File getDatabaseFile(Context context) {
        File file = context.getDatabasePath(DB_NAME);
        if (file.exists()) {
            return file;
        }
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            db.execSQL("CREATE TABLE region (id INTEGER PRIMARY KEY, parent_id INTEGER, level INTEGER, name TEXT)");
            SQLiteStatement insert = db.compileStatement("INSERT INTO region (id, parent_id, level, name) VALUES (?, ?, ?, ?)");
            db.beginTransaction();
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ASSET_NAME), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.length() == 0 || line.startsWith("#")) {
                        continue;
                    }
                    String[] fields = line.split(",", 4);
                    insert.bindLong(1, Long.parseLong(fields[0]));
                    insert.bindLong(2, Long.parseLong(fields[1]));
                    insert.bindLong(3, Long.parseLong(fields[2]));
                    insert.bindString(4, fields[3]);
                    insert.executeInsert();
                }
            } finally {
                reader.close();
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (IOException e) {
            throw new RuntimeException("读取省市区数据失败", e);
        } finally {
            db.close();
        }
        return file;
    }
}
