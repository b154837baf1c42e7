/*
 * Adapts the PurchaseObserver callbacks to a BillingManager: it keeps the manager's in-app and
 * subscription support flags current and forwards all four callbacks, unchanged, to the manager's
 * IPurchaseObserver. Because it reads manager.mObserver on each call, it needs no re-registration
 * if that field changes.
 */
package com.galvevia.kindan.en.droid.billing;

import android.app.Activity;
import android.os.Handler;

import com.galvevia.kindan.en.droid.billing.BillingService.RequestPurchase;
import com.galvevia.kindan.en.droid.billing.BillingService.RestoreTransactions;
import com.galvevia.kindan.en.droid.billing.Consts.PurchaseState;
import com.galvevia.kindan.en.droid.billing.Consts.ResponseCode;
import com.galvevia.kindan.en.droid.billing.db.History;

/**
 * Records billing support on the manager and forwards billing callbacks to its observer.
 */
class DungeonsPurchaseObserver extends PurchaseObserver
{
	final private BillingManager manager;

	public DungeonsPurchaseObserver(BillingManager m, Activity activity, Handler handler) {
		super(activity, handler);
		manager = m;
	}

	@Override
	public void onBillingSupported(boolean supported, String type)
	{
		// A null type counts as in-app, so onBillingSupported(true, null) sets isInappSupported to
		// true; a type other than "inapp" or "subs" changes no flag but is still forwarded below.
		if(type == null || type.equals("inapp")) {
			manager.isInappSupported = supported;
		} else if(type.equals("subs")) {
			manager.isSubscriptionSupported = supported;
		}
		
		// Each callback skips forwarding when the manager has no observer, so a null observer
		// passed to BillingManager is allowed.
		if(manager.mObserver != null) manager.mObserver.onBillingSupported(supported, type);
	}

	@Override
	public void onPurchaseStateChange(PurchaseState purchaseState, History item)
	{
		if(manager.mObserver != null) manager.mObserver.onPurchaseStateChange(purchaseState, item);
	}

	@Override
	public void onRequestPurchaseResponse(RequestPurchase request, ResponseCode responseCode)
	{
		if(manager.mObserver != null) manager.mObserver.onRequestPurchaseResponse(request, responseCode);
	}

	@Override
	public void onRestoreTransactionsResponse(RestoreTransactions request,ResponseCode responseCode)
	{
		if(manager.mObserver != null) manager.mObserver.onRestoreTransactionsResponse(request, responseCode);
	}
}
