/*
 * Reacts to the activation result reported by the rewards platform by showing a toast on the game
 * activity and, for one result code, crediting the reward to the item store's coin count.
 */
package app.game;

import android.widget.Toast;

import com.nd.dianjin.listener.AppActivatedListener;

import obvetec.main.ch.ad.RaidenAndroid;

class ActivationListener implements AppActivatedListener {

	final GameApp owner;

	ActivationListener(GameApp game) {
		owner = game;
	}

	@Override
	public void onAppActivatedResponse(int resultCode, Float reward) {
		switch (resultCode) {
		case 7:
			Toast.makeText(RaidenAndroid.activity, "奖励金币:" + reward, Toast.LENGTH_SHORT).show();
			// Only code 7 changes coins, and saveItems runs after the add so the saved state
			// includes the reward.
			ItemStore.coinCount += reward;
			ItemStore.saveItems();
			break;
		case 8:
			Toast.makeText(RaidenAndroid.activity, "奖励金币:0", Toast.LENGTH_SHORT).show();
			break;
		default:
			Toast.makeText(RaidenAndroid.activity, "奖励金币:ERROR", Toast.LENGTH_SHORT).show();
		}
	}
}
