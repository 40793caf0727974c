package obnevo.com.obnevo.Data.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's one SQLite database. Every handler shares one connection per application context;
 * close() leaves it open for the other handlers that may still be using it.
 */
public class MMDBHandler {

    private static final String DATABASE_NAME = "obnevo.db";
    private static final String SCHEMA_ASSET = "schema.sql";

    private static Helper sHelper;

    private final Context mContext;
    private SQLiteDatabase mDatabase;

    private static class Helper extends SQLiteOpenHelper {
        private final Context mAppContext;

        Helper(Context appContext) {
            super(appContext, DATABASE_NAME, null, 1);
            mAppContext = appContext;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try (InputStream in = mAppContext.getAssets().open(SCHEMA_ASSET)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                for (String statement : out.toString("UTF-8").split(";")) {
                    String sql = statement.replaceAll("(?m)^--.*$", "").trim();
                    if (sql.length() > 0) db.execSQL(sql);
                }
            } catch (IOException e) {
                throw new IllegalStateException("Missing database schema " + SCHEMA_ASSET, e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public MMDBHandler(Context context) {
        mContext = context.getApplicationContext();
    }

    private static synchronized Helper helper(Context appContext) {
        if (sHelper == null || sHelper.mAppContext != appContext) {
            sHelper = new Helper(appContext);
        }
        return sHelper;
    }

    /** Creates the schema when the database does not exist yet; does nothing otherwise. */
    public void createDatabase() {
        helper(mContext).getWritableDatabase();
    }

    public void open() {
        mDatabase = helper(mContext).getWritableDatabase();
    }

    public void close() {
        mDatabase = null;
    }

    private SQLiteDatabase db() {
        if (mDatabase == null) open();
        return mDatabase;
    }

    public Cursor executeQuery(String sql) {
        return db().rawQuery(sql, null);
    }

    public Cursor executeQuery(String sql, String[] args) {
        return db().rawQuery(sql, args);
    }

    public void executeUpdate(String sql) {
        db().execSQL(sql);
    }

    public void executeUpdate(String sql, Object[] args) {
        db().execSQL(sql, args);
    }

    public void executeRawSQL(String sql) {
        db().execSQL(sql);
    }

    /**
     * Inserts a row, replacing one with the same key; true when a row was written. Failure is
     * told by the exception, not by a row id of -1, which a custom food's negative id can be.
     */
    public boolean insert(String table, ContentValues values) {
        try {
            db().replaceOrThrow(table, null, values);
            return true;
        } catch (android.database.SQLException e) {
            return false;
        }
    }

    public int update(String table, ContentValues values, String whereClause) {
        return db().update(table, values, whereClause, null);
    }

    /** Empties every table of the app's database; true when all were emptied. */
    public boolean clearAllTables() {
        Cursor tables = db().rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null);
        try {
            while (tables.moveToNext()) db().execSQL("DELETE FROM \"" + tables.getString(0) + "\"");
            return true;
        } catch (android.database.SQLException e) {
            return false;
        } finally {
            tables.close();
        }
    }

    public int delete(String table, String whereClause) {
        return db().delete(table, whereClause, null);
    }
}
