/*
 * Provides a pooled trail sprite that fades its alpha out and shrinks to a tenth of its size over
 * one second, then marks itself inactive so it can be handed out again. Callers get instances
 * through obtain, which scans the shared GameAssets.trailPool array for an empty or inactive slot,
 * and creates or resets an effect there. When every slot is busy, obtain grows the array first.
 * The active flag is cleared by the fade's completion listener, and obtain checks it to decide
 * whether a slot is free.
 */
package app.actor;

import app.game.GameAssets;
import app.util.GameUtils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;

public class FadeEffect extends Actor{
	private TextureRegion region;
	private boolean active;
	
	public FadeEffect(TextureRegion region,float x,float y)
	{
		// Set before the actions are queued so obtain will not hand this instance out again until
		// the fade completes.
		setActive(true);
		this.region=region;
		this.x=x;
		this.y=y;

		action(FadeOut.$(1).setCompletionListener(new OnActionCompleted(){

			@Override
			public void completed(Action action) {
				setActive(false);
			}
			
		}));
		
		action(ScaleTo.$(0.1f, 0.1f, 1.0f));
		
	}

	private FadeEffect reuse(float x,float y)
	{
		setActive(true);
		this.x=x;
		this.y=y;
		// The previous run left alpha at 0 and scale at 0.1, so both are restored before the
		// actions are queued again. The region is not changed, so a reused effect keeps the one it
		// was created with.
		this.color.a=1.0f;
		this.scaleX=1.0f;
		this.scaleY=1.0f;	
		
		action(FadeOut.$(1).setCompletionListener(new OnActionCompleted(){

			@Override
			public void completed(Action action) {
				setActive(false);
			}
			
		}));		
		action(ScaleTo.$(0.1f, 0.1f, 1.0f));
		return this;
	}
	
	public static FadeEffect obtain(TextureRegion region,float x,float y){

			// The scan direction is forward when GameUtils.isEveryNth(2) is true and backward
			// otherwise. In either direction, the first null slot gets a new effect and the first
			// inactive one is reused.
			if(GameUtils.isEveryNth(2))	{				
				//正向查找
				
				for(int i=0;i<GameAssets.trailPool.length;i++){ 
					if(GameAssets.trailPool[i]==null){
						GameAssets.trailPool[i]=new FadeEffect(region,x,y);
						return GameAssets.trailPool[i];	
					}
					else if(!GameAssets.trailPool[i].isActive()){
						return GameAssets.trailPool[i].reuse(x, y);
								   
					}
			 	
				}	
		 	}		
			else
			{
				//逆向查找
				
				for(int i=GameAssets.trailPool.length-1;i>=0;i--){ 
					if(GameAssets.trailPool[i]==null){
						GameAssets.trailPool[i]=new FadeEffect(region,x,y);
						return GameAssets.trailPool[i];	
					}
					else if(!GameAssets.trailPool[i].isActive()){
						return GameAssets.trailPool[i].reuse(x, y);
							
					}
			 	
				}	
			}
		
			
			// With no free slot, the array is doubled and the existing effects are copied into its
			// first half, so the recursive call finds a null slot. For example, a full pool of 8
			// becomes 16, and slot 8 or slot 15 is filled depending on the scan direction.
			FadeEffect[] newArray=new FadeEffect[GameAssets.trailPool.length*2];
			for(int i=0;i<GameAssets.trailPool.length;i++){
				newArray[i]=GameAssets.trailPool[i];
			}
					
		
			
			GameAssets.trailPool=newArray;		
		
		return obtain(region, x, y);
		
	}
	

	
	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	@Override
	public Actor hit (float x, float y) {
		// Returning null means touch input never hits these effects.
		return null;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a*parentAlpha);
		// Draws centred on x,y with the origin at the region's centre, so the scale action shrinks
		// the sprite toward that point.
		batch.draw(region,
				   x-region.getRegionWidth()/2,
				   y-region.getRegionHeight()/2,
				   region.getRegionWidth()/2, region.getRegionHeight()/2,
				   region.getRegionWidth(), region.getRegionHeight(),
				   scaleX, scaleY, rotation
				   	);
	}
}
