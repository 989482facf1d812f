/*
 * An image actor that opens an offer wall on touch down. When GameUtils.operator equals one of
 * three operator constants, it shows the DianJin platform wall in portrait orientation. Otherwise
 * it makes the call chain into the com.tapjoy package.
 */
package app.ui.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.nd.dianjin.DianJinPlatform;

import app.util.GameUtils;
import obvetec.main.ch.ad.RaidenAndroid;

class OfferWallButton extends Image {
    final ShopScreen owner;

    OfferWallButton(ShopScreen shopScreen, TextureRegion region, Scaling s, int align, String id) {
        super(region, s, align, id);
        owner = shopScreen;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        GameUtils.logDebug("-----------" + GameUtils.operator);
        // Any operator value other than these three constants falls through to the else branch,
        // including one that was never assigned.
        if (GameUtils.operator == GameUtils.operatorMobile || GameUtils.operator == GameUtils.operatorTelecom || GameUtils.operator == GameUtils.operatorUnicom) {
            DianJinPlatform.showOfferWall(RaidenAndroid.activity, DianJinPlatform.Oriention.PORTRAIT, com.nd.dianjin.TitleStyle.GREEN);
        } else {
            com.tapjoy.e.a().b();
        }
        return false;
    }
}
