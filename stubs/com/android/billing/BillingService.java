// Stand-in for the Android Market billing sample's BillingService: the Market is not rebuilt.
// A purchase request stays unpaid; it completes only when a test's own call marks it paid.
package com.android.billing;

import android.content.Context;

import com.android.billing.Consts.PurchaseState;
import com.android.billing.Consts.ResponseCode;

import java.util.ArrayList;
import java.util.List;

public class BillingService {

	public static final List<RequestPurchase> pending = new ArrayList<RequestPurchase>();

	public class RequestPurchase {
		public final String mProductId;
		public final String mDeveloperPayload;

		RequestPurchase(String productId, String developerPayload) {
			mProductId = productId;
			mDeveloperPayload = developerPayload;
		}
	}

	public class RestoreTransactions {
	}

	public void setContext(Context context) {
	}

	public boolean checkBillingSupported() {
		ResponseHandler.checkBillingSupportedResponse(true);
		return true;
	}

	public boolean requestPurchase(String productId, String developerPayload) {
		pending.add(new RequestPurchase(productId, developerPayload));
		return true;
	}

	public void unbind() {
	}

	// The Market's answer once the user has paid: only a test calls it
	public static boolean markPaid(String productId) {
		for (RequestPurchase request : pending) {
			if (request.mProductId.equals(productId)) {
				pending.remove(request);
				ResponseHandler.responseCodeReceived(request, ResponseCode.RESULT_OK);
				ResponseHandler.purchaseResponse(PurchaseState.PURCHASED, productId, System.currentTimeMillis(), request.mDeveloperPayload);
				return true;
			}
		}
		return false;
	}
}
