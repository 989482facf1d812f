/*
 * Exit image on the exit-time more-games page; touching it calls Gdx.app.exit() to end the
 * application at once.
 */
package app.achievement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

    class ExitButton extends Image {

    final MoreGameExitScreen screen;

    ExitButton(MoreGameExitScreen screen, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.screen = screen;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {

        Gdx.app.exit();

        return false;
    }
}
