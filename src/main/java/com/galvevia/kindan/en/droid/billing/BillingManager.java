/*
 * Sets up in-app billing for one activity: a BillingService bound to it, a PurchaseDatabase, and a
 * DungeonsPurchaseObserver that writes support flags back onto this manager and passes billing
 * callbacks on to the caller's IPurchaseObserver. The constructor registers that observer with
 * ResponseHandler and then asks for both in-app and "subs" support. The activity is expected to
 * call onStart and onStop to register and unregister the observer, and onDestroy to close the
 * database and unbind the service.
 */
package com.galvevia.kindan.en.droid.billing;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

public class BillingManager
{
	final private static String TAG = "BillingManager";
	private Handler mHandler;
	private BillingService mBillingService;
	private PurchaseDatabase mPurchaseDatabase;
	private DungeonsPurchaseObserver mDungeonsPurchaseObserver;
	IPurchaseObserver mObserver;
	/**
	 * Set only by DungeonsPurchaseObserver.onBillingSupported, so it stays false until the in-app
	 * support answer arrives.
	 */
	boolean isInappSupported;
	boolean isSubscriptionSupported;

	public BillingManager(Activity activity,IPurchaseObserver observer) {
		mHandler = new Handler();
		mDungeonsPurchaseObserver = new DungeonsPurchaseObserver(this,activity,mHandler);
		mBillingService = new BillingService();
		mBillingService.setContext(activity);

		mPurchaseDatabase = new PurchaseDatabase(activity);
		mObserver = observer;

        ResponseHandler.register(mDungeonsPurchaseObserver);
        
        mBillingService.checkBillingSupported();
        mBillingService.checkBillingSupported("subs");
	}
	
	public void onStart() {
		ResponseHandler.register(mDungeonsPurchaseObserver);
	}
	
	public void onStop() {
		ResponseHandler.unregister(mDungeonsPurchaseObserver);
	}
	
	public void onDestroy() {
		mPurchaseDatabase.close();
		mBillingService.unbind();
	}
	
	public boolean requestPurchase(String item) {
		return mBillingService.requestPurchase(item, "inapp", null);
	}

	public SQLiteDatabase getDB() {
		return(mPurchaseDatabase.getDB());
	}

	public boolean isBillingSupported() {
		return(isInappSupported);
	}
}
