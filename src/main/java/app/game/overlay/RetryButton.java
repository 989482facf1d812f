/*
 * Image button that restarts play from the pause menu. It stores the current score only if it
 * beats the saved best, stops the music, then fades out to a LoadingScreen wrapping a newly
 * created Game.
 */
package app.game.overlay;

import app.game.Game;
import app.game.GamePrefs;
import app.achievement.LoadingScreen;
import app.util.AudioManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

    //重新开始
    class RetryButton extends Image{
        final PauseMenu pauseMenu;
        RetryButton(PauseMenu pauseMenu, TextureRegion region, Scaling scaling, int align, String name) {
            super(region, scaling, align, name);
            this.pauseMenu = pauseMenu;
        }
        @Override
        public boolean touchDown(float x, float y, int pointer) {
            // The comparison is strict, so a score equal to the stored best is not written again.
            if (pauseMenu.game.score > GamePrefs.loadScore()) {
                GamePrefs.saveScore(pauseMenu.game.score);
            }
            AudioManager.stopMusic();
            // The fresh Game replaces the current one after a 0.3 second fade-out.
            pauseMenu.game.transitionTo(new LoadingScreen(pauseMenu.game.getGame(), new Game(pauseMenu.game.getGame())), FadeOut.$(0.3f));
            return false;
        }
    }
