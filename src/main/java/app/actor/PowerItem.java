/*
 * Power-up pickups kept in the shared GameAssets.itemPool and reused instead of reallocated.
 * spawn() fills the first empty slot with a clone of the type's template, or re-initialises a dead
 * item from that template, and doubles the pool when no slot is free. Each frame update() cycles
 * the displayed power type for state 0 items, moves the item by its state, then advances its
 * animation. State 4 homes on the player, state 8 drifts down by one per frame, and other states
 * wander randomly on screen and expire.
 */
package app.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import app.game.Game;
import app.game.GameAssets;
import app.game.sprite.AnimatedSprite;
import app.util.GameUtils;

public class PowerItem extends AnimatedSprite {

	/**
	 * Direction code 0 to 7 used by the wander movement; see the switch in moveByState().
	 */
	private int moveDir;
	/**
	 * Counts wander updates; it chooses a new random direction every 110 updates and ends the item
	 * after 450.
	 */
	private int moveTimer;

	/**
	 * Milliseconds between power type changes for state 0 items.
	 */
	private long powerInterval = 3000;
	private long lastPowerChange;

	public String label;
	
	public int state;	
	public int powerType;
	
	private double angle;
	/**
	 * Homing waits until this passes 15, so the item hangs in place briefly before chasing the
	 * player.
	 */
	private int homingTicks;
	private final int homingSpeed = 20;	
	
	public PowerItem( String textureName, TextureAtlas atlas, String textureRegion )
	{
		super( textureName, atlas, textureRegion );
		createAnimation();
	}

	// reuse a pooled ship, the pool doubles in size when it is full.
	public static PowerItem spawn( int type, float startX, float startY )
	{
		// alternate the search direction through the pool.
		if( GameUtils.isEveryNth( 2 ) )
		{
			for( int i = 0; i < GameAssets.itemPool.length; i++ )
			{
				if( GameAssets.itemPool[i] == null )
				{
					// A clone already carries the template's fields, so activate() only needs to
					// set alive and location.
					GameAssets.itemPool[i] = (PowerItem) GameAssets.itemTemplates[ type ].clone();
					GameAssets.itemPool[ i ].activate( startX, startY );
					
					return GameAssets.itemPool[ i ];
				}
				else if( GameAssets.itemPool[i].isAlive() == false )
				{	
					// A dead pooled item may have been another type, so spawnFrom() copies every
					// template field over it.
					return GameAssets.itemPool[ i ].spawnFrom( type, startX, startY );
				}
			}				
		}
		else
		{
			for( int i = GameAssets.itemPool.length-1; i >= 0; i-- )
			{
				if( GameAssets.itemPool[i] == null )
				{
					GameAssets.itemPool[i] = (PowerItem) GameAssets.itemTemplates[ type ].clone();
					GameAssets.itemPool[ i ].activate( startX, startY );
					
					return GameAssets.itemPool[ i ];
				}
				else if( GameAssets.itemPool[i].isAlive() == false )
				{	
					return GameAssets.itemPool[ i ].spawnFrom( type, startX, startY );
				}
			}					
		}
		
		// No free slot was found: existing items are copied into a double-size array, and the
		// retry then finds a null slot in the new half.
		PowerItem newArray[] = new PowerItem[ GameAssets.itemPool.length * 2 ];
		for( int i = 0; i < GameAssets.itemPool.length; i++ )
		{
			newArray[i] = GameAssets.itemPool[i];
		}
		
		GameAssets.itemPool = newArray;
		
		return spawn( type, startX, startY );
	}	
	
	// reuse an element of the cached static array to save garbage collection.
	private PowerItem activate( float startX, float startY )
	{
		setAlive(true);
		setLocation(startX, startY);
		
		return this;
	}
	
	/**
	 * Re-initialises a reused item from template type and clears its movement and homing counters
	 * so it starts fresh.
	 */
	private PowerItem spawnFrom( int type, float startX, float startY )
	{
		setAlive(true);
		setLocation(startX, startY);
		
		label = GameAssets.itemTemplates[type].label;
		state = GameAssets.itemTemplates[type].state;	
		
		moveDir = 0 ;
		
		moveTimer = 0;		
		homingTicks = 0;
		hitPoints = GameAssets.itemTemplates[type].hitPoints;
		maxHitPoints = GameAssets.itemTemplates[type].maxHitPoints;
		points = GameAssets.itemTemplates[type].points;
		
		angle = GameAssets.itemTemplates[type].angle;
		moveSpeed = GameAssets.itemTemplates[type].moveSpeed;
		fireRate = GameAssets.itemTemplates[type].fireRate;
		fireDelay = GameAssets.itemTemplates[type].fireDelay;	
		shotType = GameAssets.itemTemplates[type].shotType;		
		shotSpeed = GameAssets.itemTemplates[type].shotSpeed;		
		shotCount = GameAssets.itemTemplates[type].shotCount;		
		shotAngle = GameAssets.itemTemplates[type].shotAngle;
		pathType = GameAssets.itemTemplates[type].pathType;
		pathIndex = GameAssets.itemTemplates[type].pathIndex;
		pathSpeed = GameAssets.itemTemplates[type].pathSpeed;
		turnRate = GameAssets.itemTemplates[type].turnRate;
		dropType = GameAssets.itemTemplates[type].dropType;
		explodeType = GameAssets.itemTemplates[type].explodeType;
		hitWidth = GameAssets.itemTemplates[type].hitWidth;
		hitHeight = GameAssets.itemTemplates[type].hitHeight;
		damage = GameAssets.itemTemplates[type].damage;		
	
		return this;
	}	
	
