/*
 * Callbacks a caller implements to get billing events from BillingManager;
 * DungeonsPurchaseObserver forwards all four to it with the same arguments.
 */
package com.galvevia.kindan.en.droid.billing;

import com.galvevia.kindan.en.droid.billing.BillingService.RequestPurchase;
import com.galvevia.kindan.en.droid.billing.BillingService.RestoreTransactions;
import com.galvevia.kindan.en.droid.billing.Consts.PurchaseState;
import com.galvevia.kindan.en.droid.billing.Consts.ResponseCode;
import com.galvevia.kindan.en.droid.billing.db.History;

public interface IPurchaseObserver
{
	/**
	 * The type is null or "inapp" for in-app billing and "subs" for subscriptions.
	 */
	public void onBillingSupported(boolean supported, String type);
	public void onPurchaseStateChange(PurchaseState purchaseState, History item);
	public void onRequestPurchaseResponse(RequestPurchase request, ResponseCode responseCode);
	public void onRestoreTransactionsResponse(RestoreTransactions request, ResponseCode responseCode);
}
