/*
 * Image on the exit screen that opens a web link when touched. For the three operator codes below
 * it opens GameSettings.shareUrl and logs an openUrl analytics event. Otherwise it opens
 * GameSettings.rateUrl.
 */
package app.achievement;

import app.game.GameSettings;
import app.util.GameUtils;
import bridge.platform.web.UrlOpener;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import obvetec.main.ch.ad.RaidenAndroid;

class RateButton extends Image {

	final ExitScreen owner;
	RateButton(ExitScreen screen,TextureRegion drawable, Scaling scaling,
			int align, String name) {
		super(drawable, scaling, align, name);
		owner = screen;
	}

	@Override
    public boolean touchDown(float x, float y, int pointer) {

		if(GameUtils.getOperatorCode(RaidenAndroid.activity) == GameUtils.operatorMobile 
				|| GameUtils.getOperatorCode(RaidenAndroid.activity) == GameUtils.operatorTelecom
				|| GameUtils.getOperatorCode(RaidenAndroid.activity) == GameUtils.operatorUnicom){
			UrlOpener.open(GameSettings.shareUrl);
			com.umeng.analytics.MobclickAgent.onEvent(RaidenAndroid.activity, "openUrl");
		}
		else{
			UrlOpener.open(GameSettings.rateUrl);
		}
        // Returns false, so this actor does not claim the touch.
        return false;
    }

}
