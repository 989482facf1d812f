package obvetec.main.ch.ad;

import android.app.Activity;
import android.os.Handler;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdView;

public class RaidenAndroid extends AndroidApplication {

	public static AdView adView;
	public static  Activity activity;
	public static ProgressAlertHandler dialogHandler;
	public static  Handler adHandler = new AdVisibilityHandler();

	/**
	 * 設置Adview 廣告的可見不可見
	 */
	public static void setAdVisible(boolean isVisible)
	{
		adHandler.sendEmptyMessage(isVisible?1:0);
		
	}

	
	
}
