// Stand-in for the market app's billing service, in-process: in-app items only, unpaid unless paid is set.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

public interface IMarketBillingService
{
	Bundle sendBillingRequest(Bundle request);

	class Stub extends Binder implements IMarketBillingService
	{
		public static boolean paid;
		private static int sOrders;

		/**
		 * A plain cast, unlike AIDL-generated stubs, which wrap a non-local binder in a proxy.
		 */
		public static IMarketBillingService asInterface(IBinder binder) {
			return((IMarketBillingService) binder);
		}

		/** 0 OK, 1 canceled, 3 unavailable, 5 developer error. */
		public Bundle sendBillingRequest(Bundle request) {
			Bundle response = new Bundle();
			String item = request.getString("ITEM_ID");
			int code = 0;
			if("CHECK_BILLING_SUPPORTED".equals(request.getString("BILLING_REQUEST"))) {
				if("subs".equals(request.getString("ITEM_TYPE"))) code = 3;
			} else if(item == null || item.isEmpty()) {
				code = 5;
			} else if(!paid) {
				code = 1;
			} else {
				response.putString("ORDER_ID", "order." + ++sOrders);
				response.putInt("PURCHASE_STATE", 0);
			}
			response.putInt("RESPONSE_CODE", code);
			return(response);
		}
	}
}
