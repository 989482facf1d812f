/*
 * Provides an ad banner view that rotates app offers inside a ViewAnimator holding two
 * BannerViews, with a translucent overlay and button stacked on top. Colours, refresh interval and
 * transition come either from XML attributes or from constructor arguments. Rotation is a chain of
 * MSGID_FLIPAD messages on an AdRotationHandler that reads and advances nextAppIndex here.
 * startTimer, cancelTimer, window visibility changes and attach/detach start and stop that chain,
 * and attach/detach also register and unregister a screen-state receiver. A touch shows the
 * overlay, pauses rotation and schedules the overlay's hiding after overlayShowTime milliseconds.
 */
package com.nd.dianjin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.nd.dianjin.activity.BannerView;
import com.nd.dianjin.r.ResourceHelper;
import com.nd.dianjin.utility.AnimationSetUtils;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.AppManager;
import com.nd.dianjin.utility.BannerColorConfig;
import com.nd.dianjin.webservice.GetSessionIdRequest;
import com.nd.dianjin.webservice.RequestAppListGateway;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class OfferBanner extends RelativeLayout {
    Context mContext;
    BannerColorConfig colorConfig;
    ViewAnimator viewAnimator;
    View overlay;
    Button installBtn;
    BannerView bannerViewBackground;
    BannerView bannerViewForeground;
    private final String[][] animationResource =
        {
            {
                "pushUpInAnimationSet",
                "pushUpOutAnimationSet"
            },
            {
                "pushLeftInAnimationSet",
                "pushLeftOutAnimationSet"
            },
            {
                "fadeInAnimationSet",
                "fadeOutAnimationSet"
            },
            {
                "hyperspaceInAnimationSet",
                "hyperspaceOutAnimationSet"
            },
        };
    private int maxHeight;
    private int maxWidth;
    Handler handler;
    /**
     * Must match the what value AdRotationHandler posts to itself (1), because startTimer,
     * cancelTimer and the visibility code remove pending messages by this id.
     */
    private final int MSGID_FLIPAD = 1;
    /**
     * Posted to a separate OverlayHideHandler, not to the rotation handler, so removing flip
     * messages never cancels it.
     */
    private final int MSGID_OVERLAYGONE = 2;
    //这个标识符是为了Handler只操作一个定时器的
    private boolean onlyOneTimer = false;
    boolean isBannerViewVisible = false;
    /**
     * Only sendRequestOnlyOnce touches this here: it sets it to true, and while it stays true
     * further calls send no request.
     */
    boolean requestWaitFlag = false;
    /**
     * Shared with AdRotationHandler as the position in GetAppListRequest.allAppInfoList of the
     * next app to show, and used as the offset of page requests.
     */
    int nextAppIndex = 0;
    private int PAGE_SIZE = 10;
    /**
     * Milliseconds between flips. Both constructors clamp it to at least DEFAULT_REFRESHINTERVAL.
     */
    int refreshInterval = 5000;
    private final int DEFAULT_REFRESHINTERVAL = 5000;
    private int overlayShowTime = 2000;
	/**
	 * A weak reference, so holding the banner does not keep the activity reachable.
	 */
	public WeakReference activityReference;
	/**
	 * Keyed by AnimationType. initBannerAnimationIn and initBannerAnimationOut fill all four keys.
	 */
	private HashMap animationInMap = new HashMap();
	private HashMap animationOutMap = new HashMap();
	
	/**
	 * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow. Those two calls
	 * must stay paired, because unregistering a receiver that is not registered throws.
	 */
	private final BroadcastReceiver receiver = new ScreenStateReceiver(this);
	String TAG = "offerbanner";

	public OfferBanner(Context context, AttributeSet attrs) {

		super(context, attrs);
		String namespace = getNameSpace(context);
		this.mContext = context;
		colorConfig = new BannerColorConfig();
		
		// The maps are empty on a fresh instance, so this always runs and fills them before
		// setAnimation reads them.
		if (animationInMap.size() == 0) {
			initBannerAnimationIn(context);
			initBannerAnimationOut(context);
		}
		
		// Each colour falls back to the literal given here when the attribute is absent from the
		// XML.
		int bgColor = (attrs.getAttributeUnsignedIntValue(namespace,
				"background_color", 0x1673B1));
		colorConfig.setBackgroundColor(bgColor);

		int nameColor = (attrs.getAttributeUnsignedIntValue(namespace,
				"name_color", 0x0));
		colorConfig.setNameColor(nameColor);

		int detailColor = (attrs.getAttributeUnsignedIntValue(namespace,
				"content_color", 0xFFFF66));
		colorConfig.setDetailColor(detailColor);

		int rewardColor = (attrs.getAttributeUnsignedIntValue(namespace,
				"tips_color", 0x0));
		colorConfig.setRewardColor(rewardColor);

		// An index into BackgroundStyle, with -1 meaning unset. A value outside 0..5 throws
		// ArrayIndexOutOfBoundsException.
		int backgroundStyleIndex = (attrs.getAttributeIntValue(namespace,
				"background_drawable", -1));
		if (backgroundStyleIndex != -1) {
			colorConfig.setBackgroundStyle(BackgroundStyle.values()[backgroundStyleIndex]);
		}

		int overlayColor = (attrs.getAttributeUnsignedIntValue(namespace,
				"overlay_color", 0x0));
		colorConfig.setOverlayColor(overlayColor);

		// 得到AppId和AppKey
		
		initialize((Activity) context, GetSessionIdRequest.getAppId(), GetSessionIdRequest.getAppKey());
		
		layoutBannerView(context);
			
		// 得到刷新时间
		int interval = attrs.getAttributeUnsignedIntValue(namespace, "refresh_interval",
				DEFAULT_REFRESHINTERVAL);
		// The interval is clamped: 3000 becomes 5000, while 8000 is kept.
		refreshInterval = (interval >= DEFAULT_REFRESHINTERVAL) ? interval : DEFAULT_REFRESHINTERVAL;
		
		
		// 得到动画效果
		int animationIndex = attrs.getAttributeIntValue(namespace, "transition",
				0);
		// The transition index follows the AnimationType order, from 0 for push up to 3 for
		// hyperspace; any other value throws.
		AnimationType type = AnimationType.values()[animationIndex];
		setAnimation(type);
		
	}

	/**
	 * bannerColor must be non-null, because layoutBannerView reads its colours and style right
	 * away.
	 */
	public OfferBanner(Context context, int interval, AnimationType type,
			BannerColorConfig bannerColor) {
		super(context);
		this.mContext = context;
		this.colorConfig = bannerColor;
		
		initialize((Activity) context, GetSessionIdRequest.getAppId(), GetSessionIdRequest.getAppKey());
		layoutBannerView(context);
		refreshInterval = (interval >= DEFAULT_REFRESHINTERVAL) ? interval : DEFAULT_REFRESHINTERVAL;
		
		if (animationInMap.size() == 0) {
			initBannerAnimationIn(context);
			initBannerAnimationOut(context);
		}
		setAnimation(type);
	}

	/**
	 * Clearing onlyOneTimer lets the next startTimer post a fresh first message. Without a
	 * handler, nothing changes.
	 */
	final void cancelTimer() {
		if (handler != null) {
			onlyOneTimer = false;
			handler.removeMessages(MSGID_FLIPAD);
		}
	}
	
	/**
	 * Maps each of the six styles to an asset file name and loads it through ResourceHelper.
	 */
	private Drawable getBackgroundDrawable(BackgroundStyle bgStyle) {
		String name = "";
		switch (bgStyle) {
		case BLUE:
			name = "dianjin_backnavigationbg.png";
			break;
		case BROW:
			name = "dianjin_navbar_brown.png";
			break;
		case GREEN:
			name = "dianjin_navbar_green.png";
			break;
		case ORANGE:
			name = "dianjin_navbar_orange.png";
			break;
		case ROSY:
			name = "dianjin_navbar_rosy.png";
			break;
		case BLACK:
			name = "dianjin_navbar_black.png";
			break;
		default:
			break;
		}

		return ResourceHelper.getDrawable(mContext, name);
	}

	private String getNameSpace(Context context) {
		return "http://schemas.android.com/apk/res/"
				+ context.getPackageName().toString();
	}

	// 进入动画集合
	private void initBannerAnimationIn(Context context) {
		AnimationSet fadeInAnimationSet = AnimationSetUtils
				.fadeInAnimationSet(context);

		animationInMap
				.put(AnimationType.ANIMATION_FADE, fadeInAnimationSet);

		AnimationSet hyperspaceInAnimationSet = AnimationSetUtils
				.hyperspaceInAnimationSet(context);
		animationInMap.put(AnimationType.ANIMATION_HYPERSPACE,
				hyperspaceInAnimationSet);

		AnimationSet pushLeftInAnimationSet = AnimationSetUtils
				.pushLeftInAnimationSet(context);

		animationInMap.put(AnimationType.ANIMATION_PUSHLEFT,
				pushLeftInAnimationSet);

		AnimationSet pushUpInAnimationSet = AnimationSetUtils
				.pushUpInAnimationSet(context);

		animationInMap.put(AnimationType.ANIMATION_PUSHUP,
				pushUpInAnimationSet);
	}

	// 退出动画集合
	private void initBannerAnimationOut(Context context) {
		AnimationSet fadeOutAnimationSet = AnimationSetUtils
				.fadeOutAnimationSet(context);

		animationOutMap.put(AnimationType.ANIMATION_FADE,
				fadeOutAnimationSet);

		AnimationSet hyperspaceOutAnimationSet = AnimationSetUtils
				.hyperspaceOutAnimationSet(context);
		animationOutMap.put(AnimationType.ANIMATION_HYPERSPACE,
				hyperspaceOutAnimationSet);

		AnimationSet pushLeftOutAnimationSet = AnimationSetUtils
				.pushLeftOutAnimationSet(context);

		animationOutMap.put(AnimationType.ANIMATION_PUSHLEFT,
				pushLeftOutAnimationSet);

		AnimationSet pushUpOutAnimationSet = AnimationSetUtils
				.pushUpOutAnimationSet(context);

		animationOutMap.put(AnimationType.ANIMATION_PUSHUP,
				pushUpOutAnimationSet);
	}
	
	/**
	 * Builds two layers in this RelativeLayout, both 50dp high. The first is the ViewAnimator with
	 * bannerViewBackground at index 0 and bannerViewForeground at index 1. The second is the
	 * overlay, added later so it draws above the first.
	 */
	private void layoutBannerView(Context context) {
		
		// Converts 50dp to pixels; for example, density 1.5 gives 75px.
		int bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
       
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

		// banner
		LinearLayout bannerView = new LinearLayout(context);
		LinearLayout.LayoutParams bannerViewLP = new LinearLayout.LayoutParams(new LayoutParams(
                  LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		bannerView.setOrientation(LinearLayout.VERTICAL);
		bannerView.setLayoutParams(bannerViewLP);

		viewAnimator = new ViewAnimator(context);
		LinearLayout.LayoutParams viewAnimatorLP = new LinearLayout.LayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		viewAnimator.setLayoutParams(viewAnimatorLP);
		bannerView.addView(viewAnimator);
		
		bannerViewBackground = new BannerView(context);
		LinearLayout.LayoutParams bannerViewBackgroundLP = new LinearLayout.LayoutParams(new LayoutParams(
                  LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		bannerViewBackground.setLayoutParams(bannerViewBackgroundLP);
		viewAnimator.addView(bannerViewBackground);
		
		bannerViewForeground = new BannerView(context);
		LinearLayout.LayoutParams bannerViewForegroundLP = new LinearLayout.LayoutParams(new LayoutParams(
                  LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		bannerViewForeground.setLayoutParams(bannerViewForegroundLP);
		viewAnimator.addView(bannerViewForeground);
		
		LayoutParams bannerViewLayout = new LayoutParams(LayoutParams.FILL_PARENT, bannerHeight);
		addView(bannerView, bannerViewLayout);
		bannerViewBackground.setBackgroundColor(colorConfig
				.getBackgroundColor());
		if (colorConfig.getBackgroundStyle() != null) {
			bannerViewBackground
					.setBackgroundDrawable(getBackgroundDrawable(colorConfig
							.getBackgroundStyle()));
		}

		// 浮动框
		LinearLayout floatLayout = new LinearLayout(context);
		LinearLayout.LayoutParams floatLayoutLP = new LinearLayout.LayoutParams(new LayoutParams(
                  LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		floatLayout.setOrientation(LinearLayout.VERTICAL);
		floatLayout.setLayoutParams(floatLayoutLP);
		
		RelativeLayout rl = new RelativeLayout(context);
		// 2dp of padding on every side of the overlay, e.g. 3px at density 1.5.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
		rl.setPadding(padding, padding, padding, padding);
		
		ViewGroup.MarginLayoutParams  mask_rel_LP = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		rl.setLayoutParams(new RelativeLayout.LayoutParams(mask_rel_LP));
		
		// 下载按钮
		installBtn = new Button(context);
		installBtn.setTextColor(Color.BLACK);
		setStateListDrawable(installBtn);
		ViewGroup.MarginLayoutParams  installBtnLP = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams installBtnRP = new RelativeLayout.LayoutParams(installBtnLP);
		installBtnRP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		installBtnRP.addRule(RelativeLayout.CENTER_VERTICAL);
		installBtn.setGravity(Gravity.CENTER);
		installBtn.setText("更多应用");
		installBtn.setLayoutParams(installBtnRP);
		rl.addView(installBtn);
		
		overlay = rl;
		// The button's own touch listener handles its presses separately from this view's
		// onTouchEvent.
		installBtn.setOnTouchListener(new InstallButtonTouchListener(this , context));

		// set colors
		overlay.setBackgroundColor(colorConfig.getOverlayColor());
		// Alpha 120 of 255 makes the overlay colour about 47% opaque over the banner.
		overlay.getBackground().setAlpha(120);
		// Starts hidden; AdRotationHandler only flips while the overlay is not visible.
		overlay.setVisibility(View.GONE);
		// Reuses the banner's 50dp layout params, so the overlay covers exactly the banner area.
		addView(overlay, bannerViewLayout);
	}
	
	/**
	 * Asks for PAGE_SIZE entries starting at nextAppIndex. When AdRotationHandler calls this, the
	 * index has reached the end of the loaded list; with 10 entries loaded, the request starts at
	 * offset 10.
	 */
	private void requestAppInfoFromNetwork() {
    	//获取应用显示的信息
    	RequestAppListGateway.getAppList(getContext(), nextAppIndex, PAGE_SIZE, new AppListCallback(this));
	}
	
	/**
	 * 请求应用信息，等待期间不重复发送
	 */
	final void sendRequestOnlyOnce() {
		if (!requestWaitFlag) {
			requestWaitFlag = true;
			requestAppInfoFromNetwork();
		}
    }
	
	/**
	 * The pressed state is added before the empty state set. StateListDrawable picks the first
	 * match and an empty set matches every state, so reversing the order would hide the pressed
	 * image.
	 */
	private void setStateListDrawable(Button button) {
		StateListDrawable sld = new StateListDrawable();
		Drawable pressed = ResourceHelper.getDrawable(mContext, "dianjin_uninstalled_press.png") ;
		sld.addState(new int[] { android.R.attr.state_pressed }, pressed);
		Drawable normal = ResourceHelper.getDrawable(mContext, "dianjin_uninstalled_normal.png") ;
		sld.addState(new int[] {}, normal);
		button.setBackgroundDrawable(sld);
	}
	
	/** 设置循环定时器 */
	private void setupAdMsgHandler() {
		handler = new AdRotationHandler(this);
	}
	
	/**
	 * 显示确认用户安装提示框
	 */
	final void showDialog(Context context, AppInfo appinfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("安装" + appinfo.getName());
		builder.setMessage(appinfo.getDesc());
		builder.setIcon(0);
		builder.setPositiveButton("确定", new InstallConfirmListener(this, context, appinfo));
		builder.setNegativeButton("取消", new DismissDialogListener(this));
		// Not cancelable, so the dialog closes only through one of its two buttons and their
		// listeners.
		builder.setCancelable(false);
		builder.show();
	}
	
	/**
	 * Removing pending flip messages before posting leaves exactly one in the queue. A delay of 0
	 * shows the first flip on the next pass of the looper.
	 */
	final void startTimer() {
		if (this.handler != null && !onlyOneTimer) {
			onlyOneTimer = true;
			handler.removeMessages(MSGID_FLIPAD);
			handler.sendEmptyMessageDelayed(MSGID_FLIPAD, 0);
        }
    }

	/**
	 * 初始化相关的资源
	 */
	protected void initialize(Activity activity, int appId, String appKey) {
		//初始化参数
		GetSessionIdRequest.setAppId(appId);
		GetSessionIdRequest.setAppKey(appKey);

		// 存储activity信息
		activityReference = new WeakReference(activity);

		// 设置最大宽高
		maxWidth = 0;
		maxHeight = 0;

		// 设置滚动条状态
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);

		// 放置广告轮番转发装置
		setupAdMsgHandler();
		// Must follow setupAdMsgHandler, because startTimer does nothing while handler is null.
		startTimer();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// 监听屏幕关闭和解锁
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter.addAction(Intent.ACTION_USER_PRESENT);
		getContext().registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getContext().unregisterReceiver(receiver);
		// Stops rotation so no message chain keeps running for a detached view.
		cancelTimer();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The offered size is capped only when a positive limit is smaller; for example, 720
		// offered with maxWidth 480 becomes AT_MOST 480, while maxWidth 0 leaves the spec
		// unchanged.
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

		if (maxWidth > 0 && measuredWidth > maxWidth) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth,
					MeasureSpec.AT_MOST);
		}

		if (maxHeight > 0 && measuredHeight > maxHeight) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
					MeasureSpec.AT_MOST);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	// 事件触发
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Only ACTION_DOWN does anything, toggling the overlay.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			View currentBannerView = viewAnimator.getCurrentView();
			// Compares the text of the view with id 10004 against the placeholder name set in
			// onWindowVisibilityChanged, so the placeholder keeps the original button label.
			TextView currentTextView = (TextView) currentBannerView.findViewById(10004);
			if (!currentTextView.getText().equals("示例应用中心")) {
				installBtn.setText("立刻赚取");
			}
			if (overlay.getVisibility() == View.GONE) {
				overlay.setVisibility(View.VISIBLE);
				installBtn.requestFocus();
				installBtn.setFocusableInTouchMode(true);
				// This pauses rotation but leaves onlyOneTimer set, so a later startTimer call
				// alone will not post a new message.
				handler.removeMessages(MSGID_FLIPAD);
				OverlayHideHandler hideHandler = new OverlayHideHandler(this);
				hideHandler.sendEmptyMessageDelayed(MSGID_OVERLAYGONE, overlayShowTime);
		
			} else {
				overlay.setVisibility(View.GONE);
				return true;
			}
		// The shown branch falls through to here and returns false, while the hide branch returns
		// true.
		default:
			break;
		}
		return false;
	}
	
	// 设置横幅是否可见
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// If the app on screen was installed while the window was hidden, it is replaced with a
		// placeholder and the next app is flipped in at once. The early return skips setting
		// isBannerViewVisible. Otherwise rotation resumes after a full interval.
		if (visibility == View.VISIBLE) {
			AppManager.packageList =  null;
			BannerView bannerview = (BannerView) viewAnimator.getCurrentView();
			if(bannerview.getAppInfo()!= null){
				String packageName = bannerview.getAppInfo().getPackageName();
				if(packageName != null){
					boolean isInstalled = AppManager.isAppInstalled(getContext(), packageName);
					if(isInstalled){
						AppInfo appInfo = new AppInfo();
						appInfo.setName("示例应用中心");
						appInfo.setDesc("轻松一点，赚币又赚钱");
						bannerview.setAppInfo(appInfo, colorConfig);
						installBtn.setText("更多应用");
						// Posts directly instead of through startTimer, so onlyOneTimer is left as
						// it is.
						handler.removeMessages(MSGID_FLIPAD);
						handler.sendEmptyMessageDelayed(MSGID_FLIPAD, 0);
						return;
					}
				}
			}
			isBannerViewVisible = true;
			handler.removeMessages(MSGID_FLIPAD);
			handler.sendEmptyMessageDelayed(MSGID_FLIPAD, refreshInterval);
		} else if (visibility == View.GONE || visibility == View.INVISIBLE) {
			// Hiding stops rotation and clears onlyOneTimer, so a later startTimer can post again.
			isBannerViewVisible = false;
			cancelTimer();
		}
	}

	public void setAnimation(AnimationType animationType) {
		// Any exception while setting the animations is only printed, and the view keeps its
		// previous animations.
		try {
			viewAnimator.setInAnimation((Animation) animationInMap.get(animationType));
			viewAnimator.setOutAnimation((Animation) animationOutMap.get(animationType));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Set the maximum height for this view to be drawn.
	 * 
	 * @param maxHeight
	 *            The maximum height for this view to be drawn, or <=0 for
	 *            no restrictions.
	 */
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	/**
	 * Set the maximum width for this view to be drawn.
	 * 
	 * @param maxWidth
	 *            The maximum width for this view to be drawn, or <=0 for no
	 *            restrictions.
	 */
	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}	

	/**
	 * 横幅切换动画，顺序同 OfferBanner 的 animationResource
	 */
	public enum AnimationType {
		ANIMATION_PUSHUP, ANIMATION_PUSHLEFT, ANIMATION_FADE, ANIMATION_HYPERSPACE
	}

	/**
	 * The ordinals are the values of the XML background_drawable attribute, from 0 for BLUE to 5
	 * for BLACK.
	 */
	public enum BackgroundStyle {
		BLUE, BROW, GREEN, ORANGE, ROSY, BLACK
	}

}
