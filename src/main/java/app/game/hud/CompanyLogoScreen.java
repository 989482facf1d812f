/*
 * Shows the language-specific company logo, centred on a 480x800 stage that fades in over 1.5
 * seconds. Once 1600 ms have passed since create, modes 1 and 2 both lead to MenuScreen with a
 * 1.5-second fade, but on Android each mode first loads a different set of assets. On desktop, a
 * touch jumps to the menu at once. The started flag makes sure only one of these paths starts a
 * transition.
 */
package app.game.hud;

import app.achievement.MenuScreen;
import app.game.GameApp;
import app.game.GameAssets;
import app.game.GameScreenBase;
import app.util.AssetCache;
import app.game.GameSettings;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class CompanyLogoScreen extends GameScreenBase {

	private TextureAtlas atlas;
	private TextureRegion region;
	boolean started;
	private long startTime;

	public CompanyLogoScreen(GameApp game) {
		super(new Stage(480, 800, true), game, new AssetCache());
		setCatchBackKey(true);
	}

	@Override
	public void create() {
		
		// Both the atlas file and its image directory include the language folder, so each
		// language has its own logo.
		atlas = new TextureAtlas(
				Gdx.files.internal(GameAssets.logoDir +GameSettings.languageDir+"logo2"),
				Gdx.files.internal(GameAssets.logoDir +GameSettings.languageDir));	
	
		region = atlas.findRegion("cp");
		
		Image logo = new Image(region,Scaling.none,1,"logo2");			
		logo.x = 480/2 - region.getRegionWidth()/2;
		logo.y = 800/2 - region.getRegionHeight()/2;
		stage.addActor(logo);
		startTime = System.currentTimeMillis();
	}

	@Override
	public void update(float delta) {
		if (!started) {
			if (Gdx.app.getType() == ApplicationType.Desktop) {
				if (Gdx.input.justTouched()) {
					transitionTo(new MenuScreen(getGame()), FadeOut.$(0));
					started = true;
				}
			}	
			if (System.currentTimeMillis() - startTime >= 1600) {		
				switch (GameSettings.mode) {
				case 1:
					if (Gdx.app.getType() == ApplicationType.Android) {
						// Mode 1 loads every asset on Android before the menu appears.
						app.achievement.GameAssets.getInstance().loadAll();
					}
					transitionTo(new MenuScreen(getGame()), FadeOut.$(1.5f));
					break;
				case 2:
					if (Gdx.app.getType() == ApplicationType.Android) {
						// Mode 2 loads only the achievement atlases here. ChannelLogoScreen in
						// this mode has already loaded the menu atlases before it opens this
						// screen.
						app.achievement.GameAssets.getInstance().loadAchievementAtlases();
					}
					transitionTo(new MenuScreen(getGame()), FadeOut.$(1.5f));
					break;
				default:
					break;
				}
				// This is set for other modes too, where no transition is made and the logo stays
				// on screen.
				started = true;
			}
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void onBackPressed() {
		// Do nothing
	}

	@Override
	public void show() {
		stage.getRoot().color.a = 0;
		runAction(FadeIn.$(1.5f));
	}

	@Override
	public void dispose() {
		atlas.dispose();
		region.getTexture().dispose();
	}

}
