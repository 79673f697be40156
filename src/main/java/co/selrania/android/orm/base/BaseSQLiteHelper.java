/*
 * Opens db_<name>.sqlite in the app's database directory directly, without going through
 * SQLiteOpenHelper's getWritableDatabase, so the empty onCreate and onUpgrade are not invoked on
 * that path. getDatabase first tries to open an existing file. If that fails, it copies the asset
 * folder database-<name> into place, then opens the file and creates it if needed. After opening,
 * a stored version that differs from the app's is reported to the manager and overwritten, leaving
 * table changes to the repositories.
 */
package co.selrania.android.orm.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BaseSQLiteHelper extends SQLiteOpenHelper {

    private Context mContext;

    private int mDatabaseVersion;

    private String mDatabaseName;
    private String mDatabaseFilename;
    private String mDatabasePath;

    private BaseDatabaseManager mDatabaseManager;

    /**
     * When true, a freshly copied or created file is stamped with the current version, so opening
     * it raises no upgrade notice.
     */
    private boolean mInProduction = true;

    public BaseSQLiteHelper(Context context, int version, String name, boolean inProduction) {
        super(context, "db_" + name + ".sqlite", null, version);
        mContext = context;
        mDatabaseVersion = version;
        mDatabaseName = name;
        mDatabaseFilename = "db_" + mDatabaseName + ".sqlite";
        mDatabasePath = mContext.getDatabasePath(mDatabaseFilename).getParent() + "/";
        mInProduction = inProduction;
    }

    public BaseSQLiteHelper(Context context, int version, String name) {
        this(context, version, name, true);
    }

    public void setDatabaseManager(BaseDatabaseManager databaseManager) {
        mDatabaseManager = databaseManager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public SQLiteDatabase getDatabase() {
        SQLiteDatabase db = openDatabase(false);
        if(db == null) {
            try {
                copyDatabase();
            } catch (IOException e) {
                // A failed copy removes any partial file, so the next open creates an empty
                // database instead.
                new File(mDatabasePath + mDatabaseFilename).delete();
            }
            db = openDatabase(true);
            // Outside production, a copied file keeps its bundled version. A new empty file
            // reports version 0, so the check below notifies an upgrade from 0.
            if(db != null && mInProduction) {
                db.setVersion(mDatabaseVersion);
            }
        }
        // For example, stored version 3 and app version 5 gives notifyDatabaseNeedsUpgrade(3, 5)
        // and then setVersion(5). A failure in either step is ignored, and the database is still
        // returned.
        if(db != null && mDatabaseManager != null && db.getVersion() != mDatabaseVersion) {
            try {
                mDatabaseManager.notifyDatabaseNeedsUpgrade(db.getVersion(), mDatabaseVersion);
                db.setVersion(mDatabaseVersion);
            } catch(Exception ex) {

            }
        }
        return db;
    }

    /**
     * Returns null on any open failure. The caller uses that null to decide whether to copy from
     * assets. The mkdirs call makes sure the directory exists first.
     */
    private SQLiteDatabase openDatabase(boolean createIfNecessary) {
        String myPath = mDatabasePath + mDatabaseFilename;
        try {
            (new File(mDatabasePath)).mkdirs();
        } catch(Exception ex) {}
        SQLiteDatabase checkDB = null;
        try {
            checkDB = createIfNecessary ? SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY)
                               : SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {}
        return checkDB;
    }

    private void copyDatabase() throws IOException {
        // Every file listed in the asset folder is appended, in the order list returns them, into
        // the single database file. An empty folder writes nothing.
        String[] assetFiles = mContext.getAssets().list("database-" + mDatabaseName);
        if(assetFiles.length != 0) {
            String outFilename = mDatabasePath + mDatabaseFilename;
            OutputStream outputStream = new FileOutputStream(outFilename);
            AssetManager assetManager = mContext.getAssets();
            for(int i = 0; i < assetFiles.length; ++i) {
                InputStream inputStream = assetManager.open("database-" + mDatabaseName + "/" + assetFiles[i]);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                inputStream.close();
            }
            outputStream.flush();
            outputStream.close();
        }
    }

    public void deleteDatabase() {
        try {
            // Errors from opening or closing are ignored. A delete that throws SecurityException
            // leaves the file in place.
            getDatabase().close();
        } catch(Exception e) {

        }
        String path = mDatabasePath + mDatabaseFilename;
        File file = new File(path);
        try {
            file.delete();
        } catch (SecurityException e) {
        }
    }
}
