/*
 * Public entry points for region lookups: each call records the application Context for DBManager,
 * makes sure the data is loaded, then filters by level or by parent id.
 */
package com.brirevan.jucaiwallet.widget.pickerview.dao;

import android.content.Context;

import com.brirevan.jucaiwallet.widget.pickerview.info.RegionInfo;

import java.util.List;

/**
 * 省市区查询
 */
public class RegionDAO {

    /**
     * 按级别查询，level为1时是全部省份
     */
    public static List<RegionInfo> getProvencesOrCity(Context context, int level) {
        return query(context, 2, level);
    }

    /**
     * 查询某个省下的市，或某个市下的区县
     */
    public static List<RegionInfo> getProvencesOrCityOnParent(Context context, int parentId) {
        return query(context, 1, parentId);
    }

    private static List<RegionInfo> query(Context context, int column, int value) {
        // Keeping the application Context rather than the caller's means the static field never
        // holds the caller itself, such as an Activity.
        DBManager.appContext = context.getApplicationContext();
        DBManager.load(DBManager.appContext);
        return DBManager.find(column, value);
    }
}
