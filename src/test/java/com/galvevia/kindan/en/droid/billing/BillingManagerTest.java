/*
 * Drives BillingManager through Robolectric against the in-process billing stub. The test records
 * every observer callback in mHeard, compares their order as one string, then checks the stored
 * rows and the unbinding.
 */
package com.galvevia.kindan.en.droid.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.android.vending.billing.IMarketBillingService;
import com.galvevia.kindan.en.droid.billing.db.History;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest implements IPurchaseObserver
{
	/**
	 * Each callback appends "a b,", so the whole sequence can be asserted at once.
	 */
	private String mHeard = "";

	public void onBillingSupported(boolean supported, String type) {
		mHeard += supported + " " + type + ",";
	}

	public void onPurchaseStateChange(Consts.PurchaseState purchaseState, History item) {
		mHeard += purchaseState + " " + item.mProductId + ",";
	}

	public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {
		mHeard += request.mProductId + " " + responseCode + ",";
	}

	public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode) {
	}

	@Test
	public void checksSupportAndStoresPaidPurchasesWhileStarted() {
		// Any bindService call gets the stub, so binding succeeds and the connection is delivered
		// when the main looper runs.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(null, new IMarketBillingService.Stub());
		BillingManager manager = new BillingManager(Robolectric.buildActivity(Activity.class).get(), this);
		// Idling delivers the connection and runs the queued support checks; the stub answers 3
		// for subs, hence "false subs".
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(manager.isBillingSupported());
		manager.onStop();
		// The expected string has no shield entry, so a purchase requested while stopped must
		// produce no callback.
		manager.requestPurchase("shield");
		manager.onStart();
		manager.requestPurchase("sword");
		// An empty id makes the stub answer 5, heard as " RESULT_DEVELOPER_ERROR," with an empty
		// product.
		manager.requestPurchase("");
		// Once paid is set, the stub answers OK with an order id and state 0, so sword is stored
		// and PURCHASED is posted.
		IMarketBillingService.Stub.paid = true;
		manager.requestPurchase("sword");
		// The second idle runs the posted state change.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("true null,false subs,sword RESULT_USER_CANCELED, RESULT_DEVELOPER_ERROR,"
				+ "sword RESULT_OK,PURCHASED sword,", mHeard);
		// Only the paid sword is stored; canceled and failed requests leave no row.
		assertEquals("sword", DatabaseUtils.stringForQuery(manager.getDB(),
				"SELECT group_concat(productId) FROM history", null));
		manager.onDestroy();
		// onDestroy must unbind exactly one connection.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
	}
}
