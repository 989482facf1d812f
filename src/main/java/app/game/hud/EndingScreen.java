/*
 * Plays the ending sequence: two background pictures, each followed by a story caption, then a
 * closing caption, and finally a return to MenuScreen. setPhase moves a phase number from 0 up to
 * 6 and sets up the images and fade actions for each phase. Phases 0, 2 and 5 end after a number
 * of update calls counted in frameCounter. Phases 1, 3 and 4 end from the completion listeners of
 * their fades, which call setPhase with the next number. The ending music starts in create, and
 * goToMenu replaces it with the title music.
 */
package app.game.hud;

import app.achievement.MenuScreen;
import app.game.GameApp;
import app.game.GameAssets;
import app.game.GameScreenBase;
import app.util.AssetCache;
import app.util.AudioManager;
import app.game.GameSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class EndingScreen extends GameScreenBase {
	
	private static final String BG_FILE = "finalBg";
	private static final String MUSIC_FILE= "final";
	Image label1Image;
	Image label2Image;
	private Image thanksImage;
	TextureAtlas endingBgAtlas;
	TextureAtlas labelAtlas;
	private Image ending1Image;
	private Image ending2Image;
	
	

	/**
	 * Current step of the ending. Phase 6 is terminal: neither setPhase nor update does anything
	 * for it.
	 */
	private int phase;
	/**
	 * Counts update calls since the last setPhase, so each wait depends on the frame rate rather
	 * than on elapsed time.
	 */
	private int frameCounter;
	
	/**
	 * Stops the ending music and loads the title music before the screen changes.
	 */
	final void goToMenu() {
		AudioManager.stopMusic();	
		AudioManager.loadMusic(GameAssets.titleMusicFile);
		transitionTo(new MenuScreen(getGame()), FadeOut.$(0.3f));
	}

	private void setPhase(int phase){
		// Reset first so that each phase's wait in update counts from zero.
		frameCounter=0;
		this.phase=phase;
		
		switch (this.phase) {
		case 0:
			stage.addActor(ending1Image);
			break;
		case 1:			
			label1Image.color.a = 0;
			// The caption fades in over 3 s, then out over 2 s, and only then starts phase 2, so
			// each caption lasts 5 seconds in all.
			label1Image.action(FadeIn.$(3.0f).setCompletionListener(new OnActionCompleted(){

				@Override
				public void completed(Action action) {
					label1Image.action(FadeOut.$(2.0f).setCompletionListener(new OnActionCompleted(){
						@Override
						public void completed(Action action) {
							setPhase(2);
						}
						
					}));;
				}
				
			}));	
			stage.addActor(label1Image);
			break;
		case 2:
			// Starts transparent and is added after ending1Image, so it fades in on top of it.
			ending2Image.color.a = 0;
			ending2Image.action(FadeIn.$(1));
			stage.addActor(ending2Image);
			break;
		case 3:			
			label2Image.color.a = 0;
			label2Image.action(FadeIn.$(3.0f).setCompletionListener(new OnActionCompleted(){
				@Override
				public void completed(Action action) {
					label2Image.action(FadeOut.$(2.0f).setCompletionListener(new OnActionCompleted(){
						@Override
						public void completed(Action action) {
							setPhase(4);
						}						
					}));;
				}			
			}));	
			stage.addActor(label2Image);			
			break;	
		case 4:
			// The first background and both captions, which have already faded out, are taken off
			// the stage, leaving ending2Image as the picture that fades.
			stage.removeActor(ending1Image);
			stage.removeActor(label1Image);
			stage.removeActor(label2Image);
			ending2Image.action(FadeOut.$(1.2f).setCompletionListener(new OnActionCompleted(){
				@Override
				public void completed(Action action) {				
					setPhase(5);					
				}				
			}));	
			break;	
		case 5:
			thanksImage.color.a = 0;
			thanksImage.action(FadeIn.$(2));
			stage.addActor(thanksImage);
			break;
		default:
			break;
		}		
	}
	
	@Override
	public void create() {	

		endingBgAtlas=new TextureAtlas(
				Gdx.files.internal(GameAssets.uiDir+BG_FILE),
				Gdx.files.internal(GameAssets.uiDir));		
		 
		labelAtlas=new TextureAtlas(Gdx.files.internal(GameAssets.uiDir+GameSettings.languageDir+"finalLabel"),
				Gdx.files.internal(GameAssets.uiDir+GameSettings.languageDir));
		
		ending1Image = new Image(endingBgAtlas.findRegion("ending1"),Scaling.none,1,"imgEnding1");
		ending1Image.x=0;
		ending1Image.y=0;	
		
		ending2Image = new Image(endingBgAtlas.findRegion("ending2"),Scaling.none,1,"imgEnding2");
		ending2Image.x=0;
		ending2Image.y=0;
		
		TextureRegion region =labelAtlas.findRegion("lableStory1");
		label1Image = new Image(region,Scaling.none,1,"imgLableStory1");
		// Centred horizontally on the 480-wide stage and placed 120 units above the bottom edge.
		label1Image.x = stage.width()/2 - region.getRegionWidth()/2;
		label1Image.y = 120;		
		
		region =labelAtlas.findRegion("lableStory2");
		label2Image = new Image(region,Scaling.none,1,"imgLableStory2");
		label2Image.x = stage.width()/2 - region.getRegionWidth()/2;
		label2Image.y = 120;
		
		region =labelAtlas.findRegion("wordGameclear");
		thanksImage = new Image(region,Scaling.none,1,"imgLableThanks");
		thanksImage.x = stage.width()/2 - region.getRegionWidth()/2;
		// Centred on the stage, then raised by 30 units.
		thanksImage.y = stage.height()/2 - region.getRegionHeight()/2+30;
		
		// Must run after the images are built, because phase 0 adds ending1Image to the stage.
		setPhase(0);	
		AudioManager.loadMusic(MUSIC_FILE+".ogg");	
		AudioManager.playMusic(false);	
	}


	@Override
	public void update(float delta) {	
		
		switch (phase) {
		case 0:
			// frameCounter was reset to 0, and the check runs before the increment, so 21 > 20 is
			// the first pass. This means the phase advances on its 22nd update.
			if(frameCounter>20)
			{
				setPhase(1);
			}
			break;
		case 2:
			if(frameCounter>20)
			{
				setPhase(3);
			}
			break;			
		case 5:
			// Fires on about the 182nd update after the closing caption starts fading in.
			if(frameCounter>180)
			{
				// Fades out the closing caption and then goes to the menu. Moving to phase 6
				// straight after stops this action from being attached again on later updates.
				thanksImage.action(FadeOut.$(1).setCompletionListener(new OnActionCompleted(){

					@Override
					public void completed(Action action) {
						goToMenu();						
					}					
				}));			
				setPhase(6);
			}
			break;
		default:
			break;
		}		
		frameCounter++;
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}
	
	public EndingScreen(GameApp game) {
		super(new Stage(480, 800, true), game, new AssetCache());
		setCatchBackKey(true);
	}

	/**
	 * Back is caught and ignored, so it cannot be used to leave the ending early.
	 */
	@Override
	public void onBackPressed() {
		// Do nothing
	}

	@Override
	public void show() {
		AudioManager.playMusic(true);
		stage.getRoot().color.a = 0;
		runAction(FadeIn.$(1.5f));
	}

	@Override
	public void dispose() {
	
		endingBgAtlas.dispose();
		// Only the two atlases are disposed; every image uses a region from one of them.
		labelAtlas.dispose();
	}

}