	private final void moveByState(  Game game )
	{	
		final float playerX = game.player.x;
		final float playerY = game.player.y;
		
		switch( state )
		{
		
		case 4:
			
			// home in on the player after a short delay.
			if( game.player.isAlive() )
			{
				homingTicks ++;
				
				if( homingTicks > 15 )
				{
					double xDist = x - playerX;
					double yDist = y - playerY;
					
					// Converts the offset from player to item into a heading: +270 mod 360 means
					// sin and cos below move the item toward the player. For example, an item
					// directly right of the player gives atan2 0, heading 270 and an x change of
					// -20.
					angle = ( Math.atan2( yDist ,  xDist )) * 180 / Math.PI;				        
					angle = (angle + 270) % 360;
					
					x += homingSpeed * Math.sin( angle * Math.PI / 180 );
					y -= homingSpeed * Math.cos( angle * Math.PI / 180 );
					
				}
			}
			else
			{
				// An item in homing state is removed when the player dies.
				setAlive(false);
			}
			
		break;		
		
		case 8:
		
			y -= 1;
			
			break;
			
		default:
			
			if( GameAssets.rank > 0 )
			{
				// keep the moves on screen.
				if( x <= 10 )
				{
					moveDir = GameUtils.randomElement( new int[] {3, 6, 7 } );
				}
				else if( x  >= ( 480-10) )
				{
					moveDir = GameUtils.randomElement( new int[] { 2,4,5 } );
				}
				else if( y  <= 0 )
				{
					moveDir = GameUtils.randomElement( new int[] { 0,4,6 } );
				}	
				else if( y  >= ( 800 - GameAssets.boardHeight - 200 ) )
				{
					moveDir = GameUtils.randomElement( new int[] {1,5,7 } );
				}
				
				// Also true at moveTimer 0, so each item picks a random direction on its first
				// wander update.
				if( moveTimer%110 == 0 )
					moveDir = GameUtils.randomInt( 0, 7 );
	
				switch( moveDir )
				{
					case 0: // up
						y += 1;
						break;
					case 1: // down
						y -= 2;
						break;				
					case 2: // left
						x -= 1;
						break;
					case 3: // right
						x += 1;
						break;
					case 4: // left + up
						x -= 1;
						y += 1;
						break;
					case 5: // left + down
						x -= 1;
						y -= 1;
						break;
					case 6: // right + up
						x += 1;
						y += 1;
						break;
					case 7: // right + down
						x += 1;
						y -= 1;
						break;
				}	
				
				// Pre-increment means the item is removed on its 451st wander update.
				if( ++moveTimer > 450 )
				{
					setAlive(false);
				}
			}
			
			break;
		}		
		
	}

	private void updatePowerType()
	{
		// Only state 0 items cycle types; the first call picks a random type 0 to 2, then each
		// change after 3 s steps 0, 1, 2 and back to 0, with the animation index matching.
		if( state == 0 )
		{
			if( lastPowerChange == 0 )
			{
				lastPowerChange = System.currentTimeMillis();
				powerType = GameUtils.randomInt( 0, 2 );					
				setAnimation(powerType);	
				System.out.println( "powerType="+powerType );
			}
				
			if( System.currentTimeMillis() - lastPowerChange > powerInterval )
			{
				lastPowerChange = System.currentTimeMillis();
				
				// cycle types
				powerType ++;
				if( powerType > 2 )
				{
					powerType = 0;
				}
				setAnimation(powerType);			
			}
		}
	}	
	
	/**
	 * Power type runs before movement so the frame advance uses the current animation.
	 */
	public void update( Game game )
	{	
		updatePowerType();
		moveByState( game );
		advanceFrame();
	}
	
	@Override
	public void draw(SpriteBatch batch, float alpha)
	{					
		drawAt(GameAssets.world, x, y+GameAssets.drawOffsetY );
	}
	

}
