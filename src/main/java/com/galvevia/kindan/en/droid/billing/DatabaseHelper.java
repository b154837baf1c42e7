/*
 * Opens purchase.db through SQLiteOpenHelper and creates its one table from the SQL that
 * DAOHistory supplies.
 */
package com.galvevia.kindan.en.droid.billing;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvevia.kindan.en.droid.billing.db.DAOHistory;
import com.galvevia.kindan.en.droid.misc.Log;

class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * The PurchaseDatabase argument is not kept; only its name and version constants are used.
	 */
	public DatabaseHelper(PurchaseDatabase database, Context context) {
		super(context, PurchaseDatabase.DATABASE_NAME, null, PurchaseDatabase.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Create the purchase table for the new database.
		createPurchaseTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion != PurchaseDatabase.DATABASE_VERSION) {
			Log.w(PurchaseDatabase.TAG, "Database upgrade from old: " +
					oldVersion + " to: " +
					newVersion);
			// Dropping the table discards every stored history row before the table is rebuilt
			// from the current create SQL.
			db.execSQL("DROP TABLE IF EXISTS " + DAOHistory.I().getTableName());
			createPurchaseTable(db);
		}
	}

	private void createPurchaseTable(SQLiteDatabase db) {
		db.execSQL(DAOHistory.I().getSQLForCreate());
	}
}
