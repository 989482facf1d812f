/*
 * Runs two overlay stages for a Game: topStage holds FadingMessage actors and bannerStage holds
 * SlidingBanner actors, with images from the language's message atlas or a digit atlas. update
 * should be called each frame; it advances each actor's own update, removes those that turned
 * invisible, then draws and acts both stages. While the game's waitingMessage flag is set,
 * updating and removing fading messages is skipped until 2000 ms after the last show call.
 */
package app.game;

import app.util.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Shows fading messages and sliding banners on their own stages.
 */
public class MessageManager {

	/** 連接遊戲類 */
	private Game owner;
	/** Stage for sliding banners */
	private Stage bannerStage;
	/** Stage for fading messages */
	private Stage topStage;
	/** Message images */
	private TextureAtlas atlas;
	/** Digit strip of the number messages */
	private TextureAtlas numberAtlas;

	/**
	 * Time of the latest show call in ms; updateStages clears the waiting flag 2000 ms after it.
	 */
	private long lastMessageTime;

	/**
	 * MessageManager constructor.
	 */
	public MessageManager(int width, int height, boolean stretch, Game game) {
		owner = game;
		// Stage
		topStage = new Stage(width, height, stretch);
		bannerStage = new Stage(width, height, stretch);
		atlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir + "message"), Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir));
		numberAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.fontDir + "num02"), Gdx.files.internal(GameAssets.fontDir));
	}

	private void updateStages() {
		// Update
		if (owner.waitingMessage) {
			// E.g. a message shown at 10000 ms releases the flag on the first update after 12000
			// ms.
			if (System.currentTimeMillis() - lastMessageTime > 2000) {
				owner.waitingMessage = false;
			}
		} else {
			// Stepping i back after a removal keeps the actor that shifted into that slot from
			// being skipped.
			for (int i = 0; i < topStage.getActors().size(); i++) {
				FadingMessage message = (FadingMessage) topStage.getActors().get(i);
				message.updateMessage();
				if (!message.visible) {
					topStage.removeActor(message);
					i--;
				}
			}
		}
		for (int i = 0; i < bannerStage.getActors().size(); i++) {
			SlidingBanner banner = (SlidingBanner) bannerStage.getActors().get(i);
			banner.updateBanner();
			if (!banner.visible) {
				bannerStage.removeActor(banner);
				i--;
			}
		}
	}

	public void update() {
		updateStages();
		// Draw w/ delta
		topStage.draw();
		topStage.act(Gdx.graphics.getDeltaTime());
		bannerStage.draw();
		bannerStage.act(Gdx.graphics.getDeltaTime());
	}

	public void showBanner(String word) {
		SlidingBanner banner = new SlidingBanner(atlas.findRegion(word));
		// Each older banner moves up 100 so the new one, starting at y 500, does not overlap them.
		for (int i = 0; i < bannerStage.getActors().size(); i++) {
			Actor a = bannerStage.getActors().get(i);
			a.y += 100;
		}
		bannerStage.addActor(banner);
		AudioManager.playSound(GameAssets.soundCache.get("message.mp3"));
		lastMessageTime = System.currentTimeMillis();
	}

	public void showMessage(String word, float x, float y, boolean waiting, boolean shortLife) {
		// A false argument also clears a flag set by an earlier waiting message.
		owner.waitingMessage = waiting;
		// The name is "msg" plus the current count, e.g. the third live message is msg2.
		FadingMessage message = new FadingMessage(atlas.findRegion(word), "msg" + topStage.getActors().size(), shortLife);
		message.x = x;
		message.y = y;
		topStage.addActor(message);
		lastMessageTime = System.currentTimeMillis();
	}

	public void showNumberMessage(String word, int number, float x, float y, boolean waiting, boolean shortLife) {
		owner.waitingMessage = waiting;
		FadingMessage message = new FadingMessage("msgNumber", number, numberAtlas.findRegion(word), shortLife);
		message.x = x;
		message.y = y;
		topStage.addActor(message);
		lastMessageTime = System.currentTimeMillis();
	}

	public void showCenterMessage(String word, boolean waiting, boolean shortLife) {
		owner.waitingMessage = waiting;
		FadingMessage message = new FadingMessage(atlas.findRegion(word), "msg" + topStage.getActors().size(), shortLife);
		// Placed at mid stage width and 50 above mid height.
		message.x = topStage.width() / 2;
		message.y = topStage.height() / 2 + 50;
		topStage.addActor(message);
		lastMessageTime = System.currentTimeMillis();
	}

	public void dispose() {
		atlas.dispose();
		numberAtlas.dispose();
		topStage.dispose();
		bannerStage.dispose();
	}
}
