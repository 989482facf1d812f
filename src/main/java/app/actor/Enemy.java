package app.actor;

import app.game.Game;
import app.game.GameAssets;
import app.game.GameSettings;
import app.game.NumberLabel;
import app.game.sprite.AnimatedSprite;
import app.util.AudioManager;
import app.util.GameUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Vector;

/**
 * An enemy driven by route entries. Each entry is an int array whose element 0 selects movement
 * (0), firing (1) or animation (2).
 */
public abstract class Enemy extends AnimatedSprite {

	public String soundName;
	public byte group;
	public int spawnStep, patternIndex, patternTick, health, itemType = -1, routeStep, routeDelay = 1;
	int offsetIndex;
	private int animTick;
	private int moveTick;
	private int moveIndex;
	public Vector moveRoutes, fireRoutes, animRoutes;
	public Sound sound; // looping sounds
	public int[][] offsets;
	public int[] deathBurst;
	public byte moveMode;
	public boolean looping, shooting, frozen; // frozen stops routing and movement
	public float playerX, playerY;
	private boolean soundPlaying;
	private final int[] choicesLow = { 0, 1, 2 }; // random picks for pattern id 999999
	private final int[] choicesMid = { 3, 4 }; // random picks for pattern id 999998
	private final int[] choicesHigh = { 7, 8, 9, 10, 11, 12 }; // random picks for pattern id 999997
	private NumberLabel debugLabel; // debug label

	public int delay;

