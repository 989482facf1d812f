/*
 * Drives the player's ship each frame: movement from touch or tilt, the opening slide-in, firing
 * for three weapon families at three gun levels, the timed shield, low-health warnings, and bomb
 * and shield stock. update() calls shoot() first and then updateInput(), which runs entry, the
 * shield timer, then input, animation, clamping and velocity in that order. Much shared state
 * lives in static GameAssets, GameSettings and ItemStore fields, such as gunLevel, rank,
 * controlMode and the stored item counts. draw() layers shadow, exhaust, ship and shield. reset()
 * must run before play, and the constructor calls it.
 */
package app.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import app.game.GameAssets;
import app.game.GameSettings;
import app.game.ItemStore;
import app.game.sprite.AnimatedSprite;
import app.util.AudioManager;

public class PlayerShip extends AnimatedSprite
{		
	/**
	 * True while the ship slides in from the bottom; updateEntry() clears it and only then makes
	 * the ship active, so input is ignored until the entry ends.
	 */
	private boolean entering = true;
	
	public boolean shieldOn;
	public boolean sideGuns;
	public boolean afterburner;

	public int bombs;
	public int scoreBombs;
	public int timeBombs;	
	public int shields;
	
	/**
	 * Picks the branch in shoot(), the exhaust animation in draw() and the index into shotSounds,
	 * so values 0 to 2 must stay in step with all three.
	 */
	public int weaponType;	
	
	public float life;
	public float health;
	
	/**
	 * Distance moved since the previous updateInput() call, written by updateVelocity() for other
	 * systems to read.
	 */
	public float velocityX;
	public float velocityY;
	
	public boolean active;
	
	public boolean firing;
	/**
	 * Last drag movement, scaled to the 480 by 800 stage by the formula in updateInput().
	 */
	private int touchDeltaX;
	private int touchDeltaY;
	
	/**
	 * Position at the previous updateAnimation() call; reset() zeroes these, and a zero value
	 * makes updateAnimation() skip that axis.
	 */
	private float prevX;	
	private float prevY;
	
	/**
	 * Distance moved toward the touch target per frame, computed once when setTouchTarget() runs.
	 */
	private float stepX;
	private float stepY;
	
	/**
	 * Position at the previous updateVelocity() call; reset() sets these to the start position so
	 * the first velocity is zero.
	 */
	private float lastX;
	private float lastY;
	
	/**
	 * Toggles between 0 and 1 on each shoot() call, so the spray and helix weapons act on every
	 * second call.
	 */
	private int cooldown;
	
	/**
	 * Indexed by weaponType, so it needs one entry for each weapon value 0 to 2.
	 */
	private String[] shotSounds = { "player_shot_nomral.ogg", "player_shot_helix.ogg", "player_shot_laser.ogg" };
	
	/**
	 * Counts each shoot() call while alive; the side guns fire when it is a multiple of 150.
	 */
	private int fireTicks;

	// spray bullets,
	private int burstCount;
	
	// helix style shots
	private int spread1;
	/**
	 * Current helix offsets; each is lowered each volley and wraps back to its positive limit once
	 * it reaches the negative limit. Level 1 and level 2 share spread2.
	 */
	private int spread2;
	private int spread3;
	private int pulseIndex;
	
	// helix spread limits
	private int spreadLimit1 = 12;
	/**
	 * A limit of 12 with a step of 2 gives 13 positions, from 12 down to -12.
	 */
	private int spreadLimit2 = 12;
	private int spreadLimit3 = 12;
	
	private long lastShotSoundTime;
	
	/**
	 * Remaining update calls of shield time; updateShieldTimer() lowers it by one per call and
	 * turns the shield off at zero.
	 */
	private int shieldTimer;

	// do warning once, 
	private boolean warningPlayed;
	/**
	 * warningPlayed limits the first low-health cue to once per reset, and lastWarningTime spaces
	 * out the repeated critical cue.
	 */
	private long lastWarningTime;	
	
	/**
	 * Animation indices into the ship's sprite sheet; updateAnimation() uses local constants with
	 * the same values 0 to 3.
	 */
	public final int animIdle = 0;
	public final int animUp = 1;
	public final int animLeft = 2;
	public final int animRight = 3;
	public final int animBoost = 4;
	
	private final int maxGunLevel = 2;
	/**
	 * Measured in update calls, not milliseconds, since the timer counts down once per
	 * updateInput().
	 */
	private final int shieldDuration = 200;
	
