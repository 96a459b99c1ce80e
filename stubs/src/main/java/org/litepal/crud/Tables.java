// Part of the LitePal stand-in (org.litepal): reads assets/litepal.xml (dbname, version, mappings), opens the
// SQLite database and maps the models' non-static fields to columns (lower-case field names, plus an "id" key);
// List fields are kept as JSON text.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import com.alibaba.fastjson.JSON;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public final class Tables {
    private static String defaultName, name;
    private static int version = 1;
    private static List<String> mappings;
    private static SQLiteOpenHelper helper;

    public static synchronized void use(String dbName) {
        if (helper != null) helper.close();
        helper = null;
        name = dbName;
    }

    static synchronized SQLiteDatabase db() {
        if (helper == null) {
            Context context = LitePalApplication.getContext();
            if (mappings == null) readConfig(context);
            String file = name != null ? name : defaultName;
            helper = new SQLiteOpenHelper(context, file.endsWith(".db") ? file : file + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String m : mappings) db.execSQL(createSql(load(m)));
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // A version bump drops and recreates every mapped table, so all stored rows
                    // are lost, while LitePal alters the tables and keeps their data.
                    for (String m : mappings) db.execSQL("DROP TABLE IF EXISTS " + table(load(m)));
                    onCreate(db);
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static void readConfig(Context context) {
        mappings = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                if (p.getName().equals("dbname")) defaultName = p.getAttributeValue(null, "value");
                else if (p.getName().equals("version")) version = Integer.parseInt(p.getAttributeValue(null, "value"));
                else if (p.getName().equals("mapping")) mappings.add(p.getAttributeValue(null, "class"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
    }

    private static Class<?> load(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase();
    }

    static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != DataSupport.class && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                list.add(f);
            }
        return list;
    }

    private static String type(Class<?> t) {
        if (t == double.class || t == float.class || t == Double.class || t == Float.class) return "REAL";
        if (t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class) return "INTEGER";
        return "TEXT";
    }

    private static String createSql(Class<?> c) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(c) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(c)) sql.append(", ").append(f.getName().toLowerCase()).append(' ').append(type(f.getType()));
        return sql.append(')').toString();
    }

    static ContentValues values(Object o) throws IllegalAccessException {
        ContentValues v = new ContentValues();
        // A List field is kept as one JSON text column, where LitePal stores generic collections
        // in separate tables. Other objects, such as Date, are stored as their toString text.
        for (Field f : fields(o.getClass())) {
            Object x = f.get(o);
            String col = f.getName().toLowerCase();
            if (x == null) v.putNull(col);
            else if (x instanceof List) v.put(col, JSON.toJSONString(x));
            else if (x instanceof Boolean) v.put(col, (Boolean) x ? 1 : 0);
            else if (x instanceof Number && type(f.getType()).equals("REAL")) v.put(col, ((Number) x).doubleValue());
            else if (x instanceof Number) v.put(col, ((Number) x).longValue());
            else v.put(col, x.toString());
        }
        return v;
    }

    static <T> T read(Cursor cur, Class<T> c) throws Exception {
        java.lang.reflect.Constructor<T> ctor = c.getDeclaredConstructor();
        ctor.setAccessible(true);
        T o = ctor.newInstance();
        ((DataSupport) o).id = cur.getLong(cur.getColumnIndexOrThrow("id"));
        // Fields of any type not handled below, such as Date, keep their default value after
        // reading, unlike LitePal, which restores Date fields.
        for (Field f : fields(c)) {
            int i = cur.getColumnIndex(f.getName().toLowerCase());
            if (i < 0 || cur.isNull(i)) continue;
            Class<?> t = f.getType();
            if (t == String.class) f.set(o, cur.getString(i));
            else if (List.class.isAssignableFrom(t)) {
                Class<?> item = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                f.set(o, JSON.parseArray(cur.getString(i), item));
            } else if (t == boolean.class || t == Boolean.class) f.set(o, cur.getLong(i) != 0);
            else if (t == int.class || t == Integer.class) f.set(o, cur.getInt(i));
            else if (t == long.class || t == Long.class) f.set(o, cur.getLong(i));
            else if (t == double.class || t == Double.class) f.set(o, cur.getDouble(i));
            else if (t == float.class || t == Float.class) f.set(o, cur.getFloat(i));
        }
        return o;
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) return null;
        String[] a = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, a, 0, a.length);
        return a;
    }
}
