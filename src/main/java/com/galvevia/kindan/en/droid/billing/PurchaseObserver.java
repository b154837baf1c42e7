/*
 * Delivers purchase-state changes on the handler's thread. postPurchaseStateChange maps the stored
 * state index to a PurchaseState (0 becomes PURCHASED) and posts the onPurchaseStateChange call.
 */
package com.galvevia.kindan.en.droid.billing;

import android.app.Activity;
import android.os.Handler;

import com.galvevia.kindan.en.droid.billing.Consts.PurchaseState;
import com.galvevia.kindan.en.droid.billing.db.History;

/** Purchase state changes are posted through the handler. */
public abstract class PurchaseObserver implements IPurchaseObserver
{
	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mHandler = handler;
	}

	void postPurchaseStateChange(History item) {
		mHandler.post(() -> onPurchaseStateChange(PurchaseState.values()[item.mPurchaseState], item));
	}
}
