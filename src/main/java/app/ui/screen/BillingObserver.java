/*
 * Receives callbacks from the billing service for the store screen and credits coins once a
 * purchase is reported as purchased. The amount credited is read from the owning StoreScreen's
 * pendingCoins, not from the callback's item or quantity, so that field must hold the intended
 * amount before the state change arrives. The other callbacks only log their outcome.
 */
package app.ui.screen;

import android.os.Handler;
import android.util.Log;

import com.android.billing.BillingService.RequestPurchase;
import com.android.billing.BillingService.RestoreTransactions;
import com.android.billing.Consts.PurchaseState;
import com.android.billing.Consts.ResponseCode;
import com.android.billing.PurchaseObserver;

import app.game.ItemStore;
import app.util.GameUtils;
import obvetec.main.ch.ad.RaidenAndroid;

public class BillingObserver extends PurchaseObserver {

	final StoreScreen owner;

	public BillingObserver(StoreScreen owner, Handler handler) {
		// The service is bound to the shared activity held by RaidenAndroid, so that activity must
		// exist before this observer is built.
		super(RaidenAndroid.activity, handler);
		this.owner = owner;
	}

	@Override
	public void onBillingSupported(boolean supported) {
		GameUtils.log("Dungeons", "supported: " + supported);
	}

	@Override
	public void onPurchaseStateChange(PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload) {
		GameUtils.log("Dungeons", "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState );
		
		if ( purchaseState ==  PurchaseState.PURCHASED){
			// Other purchase states credit nothing. For example, 100 coins plus 50 pending gives
			// 150, and saveItems then persists the new total.
			ItemStore.coinCount = ItemStore.coinCount + owner.pendingCoins;
			ItemStore.saveItems();
			
			GameUtils.logDebug( "11111111111111111111111111111111111111111111");
		}
		
	}

	@Override
	public void onRequestPurchaseResponse(RequestPurchase request, ResponseCode responseCode) {

		Log.d("Dungeons", request.mProductId + ": " + responseCode);
		// Success here only logs; the coins are added later, in onPurchaseStateChange.
		if (ResponseCode.RESULT_OK == responseCode) {
			GameUtils.log("Dungeons", "purchase was successfully sent to server");
		}
		else if (ResponseCode.RESULT_USER_CANCELED == responseCode) {
			GameUtils.log("Dungeons", "user canceled purchase");
		}
		else {
			GameUtils.log("Dungeons", "purchase failed");
		}
	}

	@Override
	public void onRestoreTransactionsResponse(RestoreTransactions request, ResponseCode responseCode) {

		if (ResponseCode.RESULT_OK == responseCode) {
			Log.d("Dungeons", "completed RestoreTransactions request");
		}
		else {
			Log.d("Dungeons", "RestoreTransactions error: " + responseCode);
		}
	}

}
