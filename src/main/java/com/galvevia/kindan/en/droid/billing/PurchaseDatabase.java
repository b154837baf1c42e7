/*
 * Holds the DatabaseHelper for purchase.db, hands out its writable database, and closes the helper
 * on request.
 */
package com.galvevia.kindan.en.droid.billing;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class PurchaseDatabase {
	static final String TAG = "DGN_PurchaseDatabase";
	static final String DATABASE_NAME = "purchase.db";
	static final int DATABASE_VERSION = 1;

	private DatabaseHelper mDatabaseHelper;

	public PurchaseDatabase(Context context) {
		mDatabaseHelper = new DatabaseHelper(this, context);
	}

	public SQLiteDatabase getDB() {
		// Opens or creates the file on first use, which runs DatabaseHelper.onCreate when the
		// database is new.
		return(mDatabaseHelper.getWritableDatabase());
	}
	
	public void close() {
		mDatabaseHelper.close();
	}
}
