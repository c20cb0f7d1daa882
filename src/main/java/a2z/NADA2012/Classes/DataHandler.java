package a2z.NADA2012.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The event's local SQLite database, one fixed file in the app's databases folder. Most callers
 * pass no context, so the file's path is kept from the last context given (SplashActivity gives
 * one first). Until the database has been downloaded nothing is opened, and executeSql throws.
 */
public class DataHandler {
	private static final String DATABASE_NAME = "ChirpE.sqlite";
	private static String _DatabasePath = null;
	private SQLiteDatabase _Database = null;

	public DataHandler(Context context) {
		if (context != null)
			_DatabasePath = context.getDatabasePath(DATABASE_NAME).getPath();

		try {
			_Database = SQLiteDatabase.openDatabase(_DatabasePath, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
			_Database = null;
		}
	}

	public Cursor executeSql(String sql) {
		return _Database.rawQuery(sql, null);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return _Database.update(table, values, whereClause, whereArgs);
	}

	public void close() {
		if (_Database != null)
			_Database.close();
		_Database = null;
	}

	/**
	 * Replaces the local database with the downloaded SQLite file.
	 */
	public static void updateDatabase(InputStream input) throws Exception {
		File database = new File(_DatabasePath);
		File download = new File(_DatabasePath + ".download");
		database.getParentFile().mkdirs();

		OutputStream output = new FileOutputStream(download);
		try {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = input.read(buffer)) > 0)
				output.write(buffer, 0, length);
		} finally {
			output.close();
			input.close();
		}

		new File(_DatabasePath + "-journal").delete();
		if (!download.renameTo(database))
			throw new Exception("Cannot replace " + _DatabasePath);
	}
}
