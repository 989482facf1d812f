/*
 * Moves pooled enemy bullets. spawn hands out an active Missile from GameAssets.missilePool: it
 * clones a template into an empty slot, or reactivates a dead one with copyFromTemplate, and
 * doubles the pool when every slot is live. Each tick, act calls advance, which bumps age, picks a
 * movement routine from type and mode, then culls the missile outside the play area; act then
 * calls advanceFrame. Straight shots use the fixed-point trig table measured from the start point,
 * while the aimed, homing and turning shots step by speed along angle with Math.sin and Math.cos.
 */
package app.actor;

import app.game.Game;
import app.game.GameAssets;
import app.game.sprite.AnimatedSprite;
import app.util.AudioManager;
import app.util.GameUtils;
import app.util.TrigTable;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Missile extends AnimatedSprite {

	/**
	 * Heading in degrees. The trig-table path puts cos on x and sin on y, while every
	 * Math.sin/Math.cos path steps x by sin and y by minus cos, so there angle 0 moves toward
	 * decreasing y.
	 */
	public double angle; // angle of travel
	/**
	 * kind holds the spawner's spriteID, and 34 to 36 take the special case in move. travel is the
	 * total distance on the straight path. type picks the movement family and mode the variant
	 * inside it. rowOffset spaces shots in alignBelow in steps of 40.
	 */
	public int kind, travel, mode, type, rowOffset, speed, variant = 1;
	public float startX, startY;
	/**
	 * Set on the first tick of homeOnPlayer and homeOnActor; after that, both only fly along the
	 * angle chosen then.
	 */
	private boolean started;
	private Enemy target; // target to seek
	
	/**
	 * Holds a group code (0 air, 1 ground, 2 big) and an index; an index of -1 means no target.
	 */
	private int[] targetRef = { -1, -1 };
	/**
	 * chaseTicks counts steering ticks against maxSteps, trailTimer paces pulse, and age counts
	 * ticks since spawn or reuse.
	 */
	private int chaseTicks, trailTimer, age;
	private final int maxSteps = 280;
	private float savedX, savedY;
	public String soundKey;

	public Missile(String name, TextureAtlas atlas, String regionId) {
		super(name, atlas, regionId);
		createAnimation();
	}

	/**
	 * Initialises a freshly cloned missile. Unlike copyFromTemplate, it leaves travel, the chase
	 * counters, target and sprite state as the clone carries them.
	 */
	private Missile setup(int kind, float x, float y, int angle, int speed, int mode, int type) {
		setAlive(true);
		this.speed = speed;
		this.kind = kind;
		this.angle = (double) angle;
		this.mode = mode;
		this.type = type;
		this.x = x;
		this.y = y;
		startX = x;
		startY = y;
		return this;
	}

	// Reuses a free pooled missile or clones the template into an empty slot; the result is active
	public static Missile spawn(int spriteID, int bulletID, float x, float y, int angle, int speed, int mode, int type) {
		// The scan direction alternates with GameUtils.isEveryNth(2), and the first null or dead
		// slot met in that direction is used. The template is picked by bulletID, while spriteID
		// becomes kind.
		if (GameUtils.isEveryNth(2)) {
			for (int i = 0; i < GameAssets.missilePool.length; i++) {
				if (GameAssets.missilePool[i] == null) {
					GameAssets.missilePool[i] = (Missile) (GameAssets.missileTemplates[bulletID].clone());
					GameAssets.missilePool[i].setup(spriteID, x, y, angle, speed, mode, type);
					return GameAssets.missilePool[i];
				}
				if (!GameAssets.missilePool[i].isAlive()) {
					return GameAssets.missilePool[i].copyFromTemplate(spriteID, bulletID, x, y, angle, speed, mode, type);
				}
			}
		} else {
			for (int i = GameAssets.missilePool.length - 1; i >= 0; i--) {
				if (GameAssets.missilePool[i] == null) {
					GameAssets.missilePool[i] = (Missile) (GameAssets.missileTemplates[bulletID].clone());
					GameAssets.missilePool[i].setup(spriteID, x, y, angle, speed, mode, type);
					return GameAssets.missilePool[i];
				}
				if (!GameAssets.missilePool[i].isAlive()) {
					return GameAssets.missilePool[i].copyFromTemplate(spriteID, bulletID, x, y, angle, speed, mode, type);
				}
			}
		}
		// This is reached only when every slot is live. Entries keep their indices and the new
		// upper half is null, so the retry succeeds. For example, a full pool of 32 becomes 64,
		// and the retry uses index 32 or 63.
		Missile[] newArray = new Missile[GameAssets.missilePool.length * 2]; // double capacity instead of one additional
		for (int i = 0; i < GameAssets.missilePool.length; i++) {
			newArray[i] = GameAssets.missilePool[i];
		}
		GameAssets.missilePool = newArray;
		return spawn(spriteID, bulletID, x, y, angle, speed, mode, type);
	}

	private void move(Game game) {
		switch (kind) {
		case 34:
		case 35:
		case 36: // after 60 ticks turn toward the player and triple the speed
			// Runs once, on the tick age reaches 60. The atan2 of the offset from the player, plus
			// 270, gives a heading that the sin/cos step turns into motion toward the player. With
			// the player straight below (xDist 0, yDist 100), atan2 gives 90, 90 + 270 = 360 wraps
			// to 0, so x stays put and y drops by speed.
			if (age == 60) {
				double xDist = x - game.player.x;
				double yDist = y - game.player.y;
				angle = (Math.atan2(yDist, xDist) * 180 / Math.PI + 270) % 360; 
				// Tripled only once, because age equals 60 only once; for example, speed 2 becomes
				// 6.
				speed *= 3;
			}
			x += speed * Math.sin(angle * Math.PI / 180);
			y -= speed * Math.cos(angle * Math.PI / 180);
			break;
		default: // straight travel; trig table values are fixed point with 14 fractional bits
			travel += speed;
			// Position is rebuilt from the start point and total travel, not from last tick's
			// position. Since * binds before >>, a table value of 8192 with travel 20 gives an
			// offset of 8192 * 20 >> 14 = 10.
			x = startX + (TrigTable.cos((int) angle) * travel >> 14);
			y = startY - (TrigTable.sin((int) angle) * travel >> 14);
			break;
		}
	}

	private void homeOnPlayer(Game game) {
		// Aims only on the first tick, because started is set at once. chaseTicks is 0 then, so
		// the maxSteps check passes whenever the player is alive.
		if (!started) { // "tracking sequence"
			started = true;
			if (game.player.isAlive() && chaseTicks < maxSteps) {
				double xDist = x - game.player.x;
				double yDist = y - game.player.y;
				angle = (Math.atan2(yDist, xDist) * 180 / Math.PI + 270) % 360;
				// If already within speed of the player on both axes, the missile stays put that
				// tick but keeps the new angle.
				if (Math.abs(xDist) > speed || Math.abs(yDist) > speed) {
					x += speed * Math.sin(angle * Math.PI / 180);
					y -= speed * Math.cos(angle * Math.PI / 180);
				}
				chaseTicks++;
			} else {
				x += speed * Math.sin(angle * Math.PI / 180);
				y -= speed * Math.cos(angle * Math.PI / 180);
			}
		} else { // "travel only sequence"
			x += speed * Math.sin(angle * Math.PI / 180);
			y -= speed * Math.cos(angle * Math.PI / 180);
		}
		// The sprite is drawn rotated half a turn from the travel heading.
		setSpriteAngle((int) angle + 180);
	}

	private void homeOnActor(Game game) {
		float targetX = 0.0f;
		float targetY = 0.0f;
		if (!started) { // "tracking sequence"
			started = true;
			targetRef = findTargetIndex();
			// With no live enemy in any group, the heading becomes 180, which adds speed to y each
			// tick with no change in x.
			if (targetRef[1] == -1) { // no valid actor found, so resort to default behavior
				angle = 180f;
				x += speed * Math.sin(angle * Math.PI / 180);
				y -= speed * Math.cos(angle * Math.PI / 180);
			} else {
				switch (targetRef[0]) {
				case 0:
				    targetX = GameAssets.airEnemyGroup.getActors().get(targetRef[1]).x;
				    targetY = GameAssets.airEnemyGroup.getActors().get(targetRef[1]).y;
				break;
				case 1:
				    targetX = GameAssets.groundEnemyGroup.getActors().get(targetRef[1]).x;
				    targetY = GameAssets.groundEnemyGroup.getActors().get(targetRef[1]).y;
				break;
				case 2:
				    targetX = GameAssets.bigEnemyGroup.getActors().get(targetRef[1]).x;
				    targetY = GameAssets.bigEnemyGroup.getActors().get(targetRef[1]).y;
				break;
				}
				double xDist = x - targetX;
				double yDist = y - targetY;
				angle = (Math.atan2(yDist, xDist) * 180 / Math.PI + 270) % 360;
				if (Math.abs(xDist) > speed || Math.abs(yDist) > speed) {
					x += speed * Math.sin(angle * Math.PI / 180);
					y -= speed * Math.cos(angle * Math.PI / 180);
				}
			}
		} else { // "travel only sequence"
			x += speed * Math.sin(angle * Math.PI / 180);
			y -= speed * Math.cos(angle * Math.PI / 180);
		}
		setSpriteAngle((int) angle + 180);
	}
	
	// turning missiles that chase the player
	private void turnTowardPlayer(Game game) {
		if (game.player.isAlive() && chaseTicks < maxSteps) {
			double xDist = x - game.player.x;
			double yDist = y - game.player.y;
			// The bearing to the player is turned into a bearing relative to the current heading;
			// values up to 180 pick a positive turn.
			double real_angle = (Math.atan2(yDist, xDist) * 180 / Math.PI + 270) % 360;
			double turn_dir = 0;
			real_angle = (real_angle - angle + 360) % 360;
			if (real_angle <= 180) {
				turn_dir = 1;
			} else {
				turn_dir = -1;
			}
			// The turn rate grows with speed: 2 degrees per tick up to speed 3, 3 degrees at speed
			// 4, and 4 degrees above that.
			double turn_factor = 2;
			if (speed > 3) {
				turn_factor = 3;
			}
			if (speed > 4) {
				turn_factor = 4;
			}
			// No turn is made while the relative bearing is within one turn step of straight
			// ahead. For example, with heading 90, bearing 100 and speed 2, the relative bearing
			// is 10, which is more than 2, so angle becomes 92.
			if (real_angle < 180 && real_angle > turn_factor || real_angle > 180 && 360 - real_angle > turn_factor) {
				angle += (turn_factor * turn_dir);
			}
			if (Math.abs(xDist) > speed || Math.abs(yDist) > speed) {
				x += speed * Math.sin(angle * Math.PI / 180);
				y -= speed * Math.cos(angle * Math.PI / 180);
			}
			if (chaseTicks <= 0) { //so we don't play sound on subsequent ticks
				AudioManager.playSound(GameAssets.soundCache.get(soundKey));
			}
			chaseTicks++;
		} else {
			// Once the player is dead or maxSteps ticks have passed, the missile is deactivated
			// instead of flying on.
			setAlive(false);
		}
		setSpriteAngle((int) angle + 180);
		pulse(game, 2);
	}
	
	// tracks enemies
	private void followEnemy(Game game) {
		if (target != null && target.health > 0) {
			double xDist = x - target.x;
			double yDist = y - target.y;
			double real_angle = (Math.atan2(yDist, xDist) * 180 / Math.PI + 270) % 360;
			double turn_dir = 0;
			real_angle = (real_angle - angle + 360) % 360;
			if (real_angle <= 180) {
				turn_dir = 1;
			} else {
				turn_dir = -1;
			}
			// Uses a fixed 4 degrees per tick and the same dead zone as turnTowardPlayer.
			double turn_factor = 4;
			if (real_angle < 180 && real_angle > turn_factor || real_angle > 180 && 360 - real_angle > turn_factor) {
				angle += (turn_factor * turn_dir);
			}
			if (Math.abs(xDist) > speed || Math.abs(yDist) > speed) {
				x += speed * Math.sin(angle * Math.PI / 180);
				y -= speed * Math.cos(angle * Math.PI / 180);
			}
		} else {
			// Without a live target, the missile keeps its heading and searches again on every
			// tick.
			x += speed * Math.sin(angle * Math.PI / 180);
			y -= speed * Math.cos(angle * Math.PI / 180);
			target = findTarget();
		}
		setSpriteAngle((int) angle + 180);
		pulse(game, 1);
	}
	
	// saves the position and every few ticks hands it to the game as a trail point
	private void pulse(Game game, int pulseSpeed) {
		// A trail point comes out once every pulseSpeed + 2 ticks and lags behind the missile.
		// With pulseSpeed 2, the position saved at timer 0 is sent three ticks later, when the
		// timer has reached 3.
		if (trailTimer == 0) {
			savedX = x;
			savedY = y;
		}
		if (trailTimer > pulseSpeed) {
			trailTimer = 0;
			game.addTrail(savedX, savedY);
		} else {
			trailTimer++;
		}
	}
	
	private void alignBelow(Game game) {
		// While the player fires weapon type 2, the missile is pinned to the player's x minus 2
		// and to y = player.y + 40 * (rowOffset + 1); for example, rowOffset 2 gives player.y +
		// 120, because the current y cancels out.
		if (game.player.weaponType == 2 && game.player.isAlive() && game.player.firing) {
			float diff = game.player.y + (rowOffset * 40) - y;
			x = game.player.x - 2; // aligned to player x; slight left shift to refine
			y = diff + 40 + y;
		} else {
			y += 40;
		}
		
	}

	// reactivates this pooled missile with the template's settings
	private Missile copyFromTemplate(int spriteID, int bulletID, float x, float y, int angle, int speed, int mode, int type) {
		// Every per-flight field is reset, so a recycled missile does not inherit started, target,
		// counters or trail state from its last flight.
		setAlive(true); // activate bullet
		soundKey = GameAssets.missileTemplates[bulletID].soundKey;
		kind = spriteID;
		this.speed = speed;
		this.angle = (double) angle;
		travel = 0; // distance travelled
		this.mode = mode;
		this.type = type;
		variant = GameAssets.missileTemplates[bulletID].variant;
		this.x = x;
		this.y = y;
		startX = x;
		startY = y;
		started = false;
		target = null;
		targetRef = new int[] { -1, -1 };
		chaseTicks = 0;
		trailTimer = 0;
		age = 0;
		savedX = 0.0f;
		savedY = 0.0f;
		rowOffset = 0;
		// copy the sprite state from the template
		atlasRegions = GameAssets.missileTemplates[bulletID].atlasRegions;
		regionName = GameAssets.missileTemplates[bulletID].regionName;
		frameWidth = GameAssets.missileTemplates[bulletID].frameWidth;
		frameHeight = GameAssets.missileTemplates[bulletID].frameHeight;
		frameCount = GameAssets.missileTemplates[bulletID].frameCount;
		frameDelay = GameAssets.missileTemplates[bulletID].frameDelay;
		frameTimer = GameAssets.missileTemplates[bulletID].frameTimer;
		currentFrame = GameAssets.missileTemplates[bulletID].currentFrame;
		animationId = GameAssets.missileTemplates[bulletID].animationId;
		animationRow = GameAssets.missileTemplates[bulletID].animationRow;
		playDirection = GameAssets.missileTemplates[bulletID].playDirection;
		offsetX = GameAssets.missileTemplates[bulletID].offsetX;
		offsetY = GameAssets.missileTemplates[bulletID].offsetY;
		drawWidth = GameAssets.missileTemplates[bulletID].drawWidth;
		drawHeight = GameAssets.missileTemplates[bulletID].drawHeight;
		flipX = GameAssets.missileTemplates[bulletID].flipX;
		flipY = GameAssets.missileTemplates[bulletID].flipY;
		tint = GameAssets.missileTemplates[bulletID].tint;
		alpha = GameAssets.missileTemplates[bulletID].alpha;
		scale = GameAssets.missileTemplates[bulletID].scale;
		return this;
	}

	/**
	 * Searches the air, ground and big groups in that order and returns the first alive actor with
	 * health above 0, or null; actors in these groups are cast to Enemy.
	 */
	private Enemy findTarget() {
		for (int counter = 0; counter < GameAssets.airEnemyGroup.getActors().size(); counter++) {
			Enemy actor = (Enemy) GameAssets.airEnemyGroup.getActors().get(counter);
			if ((actor.isAlive()) && (actor.health > 0)) {
				return actor;
			}
		}
		for (int counter = 0; counter < GameAssets.groundEnemyGroup.getActors().size(); counter++) {
			Enemy actor = (Enemy) GameAssets.groundEnemyGroup.getActors().get(counter);
			if ((actor.isAlive()) && (actor.health > 0)) {
				return actor;
			}
		}
		for (int counter = 0; counter < GameAssets.bigEnemyGroup.getActors().size(); counter++) {
			Enemy actor = (Enemy) GameAssets.bigEnemyGroup.getActors().get(counter);
			if ((actor.isAlive()) && (actor.health > 0)) {
				return actor;
			}
		}
		return null;
	}

	private void cullIfOffscreen() {
		// The play area is x from -20 to 500 and y from -80 to 800.
		if (x < -20 || x > 320 + 180 || y < -80 || y > 480 + 320) {
			setAlive(false);
		}
	}

	public void act(final Game game) {
		advance(game);
		advanceFrame();
	}
	
	public void advance(Game game) {
		// age is incremented before movement, so kinds 34 to 36 re-aim on the 60th call.
		age++;
		switch (type) {
		case -3: // line up below the player
			alignBelow(game);
			break;
		case -2: // steers toward a target every tick
			switch (mode) {
			case 0: // tracks the first live enemy
				followEnemy(game);
				break;
			case 1: // creates circular-like motion that chases player
				turnTowardPlayer(game);
				break;
			// An unlisted mode leaves the missile in place, though it is still culled.
			default: // no mode
				break;
			}
			break;
		case -1: // aims once, then flies straight
			switch (mode) {
			case 0: // tracks first actor
				homeOnActor(game);
				break;
			case 1: // tracks player
				homeOnPlayer(game);
				break;
			default: // no mode
				break;
			}
			break;
		default: // movement based on angle and given parameters
			move(game);
			break;
		}
		cullIfOffscreen();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		drawAt(GameAssets.world, x, y + GameAssets.drawOffsetY);
	}

	/**
	 * Same order and rule as findTarget, but returns {group code, index}, or {-1, -1} when nothing
	 * qualifies.
	 */
	public int[] findTargetIndex() {
		int[] output = { -1, -1 };
		for (int counter = 0; counter < GameAssets.airEnemyGroup.getActors().size(); counter++) {
			Enemy actor = (Enemy) GameAssets.airEnemyGroup.getActors().get(counter);
			if ((actor.isAlive()) && (actor.health > 0)) {
				output[0] = 0;
				output[1] = counter;
				return output;
			}
		}
		for (int counter = 0; counter < GameAssets.groundEnemyGroup.getActors().size(); counter++) {
			Enemy actor = (Enemy) GameAssets.groundEnemyGroup.getActors().get(counter);
			if ((actor.isAlive()) && (actor.health > 0)) {
				output[0] = 1;
				output[1] = counter;
				return output;
			}
		}
		for (int counter = 0; counter < GameAssets.bigEnemyGroup.getActors().size(); counter++) {
			Enemy actor = (Enemy) GameAssets.bigEnemyGroup.getActors().get(counter);
			if ((actor.isAlive()) && (actor.health > 0)) {
				output[0] = 2;
				output[1] = counter;
				return output;
			}
		}
		return output;
	}
}
