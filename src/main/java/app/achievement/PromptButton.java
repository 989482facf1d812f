/*
 * Button on the help pages that plays the click sound and advances PromptScreen: page 0 goes to 1
 * and page 1 goes to 2. From page 2 it fades out over 0.3 seconds to a new MenuScreen.
 */
package app.achievement;

import app.util.AudioManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class PromptButton extends Image {

    final PromptScreen screen;

    PromptButton(PromptScreen screen, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.screen = screen;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        AudioManager.playSound(screen.resources.clickSound);

        // Reads the state field that only PromptScreen.setState writes. Any other value just plays
        // the sound.
        switch(screen.state)
        {
            case 0:
                screen.setState((byte) 1);
                break;
            case 1:
                screen.setState((byte) 2);
                break;
            case 2:
                screen.transitionTo(new MenuScreen(screen.getGame()), FadeOut.$(0.3f));
        }

        return false;
    }
}
