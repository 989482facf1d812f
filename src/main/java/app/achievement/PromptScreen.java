/*
 * Three-page help viewer. create builds every page image and a single PromptButton once, then
 * shows page 0 through setState. Each button touch advances state through setState; after the
 * third page the button returns to the menu. PromptButton switches on the literals 0, 1 and 2, so
 * they must stay equal to stateFirst, stateSecond and stateThird here.
 */
package app.achievement;

import app.game.GameApp;
import app.game.GameScreenBase;
import app.util.AssetCache;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class PromptScreen extends GameScreenBase {

    private Image background;
    private Image promptFirst;
    private Image promptSecond;
    private Image promptThird;
    private Image cancelButton;


    /**
     * These are constant-initialised finals, which lets setState use them as case labels.
     */
    private final byte stateFirst = 0;
    private final byte stateSecond = 1;
    private final byte stateThird = 2;

    GameAssets resources;
    /**
     * Current page. PromptButton.touchDown reads it; only setState writes it.
     */
    byte state;

    // Rebuilds the stage with the page that belongs to the given state
    void setState(byte state)
    {
        this.state = state;
        // Clearing drops every actor, so each case builds its page from nothing. A value outside
        // 0–2 leaves the stage empty.
        stage.clear();
        switch(state)
        {
            case stateFirst:
                stage.addActor(promptFirst);
                stage.addActor(cancelButton);
                break;
            case stateSecond:
                stage.removeActor(promptFirst);
                stage.removeActor(cancelButton);

                stage.addActor(promptSecond);
                stage.addActor(cancelButton);
                break;
            case stateThird:
                stage.removeActor(promptSecond);
                stage.removeActor(cancelButton);

                // Only the third page adds the dimmed menu background. It is added first, so it
                // draws beneath help3.
                stage.addActor(background);
                stage.addActor(promptThird);
                stage.addActor(cancelButton);
                break;
        }
    }



    public PromptScreen(GameApp game) {
        super(new Stage(480, 800, true), game, new AssetCache());
        resources = GameAssets.getInstance();
        setCatchBackKey(true);
    }


    @Override
    public void create() {

        background = new Image(resources.background, Scaling.none, 1, "actor");
        background.x = 0;
        background.y = 0;
        // Half-brightness tint, used as the backdrop of the third page.
        background.color.set(0.5f,0.5f,0.5f,1f);

        promptFirst = new Image(resources.help1, Scaling.none, 1, "actor");
        promptFirst.x = 0;
        promptFirst.y = 0;

        promptSecond = new Image(resources.help2, Scaling.none, 1, "actor");
        promptSecond.x = 0;
        promptSecond.y = 0;

        promptThird = new Image(resources.help3, Scaling.none, 1, "actor");
        promptThird.x = 0;
        promptThird.y = 0;


        // One PromptButton with the continue image serves all three pages. Each case re-adds it
        // after the page image, so it draws on top.
        cancelButton = new PromptButton(this, resources.btnContinue, Scaling.none, 1, "btnCancel");
        // Centred: 240 minus half the region width.
        cancelButton.x = stage.width() / 2 - resources.btnContinue.getRegionWidth() / 2;
        cancelButton.y = 10;


        // setState adds the actors built above, so it must run after them.
        setState(stateFirst);
    }


    @Override
    public void dispose() {

    }


    @Override
    public void onBackPressed() {
        // Back leaves the help from any page, fading to a new MenuScreen.
        transitionTo(new MenuScreen(getGame()), FadeOut.$(0.3f));
    }


    @Override
    public void show() {
        stage.getRoot().color.a = 0.0f;
        runAction(FadeIn.$(0.3f));
    }
}
