/*
 * Holds the UI texture regions, skin and click sounds used by the menu and achievement screens in
 * one lazily created instance. Callers must run loadAll, or both atlas loaders, before reading any
 * field; until then every region is null. Most atlases come from a language folder under uiDir
 * chosen by GameSettings.languageDir, so that setting must be in place before loading.
 * achievementCount sets the size of the name and requirement arrays.
 */
package app.achievement;

import app.game.GameSettings;
import app.util.AudioManager;
import app.util.GameUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import obvetec.main.ch.ad.RaidenAndroid;

public class GameAssets
{
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static GameAssets instance;

	public TextureRegion title;

	public TextureRegion menuContinue;
	public TextureRegion menuStart;
	public TextureRegion menuOption;
	public TextureRegion menuAchievement;
	public TextureRegion menuHelp;
	public TextureRegion menuQuit;
	public TextureRegion menuMore;

	public TextureRegion moreGame;
	public TextureRegion btnDownload;

	public TextureRegion help1;
	public TextureRegion help2;
	public TextureRegion help3;

	public TextureRegion optionBoard;
	public TextureRegion optionBox;
	public TextureRegion optionHook;

	public TextureRegion loadingBackground;
	
	public TextureRegion background;

	public TextureRegion buttonOk;
	public TextureRegion buttonCancel;
	public TextureRegion labelQuit;

	public TextureRegion labelHighscore;
	public TextureRegion achButton;
	public TextureRegion labelAch;
	public TextureRegion achBoard;
	public TextureRegion achFinished;
	public TextureRegion[] achNameRegions;
	public TextureRegion[] achReqRegions;
	public TextureRegion btnContinue;
	public TextureRegion labelLoading;

	public Skin uiSkin;

	public Sound clickSound,clickSound2;

	/**
	 * Sets the length of achNameRegions and achReqRegions and how many boards the achievement
	 * screen builds.
	 */
	public int achievementCount=14;

	/**
	 * Atlases opened by the loaders; the regions above point into their textures.
	 */
	private TextureAtlas backgroundAtlas,mainMenuAtlas,buttonAtlas,achievementAtlas
						,achievementLabelAtlas,menuTipsAtlas,optionAtlas,loadingAtlas,helpAtlas;


	public static GameAssets getInstance()
	{
		if (instance==null)
			instance=new GameAssets();

		return instance;
	}

	public void loadAll()
	{
		// Menu atlases load first, and that step also loads the click sounds.
		loadMenuAtlases();
		loadAchievementAtlases();
	}

	public void loadSounds()
	{
		clickSound=AudioManager.loadSound("click1.ogg");
		clickSound2=AudioManager.loadSound("click2.ogg");
	}

	public void loadMenuAtlases()
	{
		loadSounds();
        // Each atlas reads a pack file whose page images are in the given folder; findRegion
        // returns null for a name the pack lacks.
        backgroundAtlas = new TextureAtlas(Gdx.files.internal(app.game.GameAssets.uiDir+"background"),Gdx.files.internal(app.game.GameAssets.uiDir));
        background = backgroundAtlas.findRegion("background");
        moreGame = backgroundAtlas.findRegion("moreGame");
        btnDownload = backgroundAtlas.findRegion("btnDownload");
        // moreGame was set just above; it becomes moreGame2 for the three listed operator codes
        // and is loaded as moreGame again otherwise.
        if(GameUtils.getOperatorCode(RaidenAndroid.activity) == GameUtils.operatorMobile 
        		|| GameUtils.getOperatorCode(RaidenAndroid.activity) == GameUtils.operatorTelecom
        		|| GameUtils.getOperatorCode(RaidenAndroid.activity) == GameUtils.operatorUnicom){
        	moreGame = backgroundAtlas.findRegion("moreGame2");
        }
        else{
        	moreGame = backgroundAtlas.findRegion("moreGame");
        }
        //load menu items
        mainMenuAtlas = new TextureAtlas(Gdx.files.internal(app.game.GameAssets.uiDir+ GameSettings.languageDir+"mainMenu"),Gdx.files.internal(app.game.GameAssets.uiDir+ GameSettings.languageDir));
        title = mainMenuAtlas.findRegion("title");
        menuContinue=mainMenuAtlas.findRegion("menuContinue");
        menuStart = mainMenuAtlas.findRegion("menuStart");
        menuOption = mainMenuAtlas.findRegion("menuOption");
        menuAchievement = mainMenuAtlas.findRegion("menuAchievement");
        menuHelp = mainMenuAtlas.findRegion("menuHelp");
        menuQuit = mainMenuAtlas.findRegion("menuQuit");
        menuMore = mainMenuAtlas.findRegion("menuMore");
        

        //button
        buttonAtlas = new TextureAtlas(Gdx.files.internal(app.game.GameAssets.uiDir+ GameSettings.languageDir+"button"),Gdx.files.internal(app.game.GameAssets.uiDir+ GameSettings.languageDir));

        buttonOk=buttonAtlas.findRegion("buttonOk");
        buttonCancel=buttonAtlas.findRegion("buttonCancel");
        btnContinue=buttonAtlas.findRegion("btnContinue");
        
        helpAtlas = new TextureAtlas(Gdx.files.internal(app.game.GameAssets.uiDir+ GameSettings.languageDir+"help"),Gdx.files.internal(app.game.GameAssets.uiDir+ GameSettings.languageDir));
        help1=helpAtlas.findRegion("help1");
        help2=helpAtlas.findRegion("help2");
        help3=helpAtlas.findRegion("help3");

	}

