/*
 * Image on AchievementScreen that, when pressed, advances the screen's page while it is below 2
 * and, once it reaches 2, fades to a new MenuScreen on the next press.
 */
package app.achievement;

import app.util.AudioManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class PageButton extends Image {

	final AchievementScreen owner;

	PageButton(AchievementScreen screen,TextureRegion drawable, Scaling scaling,
			int align, String name) {
		super(drawable, scaling, align, name);

		owner = screen;
	}

	@Override
    public boolean touchDown(float x, float y, int pointer) {
		if (owner.page<2)
		{
			// A press before animTimer reaches 10 leaves the page unchanged, and resetting the
			// timer makes the next page wait again.
			if (owner.animTimer>=10){ owner.page++;owner.animTimer=0;}
		}
		else
		{
			owner.transitionTo(new MenuScreen(owner.getGame()), FadeOut.$(0.3f));
		}
		// The click sound plays on every press, including one ignored by the timer check.
		AudioManager.playSound(owner.assets.clickSound);
        return false;
    }

}