	private AnimatedSprite shadowEffect;
	private AnimatedSprite shieldEffect;
	
	private AnimatedSprite fireEffect;	
	
	/**
	 * A value of -1 on both means there is no target; reset() and reaching the target restore it.
	 */
	private float targetX = -1;
	private float targetY = -1;

	// move towards target point when touched.
	private int spare = 2;
	/**
	 * Divisor for the distance to a new target, so the ship covers it in about five frames.
	 */
	private int moveSmoothing = 5;
	/**
	 * Multiplier for accelerometer readings in tilt control.
	 */
	private int tiltSpeed = 5;
	/**
	 * Units added to y per frame during entry; from y = 0 the ship passes 200 after 17 steps, at
	 * 204.
	 */
	private int entrySpeed = 12;
	
	// touch response for targetting
	final Vector2 targetPoint = new Vector2();
	
	/**
	 * Builds the ship sprite and its effect sprites, sets starting lives from rank and quality,
	 * and calls reset(true) to place the ship and fill its stock. shadowEffect is created only
	 * when shadows are enabled, so every use of it must check GameSettings.shadowEnabled first, as
	 * draw() and updateAnimation() do. Lives are tripled only for rank 1 with quality 1 or 3; for
	 * example 3 start lives become 9.
	 */
	public PlayerShip( String textureName, TextureAtlas atlas, String textureRegion )
	{
		super( textureName, atlas, textureRegion );
		createAnimation();
		
		if( GameSettings.shadowEnabled )
		{
			shadowEffect = new AnimatedSprite( textureName, atlas, "shadow" );
		}
		
		shieldEffect = new AnimatedSprite( textureName, atlas, "shield" );
		shieldEffect.createAnimation();
		
		fireEffect = new AnimatedSprite( textureName, atlas, "fire" );
		fireEffect.setFrameDelay( 35 );
		fireEffect.createAnimation();
		
		if( GameAssets.rank == 1 && ( GameSettings.qualityLevel == 1 || GameSettings.qualityLevel == 3 ) )
		{
			life = 3 * GameAssets.startLives;
		}
		else
		{
			life = GameAssets.startLives;
		}
		
		// start with main gun.
		weaponType = 0;
		
		reset( true );
	}
	
	
	/**
	 * Runs entry and the shield timer on every call, but reads touch or tilt only once the ship is
	 * active and rank is above zero.
	 */
	private void updateInput()
	{

		updateEntry();
	
		updateShieldTimer();
		
		if( active && GameAssets.rank > 0 )
		{
			switch( GameSettings.controlMode )
			{
			case 0:
					// Check if the screen has just been touched
					if( Gdx.input.justTouched() )
					{
						setTouchTarget();
					}
					
					// Check if a target exists to move towards
					if( targetX != -1 && targetY != -1 )
					{
						// Movement smoothing for vertical/horizontal
						if ( this.y < targetY )
						{
							// Each axis steps by the amount fixed in setTouchTarget() and snaps to
							// the target if it would pass it, so both axes arrive on the same
							// frame.
							this.y += stepY;
							
							// Reset position if passed
							if ( this.y > targetY )
							{
								this.y = targetY;
							}
						}
						else
						{
							this.y -= stepY;
							
							// Reset position if passed
							if ( this.y < targetY )
							{
								this.y = targetY;
							}
						}						
						if ( this.x < targetX )
						{
							this.x += stepX;
							
							// Reset position if passed
							if ( this.x > targetX )
							{
								this.x = targetX;
							}
						}
						else
						{
							this.x -= stepX;
							
							// Reset position if passed
							if ( this.x < targetX )
							{
								this.x = targetX;
							}
						}
						// delete target when reach it
						if ( this.x == targetX && this.y == targetY )
						{
							// Clearing the target stops the stepping until the next touch.
							targetY = -1;
							targetX = -1;
						}
					}
			
				// While a finger is held, the target is refreshed every frame and the drag delta
				// is also applied directly, so the ship follows both the finger offset and its
				// movement.
				if( Gdx.input.isTouched() )
				{
					setTouchTarget();
					int dx = Gdx.input.getDeltaX();
					int dy = Gdx.input.getDeltaY();	
					// dx/2 + dx*2 is about 2.5 times the delta, scaled from screen width to 480.
					// For example dx = 4 on a 480-wide screen gives (2 + 8) * 480 / 480 = 10;
					// integer division drops fractions.
					touchDeltaX = ( ( dx/2 ) + dx * 2 ) * 480  / Gdx.graphics.getWidth();
					touchDeltaY = ( ( dy * 2 ) + dy/2 ) * 800  / Gdx.graphics.getHeight();
					
					x += touchDeltaX;
					// Screen input y grows downward in libGDX, so the delta is subtracted to move
					// in stage coordinates.
					y -= touchDeltaY;
				}
				break;
			case 1:
		
				// Tilt mode subtracts the scaled accelerometer reading from the position each
				// frame; no target is used.
				float deltaX = Gdx.input.getAccelerometerX();
				float deltaY = Gdx.input.getAccelerometerY();
				
				x -= deltaX * tiltSpeed;
				y -= deltaY * tiltSpeed;
				
				break;
			}

			// Animation compares against the unclamped position, then clamping and velocity use
			// the final one.
			updateAnimation();
		
			clampPosition();
		
			updateVelocity();		
		}
	}
	
	
	/**
	 * Call once per frame after clamping; calling it twice in a frame would report zero.
	 */
	private void updateVelocity()
	{
		velocityX = x - lastX;
		velocityY = y - lastY;
		lastX = x;
		lastY = y;
	}
	
