/*
 * Loads the region table from an asset once into two parallel static lists, then answers lookups
 * by parent id or by level against them. RegionDAO stores the application Context in appContext
 * and calls load before every find, so find only runs once the lists exist. openDatabase loads
 * only if a Context was already stored. load and find are both synchronized on the class, and rows
 * is assigned last, so a non-null rows means names is filled too.
 */
package com.brirevan.jucaiwallet.widget.pickerview.dao;

import android.content.Context;

import com.brirevan.jucaiwallet.widget.pickerview.info.RegionInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区数据：assets/region.txt（每行 id,parentId,level,name）读入内存，只读一次
 */
public class DBManager {

    private static final String ASSET_NAME = "region.txt";

    /** 由RegionDAO的调用记下的应用Context */
    static Context appContext;

    /** 每项为 {id, parentId, level}，名称在names的同一下标 */
    private static List<int[]> rows;
    private static List<String> names;

    public DBManager() {
    }

    /**
     * 读入省市区数据；还没有Context时不做任何事，等RegionDAO第一次查询时再读
     */
    public void openDatabase() {
        if (appContext != null) {
            load(appContext);
        }
    }

    static synchronized void load(Context context) {
        // rows doubles as the loaded flag; once it is set, later calls return at once.
        if (rows != null) {
            return;
        }
        List<int[]> newRows = new ArrayList<>();
        List<String> newNames = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ASSET_NAME), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                // A limit of 4 keeps any commas inside the name: "5,1,2,A,B" gives id 5, parent 1,
                // level 2 and name "A,B". A line with fewer than four fields, or with a
                // non-numeric number field, throws out of load.
                String[] fields = line.split(",", 4);
                newRows.add(new int[]{Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), Integer.parseInt(fields[2])});
                newNames.add(fields[3]);
            }
        } catch (IOException e) {
            throw new RuntimeException("读取省市区数据失败", e);
        }
        // The lists are assigned only after the whole file has parsed, so a failed read leaves
        // rows null and the next call reads the file again.
        names = newNames;
        rows = newRows;
    }

    /**
     * 第column列（1为上级id，2为级别）等于value的各项
     */
    static synchronized ArrayList<RegionInfo> find(int column, int value) {
        ArrayList<RegionInfo> list = new ArrayList<>();
        // A linear scan over every row, so the result keeps file order. find relies on load having
        // run first, since rows is null until then.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i)[column] == value) {
                list.add(new RegionInfo(rows.get(i)[0], names.get(i)));
            }
        }
        return list;
    }
}
