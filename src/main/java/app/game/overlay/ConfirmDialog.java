/*
 * Builds a 480 by 800 stage that asks whether to return to the menu: a dimmed full-screen
 * background, a centred label, and OK and cancel buttons along the bottom. The constructor does
 * all the building, so each new instance loads its own atlases and stage. onOk passes control to
 * the game's menu.
 */
package app.game.overlay;

import app.game.Game;
import app.game.GameAssets;
import app.game.GameSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 *  对话框弹出界面
 */
public class ConfirmDialog {
	public Game game;
	public Stage stage;

	private TextureAtlas menuTipsAtlas;
	private TextureRegion backgroundRegion;
	private TextureRegion returnLabelRegion;
	private TextureRegion okRegion;
	private TextureRegion cancelRegion;

	/**
	 * This singleton comes from the app.achievement package, not the imported app.game.GameAssets
	 * used for paths. It supplies only the background region.
	 */
	private app.achievement.GameAssets assets = app.achievement.GameAssets.getInstance();

	public ConfirmDialog(Game game) {
		this.game = game;
		build();
	}

	public void build() {
		stage = new Stage(480, 800, true);

		menuTipsAtlas = new TextureAtlas(Gdx.files.internal(
				GameAssets.uiDir +
				GameSettings.languageDir +
				"menuTips"), Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir));
		TextureAtlas buttonAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir + "button"), Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir));

		backgroundRegion = assets.loadingBackground;
		returnLabelRegion = menuTipsAtlas.findRegion("labelReturn");
		okRegion = buttonAtlas.findRegion("buttonOk");
		cancelRegion = buttonAtlas.findRegion("buttonCancel");

		// background
		Image bgActor = new Image(backgroundRegion, Scaling.none, 1, "actor");
		bgActor.x = 0;
		bgActor.y = 0;
		// Halves each colour channel and forces alpha to 1. A white tint of 1 becomes 0.5, so the
		// background draws at half brightness but stays fully opaque.
		bgActor.color.set(bgActor.color.r / 2f, bgActor.color.g / 2f, bgActor.color.b / 2f, 1);
		stage.addActor(bgActor);

		// return label
		Image returnLabelActor = new Image(returnLabelRegion, Scaling.none, 1, "actor");
		// Centres the label horizontally and raises it 30 units above the middle, for example y =
		// 30 + 400 = 430.
		returnLabelActor.x = stage.width() / 2 - returnLabelRegion.getRegionWidth() / 2;
		returnLabelActor.y = 30 + stage.height() / 2;
		stage.addActor(returnLabelActor);

		ConfirmOkButton okButton = new ConfirmOkButton(this, okRegion, Scaling.none, 1, "btnCancel");
		okButton.x = 0;
		okButton.y = 30;
		stage.addActor(okButton);

		ConfirmCancelButton cancelButton = new ConfirmCancelButton(this, cancelRegion, Scaling.none, 1, "btnCancel");
		// Right-aligns the cancel button against the fixed 480 width, mirroring the OK button at x
		// = 0.
		cancelButton.x = 480 - cancelButton.getPrefWidth();
		cancelButton.y = 30;
		stage.addActor(cancelButton);
	}

	/**
	 * PauseMenu.update calls this while its quit dialog is showing.
	 */
	public void onOk () {
		game.returnToMenu();
	}
}