	private void setTouchTarget()
	{
		// reduce for tablets. always the same distance above users fingers.
		int screenOffset = ( Gdx.graphics.getHeight() > 800 ) ? (int)(96000/Gdx.graphics.getHeight()) : (int)(1.2f * 100);
		
		// The offset keeps the target above the finger: 120 up to a screen height of 800,
		// otherwise 96000 / height, for example 80 on a 1200-high screen.
		stage.toStageCoordinates( Gdx.input.getX(), Gdx.input.getY(), targetPoint );
		targetX = targetPoint.x;
		targetY = screenOffset + targetPoint.y;
			
		// One fifth of the current distance, so the move takes five frames whatever the distance.
		stepX = Math.abs( this.x - targetX ) / moveSmoothing;
		stepY = Math.abs( this.y - targetY ) / moveSmoothing;
	}
	
	// slide the ship in from the bottom of the screen at start.
	private void updateEntry()
	{
		if( entering )
		{
			// With y starting at 0 from reset(), the steps are 12, 24 and so on; the jet sound
			// plays at y = 36, on the third step.
			if( this.y < 200 )
			{
				y += entrySpeed;
				
				if( y == entrySpeed * 3 )
				{
					AudioManager.playSound( GameAssets.soundCache.get( "player_jetfly.ogg" ) );
				}
			}
			else
			{
				afterburner = true;
				entering = false;	
				
				// Turning the afterburner on here is what lets shoot() fire.
				setActive(true);
			}
		}
	}
	
	/**
	 * Keeps x within the stage width and y between 0 and the stage height less the board height.
	 */
	private void clampPosition()
	{
		// dfont go too far right.
		if( x > stage.width() )
		{
			x = stage.width();
		}
		if( x < 0 )
		{
			x = 0;
		}		
		
		// dfont go off bottom screen.
		if( y > stage.height() - GameAssets.boardHeight )
		{
			y = stage.height() - GameAssets.boardHeight;
		}		
		if( y < 0 )
		{
			y = 0;
		}		
	}
	
	/**
	 * shieldOn is cleared only once the timer reaches zero, so every activation lasts the full
	 * duration.
	 */
	private void updateShieldTimer()
	{
		if( shieldTimer > 0 )
		{
			shieldTimer--;
		}
		else
		{	
			shieldOn = false;	
		}
	}
	
	/**
	 * At 40% health or less, a quiet cue plays once; at 20% or less, a louder cue repeats at most
	 * every 1.5 seconds. For example, with a maximum of 100, health 35 plays one cue and health 15
	 * keeps repeating.
	 */
	private void updateWarning()
	{
		if( ( health / GameAssets.maxHealth ) <= 0.4 )
		{
			if( warningPlayed == false )
			{
				warningPlayed = true;
				AudioManager.playSoundWithVolume( GameAssets.soundCache.get( "warning2.ogg" ), 0.1f );				
			}
		
			if( ( ( health / GameAssets.maxHealth ) <= 0.2 ) && ( System.currentTimeMillis() - lastWarningTime > 1500 ) )
			{
				AudioManager.playSoundWithVolume( GameAssets.soundCache.get( "warning2.ogg" ), 0.3f );
				lastWarningTime = System.currentTimeMillis();
			}
		}
	}
	
