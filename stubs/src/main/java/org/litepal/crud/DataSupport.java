// Stand-in for LitePal's DataSupport (org.litepal.crud): the model base class with the calls the app makes,
// on android.database.sqlite; condition values are bound as parameters ("col = ?", value...).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.SQLException;

import java.util.List;

public class DataSupport {
    long id;

    /** Inserts the row (or updates it when already saved) and keeps its id. */
    public synchronized boolean save() {
        try {
            ContentValues v = Tables.values(this);
            String table = Tables.table(getClass());
            if (id > 0) Tables.db().update(table, v, "id = ?", new String[]{String.valueOf(id)});
            else id = Tables.db().insertOrThrow(table, null, v);
            return true;
        } catch (IllegalAccessException | SQLException e) {
            return false;
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new ClusterQuery(null).find(modelClass);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Tables.db().update(Tables.table(modelClass), values, Tables.clause(conditions), Tables.args(conditions));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Tables.db().delete(Tables.table(modelClass), Tables.clause(conditions), Tables.args(conditions));
    }
}
