/*
 * Routes answers from BillingService to a single static observer slot. register replaces the slot,
 * and unregister clears it only for the same observer, so an old observer's unregister cannot
 * remove a newer one.
 */
package com.galvevia.kindan.en.droid.billing;

import android.content.Context;

import com.galvevia.kindan.en.droid.billing.BillingService.RequestPurchase;
import com.galvevia.kindan.en.droid.billing.Consts.ResponseCode;
import com.galvevia.kindan.en.droid.billing.db.DAOHistory;
import com.galvevia.kindan.en.droid.billing.db.History;

/** Hands answers to the registered observer, or drops them. */
public class ResponseHandler
{
	private static PurchaseObserver sPurchaseObserver;

	public static void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	public static void unregister(PurchaseObserver observer) {
		if(sPurchaseObserver == observer) sPurchaseObserver = null;
	}

	static void checkBillingSupportedResponse(boolean supported, String type) {
		if(sPurchaseObserver != null) sPurchaseObserver.onBillingSupported(supported, type);
	}

	/** An order that went through is stored, observer or not, then its state is posted. */
	static void responseCodeReceived(Context context, RequestPurchase request, ResponseCode responseCode,
			History item) {
		// The observer hears the response code before anything is stored.
		if(sPurchaseObserver != null) sPurchaseObserver.onRequestPurchaseResponse(request, responseCode);
		if(item == null) return;
		// Each stored order opens its own PurchaseDatabase and closes it after the insert.
		PurchaseDatabase database = new PurchaseDatabase(context);
		DAOHistory.I().insert(database.getDB(), item);
		database.close();
		// The state change is posted, not called, so it arrives after onRequestPurchaseResponse,
		// e.g. "sword RESULT_OK,PURCHASED sword," in the test.
		if(sPurchaseObserver != null) sPurchaseObserver.postPurchaseStateChange(item);
	}
}
