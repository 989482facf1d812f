/*
 * Runnable that destroys the rewards platform on whatever thread runs it.
 */
package app.game;

import android.os.Looper;

import com.nd.dianjin.DianJinPlatform;

class DestroyTask implements Runnable {

	final GameApp owner;

	DestroyTask(GameApp game) {
		owner = game;
	}

	@Override
	public void run() {
		// prepare gives this thread a Looper before destroy, and loop then keeps the thread
		// blocked.
		Looper.prepare();
		DianJinPlatform.destroy();
		Looper.loop();
	}
}
