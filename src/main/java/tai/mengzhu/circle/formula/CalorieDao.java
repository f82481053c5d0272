/*
 * Reads and writes a bundled SQLite database of foods, exercises, nutrition articles and
 * categories. Every public static method opens its own handle through openDatabase, runs one query
 * or change, and closes the handle before returning; openDatabase copies data.db from assets on
 * first use. The private read helpers map cursor rows into DataModel or CaloriesModel and build
 * display text such as "52千卡/100g" or "300千卡/小时". The food, motion and category methods catch
 * exceptions and return empty or partial results, while getNutritionList, searchDataModels and
 * setCollect let them reach the caller.
 */
package tai.mengzhu.circle.formula;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.CaloriesModel;
import tai.mengzhu.circle.entity.DataModel;

/**
 * 食物、运动热量及资料数据库的读写
 */

public class CalorieDao {

    /**
     * Log tag for the openDatabase messages.
     */
    private static final String TAG = "e";
    /**
     * On first use, data.db is copied from assets into the base path, and the copy is opened. An
     * existing copy is never replaced; a copy that fails partway is deleted. Each call opens a new
     * handle, which the caller closes when done.
     */
    public SQLiteDatabase openDatabase() {
        SQLiteDatabase database;
        // 注意：我的数据库文件也是放在assets资源目录下
        String path = App.getInstance().getBasePath() + "/" + "data.db";
        File file = new File(path);
        //判断文件是否存在，不存在就拷贝
        if (file.exists()) {//判断文件是否存在
            Log.d(TAG, "openDatabase: 存在数据库");
            //若存在，直接使用
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            return database;
        }
        Log.d(TAG, "openDatabase: 不存在数据库");
        //加载assets中的数据库文件
        //创建文件流向本地目录写入数据
        try (InputStream is = App.getInstance().getAssets().open("data.db");
             FileOutputStream os = new FileOutputStream(file)) {
            // Copies the asset in 1 KB chunks; read returns -1 at end of stream, which ends the
            // loop.
            byte[] bytes = new byte[1024];
            int len;
            //读取assets中的数据库文件
            while ((len = is.read(bytes)) > 0) {
                //将读取到的数据写入到data.db文件
                os.write(bytes, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Removing the partial file makes the next call attempt the copy again instead of
            // opening a truncated database.
            file.delete();
            return null;
        }
        // The recursive call now takes the exists branch and opens the freshly copied file.
        return openDatabase();
    }


    /**
     * Maps a yingyang row, with the "describe" column filling the miaoshu field. When a column is
     * absent, getColumnIndex returns -1 and that field is left unset.
     */
    private static DataModel readDataModel(Cursor cursor) {
        DataModel dataModel = new DataModel();
        int id = cursor.getColumnIndex("title");
        if (id >= 0) {
            dataModel.setTitle(cursor.getString(id));
        }
        id = cursor.getColumnIndex("img");
        if (id >= 0) {
            dataModel.setImg(cursor.getString(id));
        }
        id = cursor.getColumnIndex("content");
        if (id >= 0) {
            dataModel.setContent(cursor.getString(id));
        }
        id = cursor.getColumnIndex("describe");
        if (id >= 0) {
            dataModel.setMiaoshu(cursor.getString(id));
        }
        return dataModel;
    }

    /**
     * Maps a datamodel row, including type, the collect flag and the numeric id that setCollect
     * later uses to address the row.
     */
    private static DataModel readDataModelFull(Cursor cursor) {
        DataModel dataModel = new DataModel();
        int id = cursor.getColumnIndex("title");
        if (id >= 0) {
            dataModel.setTitle(cursor.getString(id));
        }
        id = cursor.getColumnIndex("img");
        if (id >= 0) {
            dataModel.setImg(cursor.getString(id));
        }
        id = cursor.getColumnIndex("content");
        if (id >= 0) {
            dataModel.setContent(cursor.getString(id));
        }
        id = cursor.getColumnIndex("miaoshu");
        if (id >= 0) {
            dataModel.setMiaoshu(cursor.getString(id));
        }
        id = cursor.getColumnIndex("type");
        if (id >= 0) {
            dataModel.setType(cursor.getString(id));
        }
        id = cursor.getColumnIndex("collect");
        if (id >= 0) {
            dataModel.setCollect(cursor.getInt(id));
        }
        id = cursor.getColumnIndex("id");
        if (id >= 0) {
            dataModel.setId(cursor.getLong(id));
        }
        return dataModel;
    }

    private static CaloriesModel readFood(Cursor cursor) {
        CaloriesModel model = new CaloriesModel();
        int id = cursor.getColumnIndex("id");
        if (id >= 0) {
            model.setId((cursor.getString(id)));
        }
        id = cursor.getColumnIndex("food");
        if (id >= 0) {
            model.setName(cursor.getString(id));
        }
        id = cursor.getColumnIndex("category");
        if (id >= 0) {
            model.setCategory(cursor.getString(id));
        }
        id = cursor.getColumnIndex("calorie");
        if (id >= 0) {
            model.setCalories(cursor.getString(id));
        }
        model.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
        // Display text is the calories in kilocalories, plus "/weight g" when a weight exists.
        // Calorie "52" with weight "100" gives "52千卡/100g", and an empty weight gives "52千卡".
        StringBuilder stringBuilder = new StringBuilder(model.getCalories() + "千卡");
        if (!TextUtils.isEmpty(model.getWeight())) {

            stringBuilder.append("/").append(model.getWeight()).append("g");
        }
        model.setContent(stringBuilder.toString());
        return model;
    }

    private static CaloriesModel readMotion(Cursor cursor) {
        CaloriesModel model = new CaloriesModel();
        int id = cursor.getColumnIndex("id");
        if (id >= 0) {
            model.setId(cursor.getString(id));
        }
        id = cursor.getColumnIndex("motion");
        if (id >= 0) {
            model.setName(cursor.getString(id));
        }
        id = cursor.getColumnIndex("category");
        if (id >= 0) {
            model.setCategory(cursor.getString(id));
        }
        id = cursor.getColumnIndex("calorie");
        if (id >= 0) {
            model.setCalories(cursor.getString(id));
        }
        // Exercise calories are shown per hour, e.g. "300千卡/小时".
        model.setContent(model.getCalories() + "千卡/小时");
        return model;
    }


    /**
     * Returns every row of the yingyang table; an empty table gives an empty list.
     */
    public static List<DataModel> getNutritionList() {
        SQLiteDatabase database = new CalorieDao().openDatabase();
        Cursor cursor = database.rawQuery("select * from yingyang", null);
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                list.add(readDataModel(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    public static List<DataModel> searchDataModels(String type) {
        SQLiteDatabase database = new CalorieDao().openDatabase();
        // The type is bound unchanged as the LIKE pattern. Without wildcards from the caller, it
        // matches only equal text, with SQLite's LIKE ignoring ASCII case.
        Cursor cursor = database.rawQuery("select * from datamodel where type like?", new String[]{type});
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                list.add(readDataModelFull(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    public static List<CaloriesModel> getFoodsByCategory(String category) {
        List<CaloriesModel> list = new ArrayList<>();
        try {
            SQLiteDatabase database = new CalorieDao().openDatabase();
            // Rows come back in id order. On any exception the error is printed and the rows
            // collected so far are returned, possibly none.
            Cursor cursor = database.rawQuery("select * from food where category=? order by id", new String[]{category});
            if (cursor.moveToFirst()) {
                do {
                    CaloriesModel model = readFood(cursor);
                    list.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public static List<CaloriesModel> getMotionsByCategory(String category) {
        List<CaloriesModel> list = new ArrayList<>();
        try {
            SQLiteDatabase database = new CalorieDao().openDatabase();
            Cursor cursor = database.rawQuery("select * from motion where category=? order by id", new String[]{category});
            if (cursor.moveToFirst()) {
                do {
                    CaloriesModel model = readMotion(cursor);
                    list.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    public static List<CaloriesModel> searchFoods(String text, int index) {
        List<CaloriesModel> list = new ArrayList<>();
        try {
            SQLiteDatabase database = new CalorieDao().openDatabase();
            // Returns pages of 50 foods whose name contains the text: index 0 returns rows 0 to
            // 49, and index 2 skips 100 rows. Any % or _ inside the text also acts as a LIKE
            // wildcard.
            Cursor cursor = database.rawQuery("select * from food where food like ? order by id limit 50 offset ?", new String[]{"%" + text + "%", "" + index * 50});
            if (cursor.moveToFirst()) {
                do {
                    CaloriesModel model = readFood(cursor);
                    list.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<CaloriesModel> searchMotions(String text, int index) {
        List<CaloriesModel> list = new ArrayList<>();
        try {
            SQLiteDatabase database = new CalorieDao().openDatabase();
            // Same paging as searchFoods, applied to exercise names.
            Cursor cursor = database.rawQuery("select * from motion where motion like ? order by id limit 50 offset ?", new String[]{"%" + text + "%", "" + index * 50});
            if (cursor.moveToFirst()) {
                do {
                    CaloriesModel model = readMotion(cursor);
                    list.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Sets the collect value of the datamodel row whose id matches the model; the model object
     * itself is not changed.
     */
    public static void setCollect(DataModel model, int collect) {
        SQLiteDatabase database = new CalorieDao().openDatabase();
        String sql = "update datamodel set collect=" + collect + " where id = " + model.getId();
        database.execSQL(sql);
        database.close();
    }

    /**
     * The arguments go into other columns than their names: category is stored as the food name,
     * name as the calorie value and calories as the weight. The category column is always "自定义".
     * If insert returns -1, an empty model with no id is returned; the result is never null.
     */
    public static CaloriesModel addFood(String category, String name, String calories) {
        CaloriesModel calorie = new CaloriesModel();
        try {
            SQLiteDatabase database = new CalorieDao().openDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("category", "自定义");
            contentValues.put("food", category);
            contentValues.put("calorie", name);
            contentValues.put("weight", calories);
            long id = database.insert("food", null, contentValues);
            database.close();
            if (id != -1) {
                calorie.setId(id + "");
                calorie.setCategory("自定义");
                calorie.setName(category);
                calorie.setCalories(name);
                calorie.setWeight(calories);
                StringBuilder stringBuilder = new StringBuilder(calorie.getCalories() + "千卡");
                if (!TextUtils.isEmpty(calorie.getWeight())) {
                    stringBuilder.append("/").append(calorie.getWeight()).append("g");
                }
                calorie.setContent(stringBuilder.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calorie;
    }

    /**
     * Stores category as the exercise name and name as the calorie value under the "自定义" category.
     * Returns null when the insert fails or throws, unlike addFood.
     */
    public static CaloriesModel addMotion(String category, String name) {
        CaloriesModel calorie = null;
        try {
            SQLiteDatabase database = new CalorieDao().openDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("category", "自定义");
            contentValues.put("motion", category);
            contentValues.put("calorie", name);
            long id = database.insert("motion", null, contentValues);
            database.close();
            if (id != -1) {
                calorie = new CaloriesModel();
                calorie.setId(id + "");
                calorie.setCategory("自定义");
                calorie.setName(category);
                calorie.setCalories(name);
                calorie.setContent(calorie.getCalories() + "千卡/小时");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calorie;
    }

    /**
     * Deletes the food row with this id; an unknown id deletes nothing, and errors are only
     * printed.
     */
    public static void deleteFood(String id) {
        try {
            SQLiteDatabase database = new CalorieDao().openDatabase();
            database.delete("food", "id=?", new String[]{id});
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteMotion(String id) {
        try {
            SQLiteDatabase database = new CalorieDao().openDatabase();
            database.delete("motion", "id=?", new String[]{id});
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes name, calories and weight back to the row matching the model's id. It then rebuilds
     * the model's display text in the same form readFood produces.
     */
    public static void updateFood(CaloriesModel model) {
        try {
            SQLiteDatabase database = new CalorieDao().openDatabase();
            ContentValues values = new ContentValues();
            values.put("food", model.getName());
            values.put("calorie", model.getCalories());
            values.put("weight", model.getWeight());
            database.update("food", values, "id=?", new String[]{model.getId()});
            database.close();
            StringBuilder stringBuilder = new StringBuilder(model.getCalories() + "千卡");
            if (!TextUtils.isEmpty(model.getWeight())) {
                stringBuilder.append("/").append(model.getWeight()).append("g");
            }
            model.setContent(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like updateFood for exercises, without a weight column, and uses the per-hour display
     * text.
     */
    public static void updateMotion(CaloriesModel model) {
        try {
            SQLiteDatabase database = new CalorieDao().openDatabase();
            ContentValues values = new ContentValues();
            values.put("motion", model.getName());
            values.put("calorie", model.getCalories());
            database.update("motion", values, "id=?", new String[]{model.getId()});
            database.close();
            model.setContent(model.getCalories() + "千卡/小时");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The "自定义" entry always comes first, followed by the categories with the given flag in id
     * order. If the query fails, the list holds only that entry.
     */
    public static ArrayList<String> getCategories(String flag) {
        ArrayList<String> categories = new ArrayList<>();
        categories.add("自定义");
        try {
            SQLiteDatabase database = new CalorieDao().openDatabase();
            Cursor cursor = database.rawQuery("select category from category where flag=? order by id", new String[]{flag});
            if (cursor.moveToFirst()) {
                do {
                    categories.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }
}
