/*
 * Image on AchievementScreen that, when pressed, asks the platform through UrlOpener to open a
 * store page and then records achievement 14 as earned in GamePrefs.
 */
package app.achievement;

import app.game.GamePrefs;
import bridge.platform.web.UrlOpener;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class MarketButton extends Image {

	final AchievementScreen owner;

	MarketButton(AchievementScreen screen,TextureRegion drawable, Scaling scaling,
			int align, String name) {
		super(drawable, scaling, align, name);

		owner = screen;
	}

	@Override
    public boolean touchDown(float x, float y, int pointer) 
	{
		UrlOpener.open("market://details?id=example.arcade.sequel");
		// This is saved on every press, after the open request, so repeated presses just store
		// true again.
		GamePrefs.saveAchievement(14, true);
        return false;
    }

}
