/*
 * Builds the quit prompt. It hides the ad, shows the moreGame background with a quit label, OK and
 * Cancel buttons and a download button that opens a link. It logs a quit analytics event only for
 * the three operator codes checked in create. The back key closes the app directly.
 */
package app.achievement;

import app.game.GameApp;
import app.game.GameScreenBase;
import app.util.AssetCache;
import app.util.GameUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import obvetec.main.ch.ad.RaidenAndroid;

public class ExitScreen extends GameScreenBase{

	private GameAssets assets = GameAssets.getInstance();
	public ExitScreen(GameApp theGame) {
		super(new Stage(480f, 800f, true), theGame, new AssetCache());
	    setCatchBackKey(true);
	}

	@Override
	public void create() {
		RaidenAndroid.setAdVisible(false);
		 Image background=new Image(assets.moreGame,Scaling.none,1,"actor");
		 background.x = 0;
		 background.y = 0;
		 stage.addActor(background);

		 Image actor=new Image(assets.labelQuit,Scaling.none,1,"actor");
		 // Centred horizontally from the label's region width.
		 actor.x=stage.width()/2-assets.labelQuit.getRegionWidth()/2;
		 actor.y=100;
		 stage.addActor(actor);

		 //exit button
		 actor=new ExitYesButton(this,assets.buttonOk,Scaling.none,1,"btnCancel");
		 actor.x=0;
		 actor.y=30;
		 stage.addActor(actor);

		//exit button
		 actor=new ExitNoButton(this,assets.buttonCancel,Scaling.none,1,"btnCancel");
		 // Right-aligned against the 480-wide stage.
		 actor.x=480f-actor.getPrefWidth();
		 actor.y=30;
		 stage.addActor(actor);
		 if(GameUtils.getOperatorCode(RaidenAndroid.activity) == GameUtils.operatorMobile 
					|| GameUtils.getOperatorCode(RaidenAndroid.activity) == GameUtils.operatorTelecom
					|| GameUtils.getOperatorCode(RaidenAndroid.activity) == GameUtils.operatorUnicom){
				com.umeng.analytics.MobclickAgent.onEvent(RaidenAndroid.activity, "quit");
			}
		 //download button
		 actor=new RateButton(this,assets.btnDownload,Scaling.none,1,"btnCancel");
		 actor.x=290f;
		 actor.y=350;
		 stage.addActor(actor);
		
	}

	@Override
	public void dispose() {
	}

	@Override
	public void onBackPressed() {
		// Back exits the application instead of going back to a menu.
		Gdx.app.exit();
	}

	@Override
	public void show() {
		stage.getRoot().color.a = 0;
        runAction(FadeIn.$(0.3f));
	}
}