	/**
	 * Restarts the full shield time even if the shield is already on; reset() uses it without
	 * sound so each life starts shielded.
	 */
	private void activateShield( boolean playSound )
	{
		shieldTimer = shieldDuration;
		shieldOn = true;	
		
		if( playSound )
		{
			AudioManager.playSound( GameAssets.soundCache.get( "useskill_shield.ogg" ) );
			AudioManager.playSound( GameAssets.soundCache.get( "pickup_shield.ogg" ) );
		}
	}	
	
	/**
	 * Spends an in-round time bomb first and falls back to the stored count, which is saved after
	 * it changes; with neither, nothing happens.
	 */
	public void useTimeBomb()
	{
		if( timeBombs > 0 )
		{
			timeBombs --;
		}
		else if( ItemStore.bombTimeCount > 0 )
		{
			ItemStore.bombTimeCount --;
			ItemStore.saveItems();
		}
	}
	
	/**
	 * Does nothing while a shield is running, so a press cannot waste stock; in-round shields are
	 * spent before stored ones.
	 */
	public void useShield()
	{
		// only use if not active. 
		if( shieldOn == false )
		{
			if( shields > 0 )
			{
				shields --;
				activateShield( true );			
			}
			else if( ItemStore.shieldCount > 0 )
			{
				ItemStore.shieldCount --;
				activateShield( true );			
				ItemStore.saveItems();
			}		
		}
	}
	
	
	// this is the main code to firing bullets from the player ship for all gun types.
	public final void fireBullet( int imageType, float startX, float startY, int angle, int speed )
	{
		// negative angles select a bullet movement mode.
		final int AIM_ONCE = -1;
		// Negative angle values are codes rather than directions: -1 aims once, -2 homes and -3
		// aligns below.
		final int HOMING = -2;
		final int ALIGN_BELOW = -3;		
		
		// Any ordinary angle keeps move type 0 and is passed through unchanged.
		int moveType = 0;
		
		switch( angle )
		{
			case AIM_ONCE:								
				moveType = AIM_ONCE;
			break;
			case HOMING:
				// Homing bullets start with angle 180; the movement mode takes over from there.
				angle = 180;
				moveType = HOMING;
				break;
			case ALIGN_BELOW:
				moveType = ALIGN_BELOW;
			break;
		}		
		
		// The spawned bullet joins playerBulletGroup, which the rest of the game uses for player
		// shots.
		GameAssets.playerBulletGroup.addActor( Missile.spawn( -1, imageType,  startX, startY, angle, speed, 0, moveType ) );		
		
	}	
	
	/**
	 * Puts the ship back at (240, 0) in entry mode, inactive, with full health and a running
	 * shield. Item stock is refilled only on a fresh start at rank above zero; at rank 0 or below
	 * every reset grants one of each.
	 */
	public void reset( boolean freshStart )
	{
		setAlive(true);
		setLocation(240, 0);
		setAnimation(animIdle);
		setFrame(0);		
		// Shield time is counted down in updateInput(), so it covers the entry slide too.
		activateShield(false);	
		setActive(false);
		sideGuns = false;
		afterburner = false;
		firing = true;
		active = false;
		entering = true;
		warningPlayed = false;
		
		health = GameAssets.maxHealth;
		
		if( GameAssets.rank > 0 )
		{
			if( freshStart )
			{
				bombs = GameAssets.startBombs;
				scoreBombs = 0;
				timeBombs = 0;
				shields = 0;
			}
		}
		else
		{
			bombs = 1;
			scoreBombs = 1;
			timeBombs = 1;
			shields = 1;
		}
		
		// Zero here makes updateAnimation() skip its first comparison instead of reading a jump
		// from the old position.
		prevX = 0;
		prevY = 0;
		
		targetY = -1;
		targetX = -1;
		
		lastX = x;
		lastY = y;
	}
	
	public void setActive( boolean active )
	{
		this.active = active;		
	}
	
	
	public void setAfterburner( boolean on )
	{
		afterburner = on;
	}
	
