// Stand-in for the Bmob Android SDK's Bmob entry point, and for the Bmob cloud itself: the tables live on this
// device in the SQLite database bmob-standin.db (table objects: tableName, objectId, json), seeded once from the
// class-path resource /bmob-seed.json. Objects are stored by their Java field names; callbacks come on the main thread.
// The cloud's file store: a seed value {"__type": "File", "filename": ...} is a plain square of a colour of its own,
// written under java.io.tmpdir/bmob-standin-files at each start if missing; the row holds its file:// URL.
package cn.bmob.v3;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import cn.bmob.v3.exception.BmobException;

/**
 * prefs and the database calls need initialize first, as context and helper are set only there.
 * Writes go through put, which replaces the whole row for a table name and objectId; reads parse
 * the stored JSON, and toJson and fromJson map objects to it field by field through reflection.
 */
public class Bmob {
    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * appId is ignored: unlike the Bmob SDK, which uses it to reach that app's cloud tables, all
     * data stays in the local database.
     */
    public static void initialize(Context ctx, String appId) {
        context = ctx.getApplicationContext();
        JSONObject seed = seed();
        helper = new SQLiteOpenHelper(context, "bmob-standin.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE objects(tableName TEXT, objectId TEXT, json TEXT, PRIMARY KEY(tableName, objectId))");
                for (String table : seed.keySet()) {
                    for (Object o : seed.getJSONArray(table)) {
                        JSONObject row = (JSONObject) o;
                        if (row.getString("objectId") == null) row.put("objectId", newId());
                        // createdAt always takes the time of seeding, even where the seed row
                        // gives one, while a seeded updatedAt is kept.
                        row.put("createdAt", now());
                        if (row.getString("updatedAt") == null) row.put("updatedAt", now());
                        put(db, table, row);
                    }
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The seed rows, each File value replaced by the URL of its picture in the file store. */
    private static JSONObject seed() {
        try (InputStream in = Bmob.class.getResourceAsStream("/bmob-seed.json")) {
            JSONObject seed = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (String table : seed.keySet()) {
                for (Object o : seed.getJSONArray(table)) {
                    JSONObject row = (JSONObject) o;
                    for (String key : row.keySet()) {
                        if (row.get(key) instanceof JSONObject && "File".equals(row.getJSONObject(key).getString("__type"))) {
                            File file = new File(System.getProperty("java.io.tmpdir"), "bmob-standin-files/" + row.getJSONObject(key).getString("filename"));
                            if (!file.exists()) {
                                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                                Graphics graphics = image.getGraphics();
                                graphics.setColor(Color.getHSBColor((file.getName().hashCode() & 0xffff) / 65536f, 0.5f, 0.9f));
                                graphics.fillRect(0, 0, 64, 64);
                                file.getParentFile().mkdirs();
                                File part = File.createTempFile("upload", ".png", file.getParentFile());
                                ImageIO.write(image, "png", part);
                                part.renameTo(file);
                            }
                            row.put(key, "file://" + file.getAbsolutePath());
                        }
                    }
                }
            }
            return seed;
        } catch (Exception e) {
            throw new IllegalStateException("bmob-seed.json", e);
        }
    }

    static SharedPreferences prefs() {
        return context.getSharedPreferences("bmob-standin", Context.MODE_PRIVATE);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String newId() {
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    static int random(int bound) {
        return RANDOM.nextInt(bound);
    }

    static String table(Class<?> c) {
        return BmobUser.class.isAssignableFrom(c) ? "_User" : c.getSimpleName();
    }

    private static void put(SQLiteDatabase db, String table, JSONObject row) {
        ContentValues cv = new ContentValues();
        cv.put("tableName", table);
        cv.put("objectId", row.getString("objectId"));
        cv.put("json", row.toJSONString());
        db.insertWithOnConflict("objects", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    static void put(String table, JSONObject row) {
        put(helper.getWritableDatabase(), table, row);
    }

    static void remove(String table, String objectId) {
        helper.getWritableDatabase().delete("objects", "tableName=? AND objectId=?", new String[]{table, objectId});
    }

    static JSONObject row(String table, String objectId) {
        List<JSONObject> rows = select("SELECT json FROM objects WHERE tableName=? AND objectId=?", table, String.valueOf(objectId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    static List<JSONObject> rows(String table) {
        return select("SELECT json FROM objects WHERE tableName=?", table);
    }

    private static List<JSONObject> select(String sql, String... args) {
        List<JSONObject> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) list.add(JSON.parseObject(c.getString(0)));
        }
        return list;
    }

    /** Writes the object's non-null fields into its stored row, as a Bmob update does. */
    static BmobException update(BmobObject o) {
        String table = table(o.getClass());
        JSONObject row = row(table, o.getObjectId());
        if (row == null) return new BmobException(101, "object not found for " + o.getObjectId());
        row.putAll(toJson(o));
        row.put("updatedAt", now());
        put(table, row);
        set(o, "updatedAt", row.get("updatedAt"));
        return null;
    }

    static List<Field> fields(Class<?> c, boolean withBase) {
        List<Field> list = new ArrayList<>();
        for (; c != null && c != Object.class && (withBase || c != BmobObject.class); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    static void set(Object o, String name, Object value) {
        for (Field f : fields(o.getClass(), true)) {
            if (f.getName().equals(name)) {
                try {
                    f.set(o, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The object's own non-null fields by Java field name; a BmobObject value becomes a pointer. */
    static JSONObject toJson(Object o) {
        JSONObject j = new JSONObject();
        try {
            for (Field f : fields(o.getClass(), false)) {
                Object v = f.get(o);
                if (v instanceof BmobObject) {
                    BmobObject p = (BmobObject) v;
                    JSONObject ref = new JSONObject();
                    ref.put("__type", "Pointer");
                    ref.put("className", table(p.getClass()));
                    ref.put("objectId", p.getObjectId());
                    v = ref;
                }
                if (v != null) j.put(f.getName(), JSON.toJSON(v));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return j;
    }

    static <T> T fromJson(JSONObject j, Class<T> c) {
        try {
            T o = c.newInstance();
            for (Field f : fields(c, true)) {
                Object v = j.get(f.getName());
                if (v instanceof Map && BmobObject.class.isAssignableFrom(f.getType())) {
                    f.set(o, fromJson(j.getJSONObject(f.getName()), f.getType()));
                } else if (v != null) {
                    f.set(o, j.getObject(f.getName(), f.getGenericType()));
                }
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class a listener was written for, e.g. Event for new FindListener&lt;Event&gt;() {...}. */
    @SuppressWarnings("unchecked")
    static <T> Class<T> typeOf(Object listener) {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                return (Class<T>) ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        throw new IllegalArgumentException("listener without a type: " + listener);
    }
}
