// A small stand-in for the LitePal ORM, written for this project (not the library).
package org.litepal;

import android.database.Cursor;

import java.util.Arrays;
import java.util.List;

/** A where clause and its arguments from {@link LitePal#where}; no clause means every row. */
public final class FluentQuery {
    final String clause;
    final String[] args;

    FluentQuery(String[] conditions) {
        clause = conditions.length > 0 ? conditions[0] : null;
        args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    /** Returns the matching rows in id order. */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, clause, args, null);
    }

    /** Sums a column of the matching rows as type (int, long, float or double); 0 if none. */
    @SuppressWarnings("unchecked")
    public <T> T sum(Class<?> modelClass, String column, Class<T> type) {
        String sql = "select sum(" + column + ") from " + LitePal.table(modelClass)
                + (clause == null ? "" : " where " + clause);
        try (Cursor c = LitePal.db().rawQuery(sql, args)) {
            c.moveToFirst();
            return (T) LitePal.read(c, 0, type);
        }
    }
}