	/**
	 * Draws the shadow first, then exhaust, ship and shield, so later layers cover earlier ones;
	 * all use drawOffsetY and draw to GameAssets.world rather than the given batch.
	 */
	@Override
	public void draw( SpriteBatch batch, float alpha )
	{
		if( isAlive() )
		{
			if( GameSettings.shadowEnabled )
			{
				shadowEffect.drawAt( GameAssets.world, -30 + x, -50 + y + GameAssets.drawOffsetY );
			}
			
			// firing drops to false between spray and helix volleys, so the exhaust flickers with
			// the shots, while the laser keeps it on.
			if( afterburner && firing )
			{				
				// some guns are grouped on the same texture.
				if( fireEffect.getAnimation() != weaponType )
				{
					// Exhaust animation index equals weaponType, so each weapon shows its own
					// flame.
					fireEffect.setAnimation( weaponType );
				}
				
				fireEffect.drawAt( GameAssets.world, x-1, 10 + y + GameAssets.drawOffsetY );
				fireEffect.advanceFrame();
			}
			
			drawAt( GameAssets.world, x, y + GameAssets.drawOffsetY );
			
			if( shieldOn )
			{
				shieldEffect.drawAt(GameAssets.world, x-1, y + GameAssets.drawOffsetY );
				shieldEffect.advanceFrame();
			}
		}
			
	}
	
		
	/**
	 * Shooting runs before input, so bullets leave from the position of the previous frame.
	 */
	public void update()
	{	
		shoot();		
		updateInput();
		updateWarning();
		
		advanceFrame();				
	}
	
