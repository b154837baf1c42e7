/*
 * Singleton holding the SQL for the history table, which keeps one row per order.
 */
package com.galvevia.kindan.en.droid.billing.db;

import android.database.sqlite.SQLiteDatabase;

public class DAOHistory
{
	private static final DAOHistory sInstance = new DAOHistory();

	public static DAOHistory I() {
		return(sInstance);
	}

	public String getTableName() {
		return("history");
	}

	public String getSQLForCreate() {
		// orderId as the primary key is what lets INSERT OR REPLACE in insert overwrite an order's
		// row.
		return("CREATE TABLE " + getTableName() + " (orderId TEXT PRIMARY KEY, productId TEXT, purchaseState INTEGER)");
	}

	/** A later state of the same order replaces its row. */
	public void insert(SQLiteDatabase db, History item) {
		// Values bind in column order: orderId, productId, purchaseState.
		db.execSQL("INSERT OR REPLACE INTO " + getTableName() + " VALUES (?, ?, ?)",
				new Object[] { item.mOrderId, item.mProductId, item.mPurchaseState });
	}
}
