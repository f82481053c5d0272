// A small stand-in for the LitePal ORM, written for this project (not the library).
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;

/** Keeps each entity class in a table of "litepal.db" named after the class, keyed by id. */
public final class LitePal {
    private static final Map<Class<?>, Class<?>> UNBOX = Map.of(Integer.class, int.class,
            Long.class, long.class, Short.class, short.class, Byte.class, byte.class,
            Boolean.class, boolean.class, Float.class, float.class, Double.class, double.class);
    private static final Set<Class<?>> known = new HashSet<>();
    private static Context appContext;
    private static SQLiteOpenHelper helper;

    private LitePal() {
    }

    /** Keeps the app context and closes any open database, so a new app starts clean. */
    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        known.clear();
        appContext = context.getApplicationContext();
    }

    /** Returns every row, in id order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null);
    }

    /** Returns the row with the lowest id, or null. */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> rows = query(modelClass, null, null, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** conditions[0] is a where clause with ? placeholders, the rest are its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Updates the row with this id; returns the number of rows changed. */
    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return db().update(table(modelClass), values, "id = ?", new String[]{"" + id});
    }

    /** Deletes the matching rows, or all rows without conditions; returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        FluentQuery q = where(conditions);
        return db().delete(table(modelClass), q.clause, q.args);
    }

    /**
     * Inserts the entity and sets its id, or updates its row if the id is above 0. Used by
     * LitePalSupport.save().
     */
    public static boolean save(Object entity) {
        ContentValues values = new ContentValues();
        Field idField = null;
        long id = 0;
        try {
            for (Field f : fields(entity.getClass())) {
                Object v = f.get(entity);
                if (f.getName().equals("id")) {
                    idField = f;
                    id = v == null ? 0 : ((Number) v).longValue();
                } else if (v instanceof Boolean b) {
                    values.put(f.getName(), b ? 1 : 0);
                } else {
                    // Bound as text; the column's type affinity stores numbers as numbers.
                    values.put(f.getName(), v == null ? null : v.toString());
                }
            }
            if (id > 0) {
                return update(entity.getClass(), values, id) > 0;
            }
            id = db().insert(table(entity.getClass()), "id", values);
            if (id > 0 && idField != null) {
                idField.set(entity, kind(idField.getType()).equals("int") ? (Object) (int) id : id);
            }
            return id > 0;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(appContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** Returns the table name; on first use creates the table and adds missing columns. */
    static synchronized String table(Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        if (known.add(modelClass)) {
            db().execSQL("create table if not exists " + table
                    + " (id integer primary key autoincrement)");
            List<String> columns;
            try (Cursor c = db().rawQuery("select * from " + table + " limit 0", null)) {
                columns = Arrays.asList(c.getColumnNames());
            }
            for (Field f : fields(modelClass)) {
                if (!columns.contains(f.getName())) {
                    db().execSQL("alter table " + table + " add column " + f.getName() + " "
                            + sqlType(f.getType()));
                }
            }
        }
        return table;
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args, String limit) {
        List<T> rows = new ArrayList<>();
        try (Cursor c = db().query(table(modelClass), null, where, args, null, null, "id", limit)) {
            var constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T row = constructor.newInstance();
                for (Field f : fields(modelClass)) {
                    int i = c.getColumnIndex(f.getName());
                    if (!c.isNull(i)) {
                        f.set(row, read(c, i, f.getType()));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return rows;
    }

    static Object read(Cursor c, int i, Class<?> type) {
        return switch (kind(type)) {
            case "int" -> c.getInt(i);
            case "long" -> c.getLong(i);
            case "float" -> c.getFloat(i);
            case "double" -> c.getDouble(i);
            case "short" -> (short) c.getInt(i);
            case "byte" -> (byte) c.getInt(i);
            case "boolean" -> c.getInt(i) != 0;
            default -> c.getString(i);
        };
    }

    /** Non-static, non-transient, non-synthetic fields with a column type, up to LitePalSupport. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class;
                c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()
                        && sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        return switch (kind(type)) {
            case "int", "long", "short", "byte", "boolean" -> "integer";
            case "float", "double" -> "real";
            case "java.lang.String" -> "text";
            default -> null;
        };
    }

    /** "int" for int or Integer, and so on; other types give their class name. */
    private static String kind(Class<?> type) {
        return UNBOX.getOrDefault(type, type).getName();
    }
}