	/**
	 * Resets to idle, then picks up or idle from the vertical change since the last call, and
	 * finally left or right if x changed by more than 5. A horizontal pick overrides the vertical
	 * one, and the shadow mirrors each choice.
	 */
	public void updateAnimation()
	{	
		final int ANIM_IDLE = 0;
		final int ANIM_UP = 1;
		final int ANIM_LEFT = 2;
		final int ANIM_RIGHT = 3;
		
		// animation goes here.
		if( getAnimation() != ANIM_IDLE )
		{
			setAnimation( ANIM_IDLE );
			
			if( GameSettings.shadowEnabled )
			{
				shadowEffect.setAnimation( ANIM_IDLE );
			}
		}	
			
		// check up and down moves.
		if( prevY != y && prevY != 0 )
		{
			// A y rise keeps idle and a y drop selects the up animation.
			if( y > prevY )
			{
				if( getAnimation() != ANIM_IDLE )
				{
					setAnimation( ANIM_IDLE );
				}
				
				if( GameSettings.shadowEnabled )
				{
					shadowEffect.setAnimation( ANIM_IDLE );
				}					
			}
			else if( y < prevY )
			{
				if( getAnimation() != ANIM_UP )
				{
					setAnimation( ANIM_UP );
				}
				
				if( GameSettings.shadowEnabled )
				{
					shadowEffect.setAnimation( ANIM_UP );
				}					
			}			
		}
		
		// only do left/right is a lot of movement.
		if( prevX != x && prevX != 0 )
		{
			// The 5-unit threshold ignores small drift; for example a move from 100 to 97 stays on
			// the vertical choice.
			if( x < prevX && ( prevX - x > 5 ) )
			{
				if( getAnimation() != ANIM_LEFT )
				{
					setAnimation( ANIM_LEFT );
				}
				
				if( GameSettings.shadowEnabled )
				{
					shadowEffect.setAnimation( ANIM_LEFT );
				}					
			}
			else if( x > prevX && ( x - prevX > 5 ) )
			{
				if( getAnimation() != ANIM_RIGHT )
				{
					setAnimation( ANIM_RIGHT );
				}
				
				if( GameSettings.shadowEnabled )
				{
					shadowEffect.setAnimation( ANIM_RIGHT );
				}					
			}			
		}		
		
		// Saved for the next call; these are the only writes outside reset().
		prevX = x;
		prevY = y;
		
	}

	
	/**
	 * Fires the current weapon while alive and afterburning. Spray and helix act on alternate
	 * calls using cooldown; the laser fires every call. Side guns add homing shots every 150
	 * calls.
	 */
	public final void shoot()
	{	
		if( isAlive() )
		{
			// cap the gun level at the last art set.
			if( GameAssets.gunLevel > maxGunLevel )
			{
				// Writes the cap back into shared state, so any gun level above 2 becomes 2 for
				// all readers.
				GameAssets.gunLevel = maxGunLevel;
			}
			
			fireTicks ++;
		
			if( afterburner )
			{
				// 0 is spray, 1 is helix and 2 is laser, with gunLevel choosing the bullet pattern
				// inside each.
				switch( weaponType )
				{
					case 0:
						
						switch( GameAssets.gunLevel )
						{				
							case 0:
								
								// spray - gun 1
								firing = false;
								if( cooldown < 1 ) 
								{ 
									cooldown ++; 
								} 
								else 
								{ 
									cooldown = 0; 
									
									// burstCount runs 1 to 5 and then resets on the next action,
									// and volleys fire only on counts 1 to 3. That gives three
									// volleys per six actions, or per twelve calls, since actions
									// come every second call.
									if( burstCount < 5 )
									{
										burstCount ++;
										
										// Level 0 fires 6 bullets fanned at 260, 270 and 280
										// degrees; level 1 fires 10 and level 2 fires 15 with
										// wider fans.
										if( burstCount < 4 )
										{
											// left
											fireBullet( 38, this.x + 8 + 10, y + 8, 280, 50 );
											fireBullet( 38, this.x + 8, y + 5, 280, 50 );											
		
											// main straight
											fireBullet( 0, this.x - 6, y + 15, 270, 50 );
											fireBullet( 0, this.x + 6, y + 15, 270, 50 );
											
											// right
											fireBullet( 37, this.x - 8, y + 5, 260, 50 );
											fireBullet( 37, this.x - 8 - 10, y + 8, 260, 50 );
											
											AudioManager.playSoundWithVolume( GameAssets.soundCache.get( shotSounds[ weaponType ]  ), 0.4f );	
											// Set only when a volley actually fires, which drives
											// the exhaust in draw().
											firing = true;

										}
									}
									else
									{
										burstCount = 0;
									}
								} 
								
								break;
								
							case 1:
								
								// spray - gun 2
								firing = false;
								if( cooldown < 1 ) 
								{ 
									cooldown ++; 
								} 
								else 
								{ 
									cooldown = 0; 
									
									if( burstCount < 5 )
									{
										burstCount ++;
										
										if( burstCount < 4 )
										{
											// left
											fireBullet( 39, this.x + 16 + 10, y + 5, 286, 50 );
											fireBullet( 39, this.x + 16, y + 5, 286, 50 );
											
											fireBullet( 38, this.x + 8 + 10, y + 10, 278, 50 );
											fireBullet( 38, this.x + 8, y + 10, 278, 50 );		
											
											// main straight
											fireBullet( 0, this.x - 6, y + 20, 270, 50 );
											fireBullet( 0, this.x + 6, y + 20, 270, 50 );
																				
											fireBullet( 37, this.x - 8, y + 10, 262, 50 );
											fireBullet( 37, this.x - 8 - 10, y + 10, 262, 50 );
											
											fireBullet( 36, this.x - 16, y + 5, 254, 50 );
											fireBullet( 36, this.x - 16 - 10, y + 5, 254, 50 );
											
											AudioManager.playSoundWithVolume( GameAssets.soundCache.get( shotSounds[ weaponType ]  ), 0.4f );
											firing = true;

										}
									}
									else
									{
										burstCount = 0;
									}
								} 							
								
								break;
								
							case 2:
								
								// spray - gun 3								
								firing = false;
								if( cooldown < 1 ) 
								{ 
									cooldown ++; 
								} 
								else 
								{ 
									cooldown = 0; 
									
									if( burstCount < 5 )
									{
										burstCount ++;
										
										if( burstCount < 4 )
										{
											// left 1st layer
											fireBullet( 39, this.x + 12 + 20, y + 5, 286, 50 );
											fireBullet( 39, this.x + 12 + 10, y + 5, 286, 50 );
											fireBullet( 39, this.x + 12, y + 5, 286, 50 );											
											
											fireBullet( 38, this.x + 6 + 20, y + 10, 278, 50 );
											fireBullet( 38, this.x + 6 + 10, y + 10, 278, 50 );										
											fireBullet( 38, this.x + 6, y + 10, 278, 50 );	
											
											// main staight
											fireBullet( 0, this.x - 10, y + 20, 270, 50 );
											fireBullet( 0, this.x, y + 20, 270, 50 );
											fireBullet( 0, this.x + 10, y + 20, 270, 50 );
					
											// right
											fireBullet( 37, this.x - 6, y + 10, 262, 50 );
											fireBullet( 37, this.x - 6 - 10, y + 10, 262, 50 );
											fireBullet( 37, this.x - 6 - 20, y + 10, 262, 50 );
											
											fireBullet( 36, this.x - 12, y + 5, 254, 50 );
											fireBullet( 36, this.x - 12 - 10, y + 5, 254, 50 );	
											fireBullet( 36, this.x - 12 - 20, y + 5, 254, 50 );		
											
											AudioManager.playSoundWithVolume( GameAssets.soundCache.get( shotSounds[ weaponType ]  ), 0.4f );
											firing = true;
											
										}
									}
									else
									{
										burstCount = 0;
									}
								}							
								
								break;						
								
						} //scene count

						break;
						
					case 1:
						
						switch( GameAssets.gunLevel )
						{
							case 0:
								
								// helix
								firing = false;
								if( cooldown < 1 ) 
								{
									cooldown ++; 
								} 
								else 
								{ 
									cooldown = 0; 
									
									// fire twins, as passes get to max then repeat and play sound.								
									float x = this.x;															
									
									// left/right
									fireBullet( 26, x + spread1, y - 2, 270, 30 );
									fireBullet( 26, x - spread1, y - 2, 270, 30 );

									// side laser
									fireBullet( 24, this.x - 20, y - 20, -1, 40 );
									fireBullet( 24, this.x + 20, y - 20, -1, 40 );

									if( spread1 > -spreadLimit1 )
									{
										spread1 -= 2;
									}	
									else
									{
										spread1 = spreadLimit1;
									}
									
									// The sound is limited to once per 850 ms so the shot rate
									// does not stack it.
									if( System.currentTimeMillis() - lastShotSoundTime > 850 )
									{						
										AudioManager.playSound( GameAssets.soundCache.get( shotSounds[ weaponType ]  ) );
										lastShotSoundTime = System.currentTimeMillis();
									}
									
									firing = true;
								}								
								break;
								
							case 1:
								
								// helix
								firing = false;
								// Level 1 fires when cooldown was 0 and checks the sound on the
								// other call, the reverse of level 0.
								if( cooldown < 1 ) 
								{
									cooldown ++; 
									
									// fire twins, as passes get to max then repeat and play sound.								
									float x = this.x;															
									
									// left/right
									fireBullet( 26, x + spread2, y - 2, 270, 26 );
									fireBullet( 26, x - spread2, y - 2, 270, 26 );
									
									// side laser
									fireBullet( 24, this.x - 20, y - 20, -1, 40 );
									fireBullet( 24, this.x + 20, y - 20, -1, 40 );	
									
									// side laser 2
									fireBullet( 25, this.x - 30, y - 30, -1, 40 );
									fireBullet( 25, this.x + 30, y - 30, -1, 40 );

									if( spread2 > -spreadLimit2 )
									{
										spread2 -= 2;
									}	
									else
									{
										spread2 = spreadLimit2;
									}
									
									firing = true;									
								} 
								else 
								{ 
									cooldown = 0; 
									
									if( System.currentTimeMillis() - lastShotSoundTime > 850 )
									{						
										AudioManager.playSound( GameAssets.soundCache.get( shotSounds[ weaponType ]  ) );
										lastShotSoundTime = System.currentTimeMillis();
									}
								}								

								break;
								
							case 2:
								
								// helix
								firing = false;
								if( cooldown < 1 ) 
								{
									cooldown ++;
									
									// fire twins, as passes get to max then repeat and play sound.								
									float x = this.x;															
								
									// left/right
									fireBullet( 26, x + spread2, y - 2, 270, 26 );
									fireBullet( 26, x - spread2, y - 2, 270, 26 );
									
									// left/right of left/right bullets
									fireBullet( 24, x - spread3 * 2, y - 2, 270, 26 );
									fireBullet( 24, x + spread3 * 2, y - 2, 270, 26 );
									
									// side laser
									fireBullet( 24, this.x - 20, y - 20, -1, 40 );
									fireBullet( 24, this.x + 20, y - 20, -1, 40 );		
									
									// side laser 2
									fireBullet( 25, this.x - 30, y - 30, -1, 40 );
									fireBullet( 25, this.x + 30, y - 30, -1, 40 );									

									// spread2 steps by 1 here but by 2 at level 1, so this level's
									// inner helix cycles half as fast.
									if( spread2 > -spreadLimit2 )
									{
										spread2 --;
									}	
									else
									{
										spread2 = spreadLimit2;
									}									
									
									if( spread3 > -spreadLimit3 )
									{
										spread3 -= 2;
									}	
									else
									{
										spread3 = spreadLimit3;
									}	
									
									firing = true;
								}
								else
								{ 
									cooldown = 0;
									
									if( System.currentTimeMillis() - lastShotSoundTime > 850 )
									{						
										AudioManager.playSound( GameAssets.soundCache.get( shotSounds[ weaponType ] ) );
										
										lastShotSoundTime = System.currentTimeMillis();
									}
								}								

								break;
								
						}
										
						break;
						
					case 2: // basic laser							
						
						switch( GameAssets.gunLevel )
						{
							case 0: 
								
								// laser pulses
								firing = true;								
									
								// weapon guns in texture atlas have 3 skins
								fireBullet( 27 + pulseIndex, this.x - 2, y + 15, -3, 40 );
			
								if( pulseIndex < 2 )
								{
									pulseIndex ++;
								}
								else
								{
									pulseIndex = 0;
								}	
								
								// limit how often the shot sound plays.
								if( System.currentTimeMillis() - lastShotSoundTime > 850 )
								{						
									AudioManager.playSoundWithVolume( GameAssets.soundCache.get( shotSounds[ weaponType ]  ), 0.1f );
									lastShotSoundTime = System.currentTimeMillis();
								}									
								
								break;						
								
							case 1:
								
								// laser pulses
								firing = true;				
								
								// weapon guns in texture atlas have 3 skins
								fireBullet( 30 + pulseIndex, this.x - 2, y + 15, -3, 40 );
							
								if( pulseIndex < 2 )
								{
									pulseIndex ++;
								}
								else
								{
									pulseIndex = 0;
								}	 

								// limit how often the shot sound plays.
								if( System.currentTimeMillis() - lastShotSoundTime > 850 )
								{						
									AudioManager.playSoundWithVolume( GameAssets.soundCache.get( shotSounds[ weaponType ]  ), 0.1f );
									lastShotSoundTime = System.currentTimeMillis();
								}									
								
								break;				
								
							case 2:								
								
								// laser pulses
								firing = true;								
									
								// weapon guns in texture atlas have 3 skins
								fireBullet( 33 + pulseIndex, this.x - 1, y + 15, -3, 40 );
				
								if( pulseIndex < 2 )
								{
									pulseIndex ++;
								}
								else
								{
									pulseIndex = 0;
								}	
								
								// limit how often the shot sound plays.
								if( System.currentTimeMillis() - lastShotSoundTime > 850 )
								{						
									AudioManager.playSoundWithVolume( GameAssets.soundCache.get( shotSounds[ weaponType ]  ), 0.1f );
									lastShotSoundTime = System.currentTimeMillis();
								}									
								
								break;							
						}
	
					    break;
				}
							
				// gunner
				if( sideGuns && fireTicks % 150 == 0 )
				{
					fireBullet( 40, this.x - 26, y - 2, -2, 5 );
					fireBullet( 40, this.x + 26, y - 2, -2, 5 );
				}				
			}
		}	
	}	
	
	// work out player lives and special bombs to make it easier for other systems.
	public boolean hasBombs()
	{
		// True if either the in-round count or the stored count is above zero; the use methods
		// spend them in that order.
		return bombs + ItemStore.bombCount > 0;
	}
	
	public boolean hasScoreBombs()
	{
		return scoreBombs + ItemStore.bombScoreCount > 0;
	}

	public boolean hasTimeBombs()
	{
		return timeBombs + ItemStore.bombTimeCount > 0;
	}
	
	/**
	 * Spends an in-round bomb before a stored one and saves the store only when it changes; with
	 * neither, nothing happens.
	 */
	public void useBomb()
	{		
		if( bombs > 0 )
		{
			bombs --;
		}
		else if( ItemStore.bombCount > 0 )
		{
			ItemStore.bombCount --;
			ItemStore.saveItems();
		}
	}	
	
	public void useScoreBomb()
	{
		if( scoreBombs > 0 )
		{
			scoreBombs --;
		}
		else if( ItemStore.bombScoreCount > 0 )
		{
			ItemStore.bombScoreCount --;
			ItemStore.saveItems();
		}
	}	
	

}
