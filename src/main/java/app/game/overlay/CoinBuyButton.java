/*
 * Image button that spends ten coins from ItemStore when touched, and only acts at quality levels
 * 2 and 3. With enough coins it plays the pickup sound, charges the count, saves it, and for the
 * three listed operators also runs SpendCoinTask on a new thread. With fewer than ten coins it
 * moves the ContinueScreen to its confirm state instead.
 */
package app.game.overlay;

import app.game.GameSettings;
import app.game.ItemStore;
import app.util.GameUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

    //花费金币继续游戏
    class CoinBuyButton extends Image{
        final ContinueScreen continueScreen;
        CoinBuyButton(ContinueScreen continueScreen, TextureRegion region, Scaling scaling, int align, String name) {
            super(region, scaling, align, name);
            this.continueScreen = continueScreen;
        }

        @Override
        public boolean touchDown(float x, float y, int pointer) {
            // Any other quality level falls through the switch, so the touch does nothing.
            switch (GameSettings.qualityLevel) {
                case 2:
                case 3:
                    // The check is inclusive: with exactly 10 coins the purchase goes ahead and
                    // leaves 0.
                    if (ItemStore.coinCount >= 10) {
                        continueScreen.playPickupSound();

                        if (GameUtils.operator == GameUtils.operatorMobile || GameUtils.operator == GameUtils.operatorTelecom
                                || GameUtils.operator == GameUtils.operatorUnicom) {
                            // The operator call runs on a separate thread, so the local deduction
                            // below does not wait for it.
                            Thread t = new Thread(new SpendCoinTask(this));
                            t.start();
                        }

                        // Example: 23 coins become 13, and saveItems stores the new count at once.
                        ItemStore.coinCount = ItemStore.coinCount - 10;
                        ItemStore.saveItems();
                    } else {
                        continueScreen.setState(continueScreen.stateConfirm);
                    }
                    break;
            }
            return false;
        }
    }
