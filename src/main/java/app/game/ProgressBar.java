/*
 * Actor that draws a background region and, at the same origin over it, a fill region cropped to a
 * fraction of the fill's full width; it ignores hit tests.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/*
 * 进度条Actor
 */
public class ProgressBar extends Actor{
	private TextureRegion backgroundRegion, fillRegion;
	private float fillRegionWidth, fillRegionHeight;
	private int minValue = 0;
	private int maxValue = 100;
	private int drawnFillWidth = 0;//填充条绘制宽度
	
	public ProgressBar(String name, TextureRegion background,
			TextureRegion fill) {
		super(name);
		if(fill != null && fill.getTexture() != null){
			fillRegion = fill;
			fillRegionWidth = fill.getRegionWidth();
			fillRegionHeight = this.height;
		}
		
		if(background != null && background.getTexture() != null){
			backgroundRegion = background;
			// The actor's size follows the background region when one is given.
			this.width = background.getRegionWidth();
			this.height= background.getRegionHeight();
		}
	}
	
	public void setProgress(float percent){
		// percent is a 0-to-1 fraction and is not clamped: with a 200-pixel fill, 0.35 gives (int)
		// 70 pixels.
		drawnFillWidth = (int) (fillRegionWidth * percent);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(backgroundRegion != null && backgroundRegion.getTexture() != null){
			batch.draw(backgroundRegion, this.x, this.y, backgroundRegion.getRegionWidth(), backgroundRegion.getRegionHeight());
		}
		
		if(fillRegion != null && fillRegion.getTexture() != null){
			// The region's own width is cut on each draw, so the fill is clipped rather than
			// scaled.
			fillRegion.setRegionWidth(drawnFillWidth);
			batch.draw(fillRegion, this.x, this.y );
		}
		
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	

}
