/*
 * Loads a stage script into the shared StageData pools, builds the stage's enemies from its spawn
 * events, and fires events step by step during play. loadStage must run first, since spawnEnemies
 * and applyEvents both read StageData.scriptEvents. spawnEnemies fills the enemy list, and
 * applyEvents releases an enemy into the game when game.scriptStep matches its spawnStep. Event
 * arguments are resolved through StageData's typed getters rather than used as literal values.
 */
package app.game;

import app.achievement.LoadingScreen;
import app.actor.Enemy;
import app.data.ScriptEvent;
import app.data.StageData;
import app.util.AudioManager;
import app.util.GameUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class StageScript {
	private Vector enemies = new Vector();

	public StageScript() {

	}

	public void spawnEnemies() {
		for (int i = 0; i < StageData.scriptEvents.size(); i++) {
			ScriptEvent ev = StageData.scriptEvents.elementAt(i);
			switch (ev.type) {
			// Type-0 events only build enemies here; their targetId is ignored, and spawnStep from
			// args[0] decides when they appear.
			case 0: // Spawn enemy
				int spawnStep = StageData.getInt(ev.args[0]);
				String key = StageData.getString(ev.args[1]);
				int x = StageData.getInt(ev.args[2]);
				int y = StageData.getInt(ev.args[3]);
				boolean shoots = StageData.getBoolean(ev.args[4]);
				int respawnType = StageData.getInt(ev.args[5]);
				int moveMode = StageData.getInt(ev.args[6]);
				Vector routes = new Vector();
				int routeCount = StageData.getInt(ev.args[7]);
				// Routes start at args[8]: with a routeCount of 2 the routes are args[8] and
				// args[9], so the event needs 10 args.
				for (int j = 0; j < routeCount; j++) {
					routes.add(StageData.getIntArray(ev.args[j + 8]));
				}

				// The clone, not the shared template in enemyTemplates, receives this event's
				// settings.
				Enemy enemy = (Enemy) ((Enemy) GameAssets.enemyTemplates.get(key)).clone();
				enemy.spawnStep = spawnStep;
				enemy.setLocation(x, y);
				enemy.shooting = shoots;
				enemy.moveMode = (byte) moveMode;
				enemy.setRoutes(routes);
				enemy.itemType = respawnType;
				// An empty soundName means the enemy has no sound to load.
				if (!enemy.soundName.equals(""))
					enemy.sound = AudioManager.loadSound(enemy.soundName);
				enemies.add(enemy);
				break;
			}
		}
		GameUtils.logDebug("stageEnemy number=" + enemies.size());
	}

	public void loadStage(byte stage) {
		// Reads stage<N>.script from the internal data directory, so stage 3 gives stage3.script.
		DataInputStream in = new DataInputStream(Gdx.files.internal(GameAssets.dataDir + "stage" + stage + ".script").read());
		try {
			int stringsNum, intsNum, intArraysNum, shortsNum, bytesNum, booleansNum, scriptEventsNum, labelsNum;
			// The file holds these sections in a fixed order: strings, ints, int arrays, shorts,
			// bytes, booleans, events and labels, each starting with an int count. Reading them
			// out of order misaligns everything after.
			stringsNum = in.readInt();
			for (int i = 0; i < stringsNum; i++) {
				// Everything read is appended to the static StageData lists.
				StageData.strings.add(in.readUTF());
			}

			intsNum = in.readInt();
			for (int i = 0; i < intsNum; i++) {
				StageData.ints.add(in.readInt());
			}

			intArraysNum = in.readInt();
			for (int i = 0; i < intArraysNum; i++) {
				// Each int array carries its own length prefix before its elements.
				int dataNum = in.readInt();
				int[] data = new int[dataNum];
				for (int j = 0; j < dataNum; j++) {
					data[j] = in.readInt();
				}
				StageData.intArrays.add(data);
			}

			shortsNum = in.readInt();
			for (int i = 0; i < shortsNum; i++) {
				StageData.shorts.add(in.readShort());
			}

			bytesNum = in.readInt();
			for (int i = 0; i < bytesNum; i++) {
				StageData.bytes.add(in.readByte());
			}

			booleansNum = in.readInt();
			for (int i = 0; i < booleansNum; i++) {
				StageData.booleans.add(in.readBoolean());
			}

			scriptEventsNum = in.readInt();
			GameUtils.logDebug("scriptSize=" + scriptEventsNum);
			for (int i = 0; i < scriptEventsNum; i++) {
				// Each event is stored as targetId, type, an arg count and then that many ints.
				int targetId = in.readInt();
				int evType = in.readInt();
				int[] args = new int[in.readInt()];
				for (int j = 0; j < args.length; j++) {
					args[j] = in.readInt();
				}
				StageData.scriptEvents.add(new ScriptEvent(targetId, evType, args));
			}

			labelsNum = in.readInt();
			for (int i = 0; i < labelsNum; i++) {
				StageData.labels.add(in.readUTF());
			}

		} catch (IOException ex) {
			// A read error is only logged, and the sections already read stay in StageData.
			ex.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException ex) {
			}
		}
	}

	// Applies the events of the current stage and spawns its enemies
	public void applyEvents(final Game game) {
		// Only events whose targetId equals the current scriptStep fire, and they fire in file
		// order.
		for (int i = 0; i < StageData.scriptEvents.size(); i++) {
			ScriptEvent ev = StageData.scriptEvents.elementAt(i);
			if (ev.targetId == game.scriptStep) {
				switch (ev.type) {
				case 1: // Change offset
					game.setOffset(StageData.getInt(ev.args[0]),
							StageData.getInt(ev.args[1]));
					break;
				case 2: // Set difficulty
					int difficulty = StageData.getInt(ev.args[0]);
					boolean shadowEnabled = StageData.getBoolean(ev.args[1]);
					game.setDifficulty(difficulty);
					GameSettings.shadowEnabled = shadowEnabled;
					break;
				case 3: // Play music
					String musicName = StageData.getString(ev.args[0]);
					boolean loop = StageData.getBoolean(ev.args[1]);
					AudioManager.loadMusic(musicName);
					AudioManager.playMusic(loop);
					break;
				case 4: // Play sound
					String soundKey = StageData.getString(ev.args[0]);
					Sound sound = GameAssets.soundCache.get(soundKey);
					AudioManager.playSound(sound);
					break;
				case 5: // Music action
					int musicAction = StageData.getInt(ev.args[0]);
					// Values other than 0, 1 and 2 do nothing; the same holds for action codes
					// outside 0 to 3 further down.
					switch (musicAction) {
					case 0:
						AudioManager.stopMusic();
						break;
					case 1:
						AudioManager.pauseMusic();
						break;
					case 2:
						AudioManager.resumeMusic();
						break;
					}
					break;
				case 6: // Pause game
					game.paused = StageData.getBoolean(ev.args[0]);
					break;
				case 7: // Show message
					String text = StageData.getString(ev.args[0]);
					boolean waiting = StageData.getBoolean(ev.args[1]);
					boolean shortLife = StageData.getBoolean(ev.args[2]);
					game.messages.showCenterMessage(text, waiting, shortLife);
					break;
				case 8: // Restart game through the loading screen
					// Resets rank to 1 and hands a new Game to a LoadingScreen; the current screen
					// fades out over 0.3 seconds with its input disabled.
					GameAssets.rank = 1;
					AudioManager.stopMusic();
					game.transitionTo(new LoadingScreen(game.getGame(),new Game(game.getGame())), FadeOut.$(0.3f));
					break;
				case 9: // Move stage group
					int x = StageData.getInt(ev.args[0]);
					int y = StageData.getInt(ev.args[1]);
					game.stageGroup.setPosition(x, y);
					break;
				case 10: // Game action
					int action = StageData.getInt(ev.args[0]);
					switch (action) {
					case 0:
						game.showPauseMenu();
						break;
					case 1:
						game.hidePauseMenu();
						break;
					case 2:
						game.restartStage();
						break;
					case 3:
						game.clearStage();
						break;
					}
					break;
				case 11: // Enable stage group
					game.stageGroup.setEnabled(StageData.getBoolean(ev.args[0]));
					break;
				}
			}
		}

		// Enemies are released after this step's events, each one at the step equal to its
		// spawnStep.
		for (int i = 0; i < enemies.size(); i++) {
			Enemy enemy = (Enemy) enemies.elementAt(i);
			if (game.scriptStep == enemy.spawnStep) {
				game.spawnEnemy(enemy);
			}
		}

	}

	public void disposeEnemies() {
		for (int i = 0; i < enemies.size(); i++) {
			Enemy enemy = (Enemy) enemies.elementAt(i);
			// Each enemy's texture is disposed, then the list is emptied, so applyEvents spawns
			// none of them afterwards.
			enemy.texture.dispose();
		}
		enemies.clear();
	}

}
