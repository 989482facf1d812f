/*
 * Marks its SlidingBanner invisible when the banner's fade-out completes, so MessageManager
 * removes it from the banner stage.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

class SlidingBannerHideListener implements OnActionCompleted {

	final SlidingBanner owner;

	SlidingBannerHideListener(SlidingBanner banner) {
		owner = banner;
	}

	@Override
	public void completed(Action action) {
		owner.visible = false;
	}
}