	public void loadAchievementAtlases()
	{
		achievementAtlas = new TextureAtlas(Gdx.files.internal(app.game.GameAssets.uiDir+"achievement"),Gdx.files.internal(app.game.GameAssets.uiDir));

		achButton=achievementAtlas.findRegion("button");
		achBoard=achievementAtlas.findRegion("board");

		achievementLabelAtlas = new TextureAtlas(Gdx.files.internal(app.game.GameAssets.uiDir+GameSettings.languageDir+"achievementLabel"),Gdx.files.internal(app.game.GameAssets.uiDir+GameSettings.languageDir));

		labelHighscore=achievementLabelAtlas.findRegion("label-highscore");
		labelAch=achievementLabelAtlas.findRegion("label-ach");
		achFinished=achievementLabelAtlas.findRegion("finished");

		// Region names are 1-based: index 0 takes name1 and index 13 takes name14 with the default
		// count of 14.
		achNameRegions=new TextureRegion[achievementCount];
		for (int i=0;i<achievementCount;i++)
		{
			achNameRegions[i]=achievementLabelAtlas.findRegion("name"+(i+1));
		}

		// Requirement images use the same numbering, from req1 upward.
		achReqRegions=new TextureRegion[achievementCount];
		for (int i=0;i<achievementCount;i++)
		{
			achReqRegions[i]=achievementLabelAtlas.findRegion("req"+(i+1));
		}

		menuTipsAtlas = new TextureAtlas(Gdx.files.internal(app.game.GameAssets.uiDir + GameSettings.languageDir+"menuTips"),Gdx.files.internal(app.game.GameAssets.uiDir+ GameSettings.languageDir));
		labelQuit=menuTipsAtlas.findRegion("labelQuit");
		labelLoading=menuTipsAtlas.findRegion("labelLoading");

		optionAtlas=new TextureAtlas(Gdx.files.internal(app.game.GameAssets.uiDir +GameSettings.languageDir+"option"), Gdx.files.internal(app.game.GameAssets.uiDir+GameSettings.languageDir));
		optionBoard=optionAtlas.findRegion("board");
		optionBox=optionAtlas.findRegion("box");
		optionHook=optionAtlas.findRegion("hook");

		// The skin reads its styles from uiskin.json and its texture from uiskin.png.
		uiSkin=new Skin(Gdx.files.internal(app.game.GameAssets.uiDir+"uiskin.json"),Gdx.files.internal(app.game.GameAssets.uiDir+"uiskin.png"));
		
		loadingAtlas = new TextureAtlas(Gdx.files.internal(app.game.GameAssets.uiDir+"loading"),Gdx.files.internal(app.game.GameAssets.uiDir));
		loadingBackground=loadingAtlas.findRegion("loadingBg");
	}

	public void dispose ()
	{
	}

}