	public Enemy(String name, TextureAtlas atlas, String regionId) {
		super(name, atlas, regionId);
		createAnimation();
		if (GameSettings.enemyDebug) {
			TextureAtlas fontAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.fontDir + "num02"),
					Gdx.files.internal(GameAssets.fontDir));
			TextureRegion fontRegion = fontAtlas.findRegion("num02");
			debugLabel = new NumberLabel(fontRegion, 1, "numFontDebug");
		}
	}

	public void setRoutes(Vector routes) {
		// The three lists are rebuilt on every call and keep the order of the input. Entries of
		// any other type are dropped. act reads these lists, so this must run before the first
		// act.
		moveRoutes = new Vector();
		fireRoutes = new Vector();
		animRoutes = new Vector();
		for (int counter = 0; counter < routes.size(); counter++) {
			switch (((int[]) routes.elementAt(counter))[0]) { // check routing type
			case 0:
				moveRoutes.add(routes.elementAt(counter));
				break;
			case 1:
				fireRoutes.add(routes.elementAt(counter));
				break;
			case 2:
				animRoutes.add(routes.elementAt(counter));
				break;
			}
		}
	}

	// spawns a missile at the given offset point of this enemy
	public void fireBullet(int spriteID, int bulletID, int angle, int speed, int offID) {
		// Angles -3, -2 and -1 become the missile's movement type; any other angle means plain
		// straight travel. The angle itself is still passed on, and offID must index a row of
		// offsets.
		int moveType = 0;
		switch (angle) {
		case -3: // alignment with player and down
			moveType = -3;
			break;
		case -2: // follows set angle but curves motion to face / track predetermined enemy class
			moveType = -2;
			break;
		case -1:
			moveType = -1;
			break;
		default: // default behavior
			moveType = 0;
			break;
		}
		GameAssets.enemyBulletGroup
				.addActor(Missile.spawn(spriteID, bulletID, x + offsets[offID][0], y + offsets[offID][1], angle, speed, 1, moveType));
	}

	// moves the enemy along with the scrolling ground tiles
	private void applyGroundOffset(Game game) {
		if (game.scrolling) {
			switch (moveMode) {
			case 0:
				y -= game.scrollSpeed;
				break;
			case 1:
			case 2:
				// Modes 1 and 2 move one extra unit on ticks where isEveryNth(2) holds, so they
				// drift down faster than the ground. Other modes ignore the scroll.
				y -= (GameUtils.isEveryNth(2)) ? game.scrollSpeed + 1 : game.scrollSpeed;
				break;
			}
		}
	}

	public void act( Game game) {
		// Fire routes run first, so they see this tick's player position before the enemy moves.
		updateRoutes(game);
		applyGroundOffset(game);
		advanceRoute(); // move the sprite around
		stepAnimation();
		onUpdate(game);
		advanceFrame();
	}

	/**
	 * Fire entry fields: 1 is the wait in ticks, 2 the bullet template, 3 the pattern id, 4 the
	 * speed, 5 the offset row. routeDelay starts at 1, so a wait of N matches on the Nth tick.
	 * stepRoute then runs every tick until the pattern finishes, because routeDelay is not reset
	 * until then.
	 */
	public final void updateRoutes(Game game) {
		if (!frozen) {
			playerX = game.player.x;
			playerY = game.player.y;
			if (routeStep < fireRoutes.size()) { // avoid array exceptions
				int tick = ((int[]) fireRoutes.elementAt(routeStep))[1];
				if (tick == routeDelay) { // tick up until match
					if (stepRoute(fireRoutes)) { // if true, update step
						routeStep++;
						routeDelay = 1;
					}
				} else {
					routeDelay++; // tick up until match
				}
				// Entries with a wait of 0 or less run their whole pattern within this one tick,
				// since each failed stepRoute advances patternTick. Such a pattern needs at least
				// one row, or stepRoute never returns true and this loop never ends.
				while (routeStep < fireRoutes.size() && ((int[]) fireRoutes.elementAt(routeStep))[1] <= 0) {
					if (stepRoute(fireRoutes)) { // if true, update step
						routeStep++;
					}
				}
			} else if (looping) {
				routeStep = 0;
			}
		}
	}
	
	public void setActive(boolean status) {
		//empty
	}

	/**
	 * Fires every angle of the current pattern row once patternTick reaches that row's tick value
	 * in column 0. Random ids are drawn again on every call, so the rows of one step may come from
	 * different patterns.
	 */
	private boolean stepRoute(Vector routes) {
		boolean step_writer = true; // default step writer for exiting array without using break
		int bulletID = ((int[]) routes.elementAt(routeStep))[2];

		// process spriteID "on the fly"
		int spriteID = ((int[]) routes.elementAt(routeStep))[3];
		spriteID = resolveRandomType(spriteID);

		int bulletSpeed = ((int[]) routes.elementAt(routeStep))[4];
		offsetIndex = ((int[]) routes.elementAt(routeStep))[5];

		// The resolved id both selects the pattern and becomes the missile's kind.
		int[][] pattern = GameAssets.firePatterns[spriteID].steps;
		setActive(true);
		if (patternIndex < pattern.length) {
			if (pattern[patternIndex][0] == patternTick) {
				for (int counter = 1; counter < pattern[patternIndex].length; counter++) {
					fireBullet(spriteID, bulletID, pattern[patternIndex][counter], bulletSpeed, offsetIndex);
				}
				patternIndex++;
				patternTick = 0;
				if (patternIndex >= pattern.length) {
					patternTick = 0;
					patternIndex = 0;
					return step_writer;
				}
			} else if (patternIndex < pattern.length) {
				patternTick++;
			}
		}
		// true only once the whole pattern has been fired
		return false;
	}

	//local override for enemy sprite
	public void onUpdate(final Game game) {
		//empty
	}

	/**
	 * Ids 999997 to 999999 are replaced by a random pick from the matching list; any other id
	 * passes through unchanged.
	 */
	private final int resolveRandomType(int spriteID) {
		switch (spriteID) {
		case 999997:
			spriteID = choicesHigh[GameUtils.randomInt(0, choicesHigh.length - 1)];
			break;
		case 999998:
			spriteID = choicesMid[GameUtils.randomInt(0, choicesMid.length - 1)];
			break;
		case 999999:
			spriteID = choicesLow[GameUtils.randomInt(0, choicesLow.length - 1)];
			break;
		}
		return spriteID;
	}

	private void playSound() {
		// stopSound leaves soundPlaying set, so a loop that was stopped is not started again here.
		if (!soundPlaying && sound != null) {
			AudioManager.loopSound(sound);
			soundPlaying = true;
		}
	}

	// follows the current path step; field 1 is the mode, 2 the tick count, 3 and 4 the x and y values
	private final void advanceRoute() {
		if (!frozen) {
			// The looping sound starts once the enemy is at or below y 850.
			if (y <= 850) {
				playSound();
			}
			if (((int[]) moveRoutes.elementAt(moveIndex))[2] != moveTick) {
				int hDir = ((int[]) moveRoutes.elementAt(moveIndex))[3]; // x velocity
				int vDir = ((int[]) moveRoutes.elementAt(moveIndex))[4]; // y velocity
				switch (((int[]) moveRoutes.elementAt(moveIndex))[1]) {
				case 1: // match up with player
					// Mode 1 uses the y value as horizontal speed. hDir is overwritten only to
					// report the direction; when x equals the player's x, the route's own value is
					// reported.
					if (x < playerX) {
						x += vDir;
						hDir = 1;
					} else if (x > playerX) {
						x -= vDir;
						hDir = -1;
					}
					break;
				case 2: // follow player and steadily decrease y coordinate
					// Mode 2 clears moveTick before the increment below, so the step ends only if
					// its tick count is 1; otherwise it never advances.
					y -= vDir;
					moveTick = 0;
					if (x < playerX) {
						x += vDir;
						hDir = 1;
					}
					if (x > playerX) {
						x -= vDir;
						hDir = -1;
					}
					break;
				default: // mode 0, action is proposed value
					x += hDir;
					y += vDir;
					break;
				}
				onRouteStep(hDir, vDir);
				moveTick++;
			} else if (moveIndex < moveRoutes.size() - 1) { // advance step
				moveIndex++;
				moveTick = 0;
			}
			// Live area: x from -100 to 580 and y from -100 to 900.
			if (x < -100 || x > 320 + 260 || y < -100 || y > 480 + 420) { // outta bounds!
				setAlive(false);
			}
		}
	}

	//local override for enemy sprite
	public void onRouteStep(int hDir, int vDir) {
		//empty
	}
	
	public void stepAnimation() {
		// Animation entry fields: 1 is the wait in ticks, 2 the animation id, 3 the frame count, 4
		// the frame delay. Frames are reset only when the id changes.
		if (animIndex < animRoutes.size() && ((int[]) animRoutes.elementAt(animIndex))[1] == animTick) {
			int animID = ((int[]) animRoutes.elementAt(animIndex))[2];
			int animFrames = ((int[]) animRoutes.elementAt(animIndex))[3];
			int animDelay = ((int[]) animRoutes.elementAt(animIndex))[4];
			if (getAnimation() != animID) {
				resetAnimation();
				setFrameDelay(animDelay);
				setFrames(animFrames, 0);
				setAnimation(animID);
			}
			animIndex++;
			animTick = 0;
		} else if (animIndex < animRoutes.size()) {
			animTick++;
		}
	}
	
	public void cleanup() {
		// The sound is stopped before the death burst is fired.
		stopSound();
		firePattern();
	}
	
	private int animIndex;
	public void firePattern() {
		if (shooting) {
			// deathBurst holds the bullet template, pattern id and speed. Only the pattern's first
			// row is fired, from offset row 0, and random ids are not resolved here.
			int bulletID = deathBurst[0];
			int spriteID = deathBurst[1];
			int attackSpeed = deathBurst[2];
			int[][] pattern = GameAssets.firePatterns[spriteID].steps;
			for (int counter = 1; counter < pattern[0].length; counter++) {
				fireBullet(spriteID, bulletID, pattern[0][counter], attackSpeed, 0);
			}
		} else {
			return;
		}
	}

	public void stopSound() {
		if (soundPlaying && sound != null) {
			AudioManager.stopSound(sound);
		}
	}
	
	public void onDeath() {
		//empty
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		drawAt(GameAssets.world, x, y + GameAssets.drawOffsetY);
		drawDebug(batch, parentAlpha);
	}
	
	//adding debugging stuff
	 public void drawDebug(final SpriteBatch batch, float parentAlpha) {
	        if (GameSettings.enemyDebug && debugLabel != null) {
	        	debugLabel.x = x;
	        	debugLabel.y = y;
	        	// The debug label shows spawnStep.
	        	debugLabel.setValue(spawnStep);
	        	debugLabel.draw(batch, parentAlpha);
	        }
	    }

}
