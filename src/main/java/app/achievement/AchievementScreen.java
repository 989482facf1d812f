/*
 * Shows a three-page achievement browser on a 480 by 800 stage. create first unlocks achievement
 * 13 when nearly all are unlocked, then lays out a header with the saved score and one board, name
 * and requirement image per achievement, with pages 480 units apart. Every actor is named with its
 * index, such as board3 or finished3, so shiftBoardsLeft can find it later. update slides all
 * boards left while animTimer counts up to 10, and the number atlas opened in create is released
 * in dispose.
 */
package app.achievement;

import app.game.GameApp;
import app.game.GamePrefs;
import app.game.GameScreenBase;
import app.game.GameSettings;
import app.game.NumberLabel;
import app.util.AssetCache;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class AchievementScreen extends GameScreenBase {

	public AchievementScreen(GameApp theGame) {
		super(new Stage(480f, 800f, true), theGame, new AssetCache());
	    	setCatchBackKey(true);
	}

	GameAssets assets = GameAssets.getInstance();
	/**
	 * Current page index read by update; only values 1, 2 and 3 start a slide step.
	 */
	int page;
	/**
	 * 10 means idle; while it is below 10 each update adds one and shifts once, so starting from 0
	 * gives 10 steps of 48, or 480 units, exactly one page.
	 */
	int animTimer = 10;// <10,running
	TextureAtlas atlas;


	/**
	 * Moves each achievement's board, name and requirement image 48 units left; the lookups are
	 * cast without a null check, so create must have added all of them first.
	 */
	private void shiftBoardsLeft()
	{
		for (int i=0;i<assets.achievementCount;i++)
		{
			((Image)stage.findActor("board"+i)).x-=48f;
			((Image)stage.findActor("name"+i)).x-=48f;
			((Image)stage.findActor("req"+i)).x-=48f;
			// A finished mark exists only for unlocked achievements, so a missing one is skipped.
			Image img=(Image)stage.findActor("finished"+i);
			if (img!=null)
			{
				img.x-=48f;
			}
		}
	}

	@Override
	public void create(){
		//check if special achievement should be unlocked
		int achCount = 0;
		// Achievement ids are 1-based, so index i checks id i+1.
		for (int i=0; i<GameAssets.getInstance().achievementCount; i++){
			if (GamePrefs.isAchievementUnlocked(i+1)) achCount++;
		}
		// With the default count of 14, having at least 13 of ids 1 to 14 unlocked saves id 13 as
		// unlocked.
		if (achCount>=GameAssets.getInstance().achievementCount-1){
			GamePrefs.saveAchievement(13, true);
		}

		//create background
		Image bg=new Image(assets.background,Scaling.none,1,"bg");
		bg.color.set(0.5f,0.5f,0.5f,1);
		bg.x=0;
		bg.y=0;
		stage.addActor(bg);

		//make cancel button
		Image btnCancel=new PageButton(this,assets.btnContinue,Scaling.none,1,"btnCancel");
        	btnCancel.x=240f-btnCancel.getPrefWidth()/2f;
        	btnCancel.y=5;
        	stage.addActor(btnCancel);

		//highscore label
		Image label=new Image(assets.labelHighscore,Scaling.none,1,"bg");
		label.x=240-assets.labelHighscore.getRegionWidth()/2;
		// English label art sits 10 units higher than other languages; the achievement label and
		// finished marks use the same offset.
		if (GameSettings.languageDir.equals("en/")) label.y=745;
		else label.y=735;
		stage.addActor(label);
		label=new Image(assets.achButton,Scaling.none,1,"bg");
		label.x=90;
		label.y=670;
		stage.addActor(label);
		TextureAtlas.AtlasRegion font;//load font
		// The screen owns this atlas and releases it in dispose, so dispose relies on create
		// having run.
		atlas=new TextureAtlas(Gdx.files.internal(app.game.GameAssets.fontDir+"num07"),Gdx.files.internal(app.game.GameAssets.fontDir));
		font=atlas.findRegion("num07");
		NumberLabel numData=new NumberLabel(font,1,"numData");
		numData.x=250;
		numData.y=698;
		numData.setValue(GamePrefs.loadScore());
        	stage.addActor(numData);

        	//Achievement label
        	label=new Image(assets.labelAch,Scaling.none,1,"bg");
		label.x=240-assets.labelAch.getRegionWidth()/2;
		if (GameSettings.languageDir.equals("en/")) label.y=645;
		else label.y=635;
		stage.addActor(label);

		//make achievement boards
		int w=assets.achBoard.getRegionWidth();
		int h=assets.achBoard.getRegionHeight();

		final int COL=5;//5 marks per column
		for (int i=0;i<COL;i++)
		{
			label=new Image(assets.achBoard,Scaling.none,1,"board"+i);
			label.x=240-w/2;
			// Rows step down by h-5, so neighbouring boards overlap by 5 units; with h = 100 the
			// rows sit at y 530, 435, 340, 245 and 150, each name 56 and each requirement 10 above
			// its board.
			label.y=530-(h-5)*i;
			stage.addActor(label);

			label=new Image(assets.achNameRegions[i],Scaling.none,1,"name"+i);
			label.x=240-assets.achNameRegions[i].getRegionWidth()/2;
			label.y=586-(h-5)*i;
			stage.addActor(label);

			label=new Image(assets.achReqRegions[i],Scaling.none,1,"req"+i);
			label.x=240-assets.achReqRegions[i].getRegionWidth()/2;
			label.y=540-(h-5)*i;
			stage.addActor(label);

			if (GamePrefs.isAchievementUnlocked(i+1))
			{
				label=new Image(assets.achFinished,Scaling.none,1,"finished"+i);
				label.x=15;
				if (GameSettings.languageDir.equals("en/")) label.y=570-(h-5)*i;
				else label.y=560-(h-5)*i;
				stage.addActor(label);
			}
		}

		// Second page: indices 5 to 9 in the same rows, shifted right by one stage width.
		for (int i=COL;i<COL*2;i++)
		{
			label=new Image(assets.achBoard,Scaling.none,1,"board"+i);
			label.x=240-w/2+480;
			label.y=530-(h-5)*(i-COL);
			stage.addActor(label);

			label=new Image(assets.achNameRegions[i],Scaling.none,1,"name"+i);
			label.x=240-assets.achNameRegions[i].getRegionWidth()/2+480;
			label.y=586-(h-5)*(i-COL);
			stage.addActor(label);

			label=new Image(assets.achReqRegions[i],Scaling.none,1,"req"+i);
			label.x=240-assets.achReqRegions[i].getRegionWidth()/2+480;
			label.y=540-(h-5)*(i-COL);
			stage.addActor(label);

			if (GamePrefs.isAchievementUnlocked(i+1))
			{
				label=new Image(assets.achFinished,Scaling.none,1,"finished"+i);
				label.x=15+480;
				if (GameSettings.languageDir.equals("en/")) label.y=570-(h-5)*(i-COL);
				else label.y=560-(h-5)*(i-COL);
				stage.addActor(label);
			}
		}

		// The third page takes the rest, indices 10 to achievementCount-1 (10 to 13 with 14),
		// shifted right by two widths.
		for (int i=COL*2;i<GameAssets.getInstance().achievementCount;i++)
		{
			// The board at index 13 is built as a MarketButton instead of a plain Image.
			if (i==13){
				label=new MarketButton(this,assets.achBoard,Scaling.none,1,"board"+i);
			}
			else
			label=new Image(assets.achBoard,Scaling.none,1,"board"+i);
			label.x=240-w/2+480*2;
			label.y=530-(h-5)*(i-COL*2);
			stage.addActor(label);

			label=new Image(assets.achNameRegions[i],Scaling.none,1,"name"+i);
			label.x=240-assets.achNameRegions[i].getRegionWidth()/2+480*2;
			label.y=586-(h-5)*(i-COL*2);
			stage.addActor(label);

			label=new Image(assets.achReqRegions[i],Scaling.none,1,"req"+i);
			label.x=240-assets.achReqRegions[i].getRegionWidth()/2+480*2;
			label.y=540-(h-5)*(i-COL*2);
			stage.addActor(label);

			if (GamePrefs.isAchievementUnlocked(i+1))
			{
				label=new Image(assets.achFinished,Scaling.none,1,"finished"+i);
				label.x=15+480*2;
				if (GameSettings.languageDir.equals("en/")) label.y=570-(h-5)*(i-COL*2);
				else label.y=560-(h-5)*(i-COL*2);
				stage.addActor(label);
			}
		}
	}

	@Override
    public void update(float delta) {

		switch (page)
		{
		case 0:
		{
		}
		break;
		case 1:
		{
			if (animTimer<10){	animTimer++;shiftBoardsLeft();}
		}
		break;
		case 2:
		{
			if (animTimer<10){	animTimer++;shiftBoardsLeft();}
		}
		break;
		case 3:
		{
			if (animTimer<10){	animTimer++;shiftBoardsLeft();}
		}
		case 4:
		default:
		{
		}
		break;
		}
    }

    @Override
    public void dispose() {
		atlas.dispose();
    }

    @Override
    public void onBackPressed() {

		// Back returns to the menu screen with a 0.3 second fade out.
		transitionTo(new MenuScreen(getGame()), FadeOut.$(0.3f));
    }

	@Override
	public void show() {
        // Root alpha starts at zero so the 0.3 second fade in brings the whole screen up from
        // invisible.
        stage.getRoot().color.a = 0;
        runAction(FadeIn.$(0.3f));
	}

}
