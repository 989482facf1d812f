/*
 * Runnable that charges ten through the owning game's consumeItem on the Android thread it runs
 * on.
 */
package app.game.overlay;

import android.os.Looper;

class SpendCoinTask implements Runnable {
    final CoinBuyButton button;
    SpendCoinTask(CoinBuyButton button) {
        this.button = button;
    }
    public void run() {
        // A Looper is prepared before the call, and loop then blocks, keeping this thread alive.
        Looper.prepare();
        button.continueScreen.game.getGame().consumeItem(10);
        Looper.loop();
    }
}
