/*
 * Wraps each call to the market's billing service in a BillingRequest whose run() sends a Bundle
 * and passes the answer to ResponseHandler's static methods. runRequest runs a request at once
 * when mService is set; otherwise it queues the request and binds to the market package.
 * onServiceConnected then stores the interface and runs the queue. setContext must come before any
 * request, because binding and storing purchases both use mContext.
 */
package com.galvevia.kindan.en.droid.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IMarketBillingService;
import com.galvevia.kindan.en.droid.billing.Consts.ResponseCode;
import com.galvevia.kindan.en.droid.billing.db.History;

import java.util.LinkedList;

/** Queues requests to the market's billing service and sends them once it is connected. */
public class BillingService implements ServiceConnection
{
	private final LinkedList<BillingRequest> mPendingRequests = new LinkedList<>();
	private IMarketBillingService mService;
	private Context mContext;

	abstract class BillingRequest
	{
		String mItemType;

		abstract void run();

		/**
		 * Requires mService to be set, which runRequest and onServiceConnected ensure. ITEM_TYPE
		 * is left out when mItemType is null, as for checkBillingSupported() with no argument.
		 */
		Bundle sendRequest(String method, Bundle request) {
			request.putString("BILLING_REQUEST", method);
			if(mItemType != null) request.putString("ITEM_TYPE", mItemType);
			return(mService.sendBillingRequest(request));
		}
	}

	class CheckBillingSupported extends BillingRequest
	{
		CheckBillingSupported(String itemType) {
			mItemType = itemType;
		}

		void run() {
			Bundle response = sendRequest("CHECK_BILLING_SUPPORTED", new Bundle());
			// Only code 0, RESULT_OK, counts as supported; any other code reports false.
			ResponseHandler.checkBillingSupportedResponse(
					response.getInt("RESPONSE_CODE") == ResponseCode.RESULT_OK.ordinal(), mItemType);
		}
	}

	public class RequestPurchase extends BillingRequest
	{
		public final String mProductId;

		RequestPurchase(String productId, String itemType) {
			mProductId = productId;
			mItemType = itemType;
		}

		void run() {
			Bundle request = new Bundle();
			request.putString("ITEM_ID", mProductId);
			Bundle response = sendRequest("REQUEST_PURCHASE", request);
			// The code is an index into ResponseCode, so 5 gives RESULT_DEVELOPER_ERROR.
			ResponseCode code = ResponseCode.values()[response.getInt("RESPONSE_CODE")];
			// A History is built only for RESULT_OK, from ORDER_ID and PURCHASE_STATE. Other codes
			// pass null, so nothing is stored.
			ResponseHandler.responseCodeReceived(mContext, this, code, code != ResponseCode.RESULT_OK ? null
					: new History(response.getString("ORDER_ID"), mProductId, response.getInt("PURCHASE_STATE")));
		}
	}

	/** Only its type is used; nothing here starts a restore. */
	public abstract class RestoreTransactions extends BillingRequest
	{
	}

	public void setContext(Context context) {
		mContext = context;
	}

	public boolean checkBillingSupported() {
		return(checkBillingSupported(null));
	}

	public boolean checkBillingSupported(String itemType) {
		return(runRequest(new CheckBillingSupported(itemType)));
	}

	/** No developer payload is sent. */
	public boolean requestPurchase(String productId, String itemType, String developerPayload) {
		return(runRequest(new RequestPurchase(productId, itemType)));
	}

	/**
	 * Returns true when the request ran at once. Otherwise it returns the bindService result,
	 * where true means the request will run on connection. Each call made while unbound calls
	 * bindService again.
	 */
	private boolean runRequest(BillingRequest request) {
		if(mService != null) {
			request.run();
			return(true);
		}
		mPendingRequests.add(request);
		Intent intent = new Intent("com.android.vending.billing.MarketBillingService.BIND");
		return(mContext.bindService(intent.setPackage("com.android.vending"), this, Context.BIND_AUTO_CREATE));
	}

	/**
	 * remove() takes from the head, so queued requests run in the order they were made.
	 */
	public void onServiceConnected(ComponentName name, IBinder service) {
		mService = IMarketBillingService.Stub.asInterface(service);
		while(!mPendingRequests.isEmpty()) mPendingRequests.remove().run();
	}

	public void onServiceDisconnected(ComponentName name) {
		mService = null;
	}

	/**
	 * Clearing mService makes the next request queue and bind again.
	 */
	public void unbind() {
		mContext.unbindService(this);
		mService = null;
	}
}
