/*
 * Builds the game's activity and publishes it, a dialog handler and an ad view through static
 * fields that other code can reach. It calls GameUtils.detectOperator, initializes DianJin, then
 * lays the game view and a hidden bottom banner into one layout.
 */
package obvetec.main.ch.ad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import app.game.GameApp;
import app.util.GameUtils;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdView;
import com.nd.dianjin.DianJinPlatform;

import dustudio.game.raidenhd.R;

public class RaidenAndroid extends AndroidApplication {

	public static AdView adView;
	public static  Activity activity;
	public static ProgressAlertHandler dialogHandler;
	/**
	 * Created when the class loads; setAdVisible only posts 1 for true or 0 for false here, so the
	 * view change runs on this handler's thread, not the caller's.
	 */
	public static  Handler adHandler = new AdVisibilityHandler();

	/**
	 * 設置Adview 廣告的可見不可見
	 */
	public static void setAdVisible(boolean isVisible)
	{
		adHandler.sendEmptyMessage(isVisible?1:0);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// Built inside onCreate on the UI thread, so this handler shows its dialogs and toasts on
		// that thread.
		dialogHandler = new ProgressAlertHandler(this);
		GameUtils.detectOperator(this);
		DianJinPlatform.initialize(this, getResources().getInteger(R.integer.dianjin_app_id), getString(R.string.dianjin_app_key));
		// The game fills the screen, the banner lies over its bottom, hidden until a screen shows it
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(initializeForView(new GameApp(), false));
		adView = new AdView(this);
		adView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(adView, adParams);
		setContentView(layout);
	}

	
	
}
