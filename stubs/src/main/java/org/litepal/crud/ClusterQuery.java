// Stand-in for LitePal's ClusterQuery (org.litepal.crud): the result of DataSupport.where(...), read with find.
package org.litepal.crud;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        // Rows always come back ordered by id, while LitePal adds no order unless order() was
        // called.
        try (Cursor cur = Tables.db().query(Tables.table(modelClass), null, Tables.clause(conditions), Tables.args(conditions), null, null, "id")) {
            while (cur.moveToNext()) list.add(Tables.read(cur, modelClass));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
