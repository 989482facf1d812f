package app.game.sprite;

import app.game.GameAssets;
import app.game.world.GameWorld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An animated sprite cut from atlas regions; its actor name is its region id.
 *
 * Sheet convention: each frame is its own region of the atlas, named
 * "<regionId>_<animation>_<frame>", both counted from 0 without gaps (e.g. "head_2_4").
 * The animations are the rows of a grid: each has as many frames as animation 0,
 * and every frame has the size of "<regionId>_0_0". A frame is drawn centred on (x, y).
 * frameDelay counts the advanceFrame() calls that each frame stays on screen.
 * The constructor's first argument (the sheet's folder, at its callers) is not used.
 */
public class AnimatedSprite extends Actor implements Cloneable {

	public TextureAtlas atlas;
	public Texture texture;
	// [animation][frame]
	public TextureRegion[][] atlasRegions;
	public String regionName;
	public int frameWidth, frameHeight, frameCount, frameDelay = 5, frameTimer, currentFrame;
	public int animationId, animationRow;
	// playback direction: 1 forwards, -1 backwards
	public int playDirection = 1;
	public float offsetX, offsetY, drawWidth, drawHeight;
	public boolean flipX, flipY;
	public Color tint = new Color(1, 1, 1, 1);
	public float alpha = 1, scale = 1;
	// after the last frame: start again, or stay there and stop
	public boolean loop = true;
	private boolean playing = true;
	private boolean alive = true;

	// gameplay values of the item templates (PowerItem), copied with the sprite
	public int hitPoints, maxHitPoints, points, moveSpeed, fireRate, fireDelay;
	public int shotType, shotSpeed, shotCount, shotAngle;
	public int pathType, pathIndex, pathSpeed, turnRate;
	public int dropType, explodeType, hitWidth, hitHeight, damage;

	public AnimatedSprite(String name, TextureAtlas atlas, String regionId) {
		super(regionId);
		this.atlas = atlas;
		regionName = regionId;
		createAnimation();
	}

	// Reads the frames of regionName from the atlas and starts animation 0 at its first frame
	public void createAnimation() {
		// Counting stops at the first missing index, so a gap hides every later animation or
		// frame.
		int animations = 0;
		while (atlas.findRegion(regionName + "_" + animations + "_0") != null) {
			animations++;
		}
		atlasRegions = new TextureRegion[animations][];
		for (int a = 0; a < animations; a++) {
			int frames = 0;
			while (atlas.findRegion(regionName + "_" + a + "_" + frames) != null) {
				frames++;
			}
			atlasRegions[a] = new TextureRegion[frames];
			for (int f = 0; f < frames; f++) {
				atlasRegions[a][f] = atlas.findRegion(regionName + "_" + a + "_" + f);
			}
		}
		// Needs region "<regionId>_0_0". Without it atlasRegions is empty and this line throws.
		texture = atlasRegions[0][0].getTexture();
		frameWidth = atlasRegions[0][0].getRegionWidth();
		frameHeight = atlasRegions[0][0].getRegionHeight();
		drawWidth = frameWidth;
		drawHeight = frameHeight;
		// Every row is played with this count, so no row may have fewer frames than row 0.
		frameCount = atlasRegions[0].length;
		// Restarts at frame 0 with a fresh timer and playing on, also when called again for a new
		// regionName.
		setAnimation(0);
		resetAnimation();
		startAnimation();
	}

	public void drawAt(GameWorld world, float x, float y) {
		world.batch.setColor(tint.r, tint.g, tint.b, tint.a * alpha);
		// The origin is the frame centre, so scale, flipping (a negative scale) and rotation turn
		// about (x, y). A 32-wide frame at x = 100 starts at 84. The batch keeps this colour after
		// the call.
		world.batch.draw(atlasRegions[animationRow][currentFrame], x + offsetX - drawWidth / 2, y + offsetY - drawHeight / 2,
				drawWidth / 2, drawHeight / 2, drawWidth, drawHeight, flipX ? -scale : scale, flipY ? -scale : scale, rotation);
	}

	public void advanceFrame() {
		// Pre-increment: with frameDelay 5, the frame changes on every fifth call.
		if (playing && ++frameTimer >= frameDelay) {
			frameTimer = 0;
			currentFrame += playDirection;
			if (currentFrame < 0 || currentFrame >= frameCount) {
				if (loop) {
					currentFrame = playDirection > 0 ? 0 : frameCount - 1;
				} else {
					// Undoes the step, so the frame reached last (frameCount-1 forwards, 0
					// backwards) stays shown.
					currentFrame -= playDirection;
					playing = false;
				}
			}
		}
	}

	// Switches to another row; the frame and its timer go on
	public void setAnimation(int id) {
		animationId = id;
		animationRow = id;
	}

	public int getAnimation() {
		return animationId;
	}

	public void setFrames(int count, int start) {
		// Replaces the row length. count must not exceed the current row, and start must lie in
		// 0..count-1.
		frameCount = count;
		currentFrame = start;
	}

	public void setFrame(int frame) {
		currentFrame = frame;
	}

	public void setFrameDelay(int delay) {
		frameDelay = delay;
	}

	public void resetAnimation() {
		currentFrame = 0;
		frameTimer = 0;
	}

	public void startAnimation() {
		playing = true;
	}

	public void stopAnimation() {
		playing = false;
	}

	public void setDirection(int direction) {
		playDirection = direction;
	}

	public void setSpriteAngle(int angle) {
		rotation = angle;
	}

	public void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public boolean isAlive() {
		return alive;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	@Override
	public Object clone() {
		try {
			// Shallow copy: tint and atlasRegions are shared with the source.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Ignores the given batch and parentAlpha. It draws through GameAssets.world, shifted by
		// drawOffsetY.
		drawAt(GameAssets.world, x, y + GameAssets.drawOffsetY);
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
