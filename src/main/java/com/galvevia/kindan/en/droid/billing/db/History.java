package com.galvevia.kindan.en.droid.billing.db;

/** One order, a row of the history table; mPurchaseState is the PurchaseState index. */
public class History
{
	public final String mOrderId;
	public final String mProductId;
	public final int mPurchaseState;

	public History(String orderId, String productId, int purchaseState) {
		mOrderId = orderId;
		mProductId = productId;
		mPurchaseState = purchaseState;
	}
}
