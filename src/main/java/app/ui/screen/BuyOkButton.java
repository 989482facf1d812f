/*
 * Completes a purchase on touch. It checks ItemStore's coins against the owner's total, credits
 * the quantity to the counter chosen by selectedIndex and saves it, then switches the ShopScreen
 * to its result state, or to its not-enough state.
 */
package app.ui.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import app.game.ItemStore;
import app.util.AudioManager;

class BuyOkButton extends Image {
    final ShopScreen owner;

    BuyOkButton(ShopScreen shopScreen, TextureRegion region, Scaling s, int align, String id) {
        super(region, s, align, id);
        owner = shopScreen;
    }

    // pays the total in coins for the quantity of the chosen item, or tells there are not enough
    @Override
    public boolean touchDown(float x, float y, int pointer) {
        // An exact total is enough: 100 coins buy a 100-coin total and leave 0.
        if (ItemStore.coinCount >= owner.total) {
            ItemStore.coinCount -= owner.total;
            // The indices follow the shop's item order: 0 shields, 1 bombs, 2 score bombs, 3 time
            // bombs.
            switch (owner.selectedIndex) {
                case 0:
                    ItemStore.shieldCount += owner.quantity;
                    break;
                case 1:
                    ItemStore.bombCount += owner.quantity;
                    break;
                case 2:
                    ItemStore.bombScoreCount += owner.quantity;
                    break;
                case 3:
                    ItemStore.bombTimeCount += owner.quantity;
                    break;
            }
            // Saving comes before the sound and the state change, so the new counts are stored
            // first.
            ItemStore.saveItems();
            AudioManager.playSound(owner.pickupSound);
            owner.setState(owner.stateResult);
        } else {
            owner.setState(owner.stateNotEnough);
        }
        return false;
    }
}
