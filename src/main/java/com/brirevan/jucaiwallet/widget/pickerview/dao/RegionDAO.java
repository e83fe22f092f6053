package com.brirevan.jucaiwallet.widget.pickerview.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brirevan.jucaiwallet.widget.pickerview.info.RegionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区查询
 */
public class RegionDAO {

    /**
     * 按级别查询，level为1时是全部省份
     */
    public static List<RegionInfo> getProvencesOrCity(Context context, int level) {
        return query(context, "SELECT id, name FROM region WHERE level = ? ORDER BY id", level);
    }

    /**
     * 查询某个省下的市，或某个市下的区县
     */
    public static List<RegionInfo> getProvencesOrCityOnParent(Context context, int parentId) {
        return query(context, "SELECT id, name FROM region WHERE parent_id = ? ORDER BY id", parentId);
    }

    private static List<RegionInfo> query(Context context, String sql, int arg) {
        DBManager.appContext = context.getApplicationContext();
        String path = DBManager.getDatabaseFile(DBManager.appContext).getPath();
        ArrayList<RegionInfo> list = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        try {
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(arg)});
            while (cursor.moveToNext()) {
                list.add(new RegionInfo(cursor.getInt(0), cursor.getString(1)));
            }
            cursor.close();
        } finally {
            db.close();
        }
        return list;
    }
}
