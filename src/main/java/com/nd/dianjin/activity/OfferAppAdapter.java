/*
 * Builds each row of the offer-wall list in code and wires its action button to dialogs and click
 * listeners. Row data is read from the shared GetAppListRequest.allAppInfoList, while the visible
 * count is whatever setCount last stored. The response listeners therefore call setCount before
 * notifyDataSetChanged. Install clicks pass through InstallClickListener, which opens either the
 * repeat-download warning or the install dialog. The idle and dialogShown flags, shared with those
 * listeners, gate further clicks until a dialog button resets idle.
 */
package com.nd.dianjin.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.dianjin.r.DianjinConst.App_Install_State;
import com.nd.dianjin.r.ResourceHelper;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.ImageDownloader;
import com.nd.dianjin.utility.LogUtil;
import com.nd.dianjin.webservice.GetAppListRequest;

import java.text.DecimalFormat;
import java.util.List;

public class OfferAppAdapter extends BaseAdapter {

	/**
	 * Static id of the app whose download was last confirmed; it stays -1 until
	 * DownloadConfirmListener sets it from AppInfo.getId().
	 */
	public static int installed_App_Id = -1;

	Context context = null;
	/**
	 * Row count reported to the list. It is not derived from the shared list, so it must not
	 * exceed that list's size or getItem would fail.
	 */
	private int itemCount = 0;

	private ImageDownloader imageDownloader;

	/**
	 * False from the moment showDialog runs until the install dialog's confirm or cancel button
	 * sets it back; while it is false, InstallClickListener ignores clicks unless dialogShown is
	 * true.
	 */
	boolean idle = true;
	/**
	 * Set by InstallClickListener to true after it opens the install dialog, so a click made while
	 * idle is false can still proceed.
	 */
	boolean dialogShown = false;
	

	// constructor
	public OfferAppAdapter(Context context, List<AppInfo> appList) {
		this.context = context;
		// One image downloader is fetched per adapter with the dianjin_logo.png asset name and
		// reused for every row's icon.
		imageDownloader = ImageDownloader.getInstance(this.context,
				"dianjin_logo.png");
	}


	/**
	 * Enabled buttons get a pressed/normal background pair and accept clicks. Disabled ones get
	 * black text and the installed background, and ignore taps, so a listener left on a reused
	 * view by an earlier row is not triggered.
	 */
	private void setInstallButtonState(Button installButton, boolean enabled) {
		if (enabled) {

			StateListDrawable sld = new StateListDrawable();
			Drawable buttonBackground = ResourceHelper.getDrawable(context,
					"dianjin_uninstalled_press.png");
			sld.addState(new int[] { android.R.attr.state_pressed }, buttonBackground);
			buttonBackground = ResourceHelper.getDrawable(context,
					"dianjin_uninstalled_normal.png");
			// The empty state set matches every state, so it is added after the pressed entry; if
			// added first, it would always win.
			sld.addState(new int[] {}, buttonBackground);
			installButton.setBackgroundDrawable(sld);
			installButton.setEnabled(true);

		} else {
			installButton.setTextColor(Color.BLACK);
			Drawable buttonBackground = ResourceHelper.getDrawable(context,
					"dianjin_installed.png");

			installButton.setBackgroundDrawable(buttonBackground);
			installButton.setEnabled(false);
		}

	}

	// Starts the launcher activity of the given package
	void launchApp(String packageName) {
		// Among all launcher activities, the first one whose package matches is started; if none
		// matches, nothing happens.
		PackageManager packageManager = context.getPackageManager();
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
				if (packageName.equals(resolveInfo.activityInfo.applicationInfo.packageName)) {
					intent.setComponent(new ComponentName(packageName,
							resolveInfo.activityInfo.name));
					// Starting an activity from a context that is not an Activity needs a new
					// task, so this flag lets the launch work from any context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				}
			}
		} catch (Exception e) {
			LogUtil.e("OfferAppAdapter", "自动打开失败");
		}
	}

	/**
	 * Warning dialog whose confirm button opens the install dialog through
	 * ShowInstallDialogListener and whose cancel button only closes it; idle is left unchanged
	 * here.
	 */
	void showRepeatDownloadDialog(String message, AppInfo appInfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new ShowInstallDialogListener(this,
				appInfo));
		builder.setNegativeButton("取消", new CancelClickListener(this));
		builder.show();
	}

	/**
	 * Prompt whose confirm button starts the system uninstall of packageName and whose cancel
	 * button closes it.
	 */
	void showUninstallDialog(String packageName, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new UninstallClickListener(this,
				packageName));
		builder.setNegativeButton("取消", new CancelDialogListener(this));
		builder.show();
	}

	// 签到请求期间显示进度框，稍后自动关闭
	void showProgressDialog(String packageName) {
		// The dialog is shown at once and handed to DismissProgressRunnable, posted 1500 ms later.
		// The no-argument Handler binds to the calling thread's looper, so this must run on a
		// looper thread such as the UI thread.
		ProgressDialog dialog = ProgressDialog.show(context, null, "正在签到...");
		new Handler().postDelayed(new DismissProgressRunnable(dialog), 1500);
	}

	public static boolean isNetworkAvailable(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// With no active network the manager returns null, which counts as unavailable.
		return ni != null && ni.isAvailable();
	}

	@Override
	public int getCount() {
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		// Reads the shared static list, so position must be below that list's size.
		return GetAppListRequest.allAppInfoList.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		OfferAppViewHolder holder = null;

		// A view without a tag was not built here, so a new row is built; otherwise the stored
		// holder supplies the child views.
		if (view == null || view.getTag() == null) {
			holder = new OfferAppViewHolder();

			RelativeLayout rl = new RelativeLayout(context);
			view = rl;
			Drawable background = ResourceHelper.getDrawable(context,
					"dianjin_listviewbackground.png");
			rl.setBackgroundDrawable(background);
			// Each dip size is converted to pixels for the current screen, and the cast drops the
			// fraction. For example, 10 dip at density 1.5 becomes 15 px.
			int paddingleft = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources()
							.getDisplayMetrics());
			rl.setPadding(paddingleft, 0, 0, 0);

			// Rows are 58 dip tall and as wide as the list. AbsListView.LayoutParams is used
			// because the row is a child of the list.
			AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							(int) TypedValue.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP, 58, context
											.getResources().getDisplayMetrics())));
			rl.setLayoutParams(layoutParam);

			// 设置图片显示
			ImageView iconView = new ImageView(context);
			iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			int imgwidth = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 43, context.getResources()
							.getDisplayMetrics());
			int imgheight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources()
							.getDisplayMetrics());
			// The fixed ids 10000 (icon), 10001 (title) and 10009 (button) let the RelativeLayout
			// rules place views relative to each other; the rules below depend on these exact
			// values.
			iconView.setId(10000);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					new ViewGroup.LayoutParams(imgwidth, imgheight));
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			iconView.setLayoutParams(lp);
			rl.addView(iconView);

			holder.iconView = iconView;

			TextView titleView = new TextView(context);

			int width = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 167, context.getResources()
							.getDisplayMetrics());
			int height = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources()
							.getDisplayMetrics());
			int marginleft = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 6.67f, context.getResources()
							.getDisplayMetrics());
			int margintop = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources()
							.getDisplayMetrics());
			int marginright = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 1.34f, context.getResources()
							.getDisplayMetrics());
			int marginbottom = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 1.34f, context.getResources()
							.getDisplayMetrics());
			titleView.setSingleLine();
			titleView.setTextSize(16);
			titleView.setTextColor(Color.BLACK);
			titleView.setEllipsize(TextUtils.TruncateAt.END);
			titleView.setId(10001);
			lp = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(width, height));
			lp.addRule(RelativeLayout.RIGHT_OF, 10000);
			lp.setMargins(marginleft, margintop, marginright, marginbottom);
			titleView.setLayoutParams(lp);
			rl.addView(titleView);
			holder.titleView = titleView;

			TextView summaryView = new TextView(context);
			int summaryheight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 30.67f, context.getResources()
							.getDisplayMetrics());
			summaryView.setTextSize(11);
			summaryView.setTextColor(Color.rgb(140, 139, 139));
			summaryView.setEllipsize(TextUtils.TruncateAt.END);
			summaryView.setLines(2);
			lp = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, summaryheight));
			lp.addRule(RelativeLayout.RIGHT_OF, 10000);
			// The summary sits right of the icon, left of the button and below the title, so it
			// never overlaps the button.
			lp.addRule(RelativeLayout.LEFT_OF, 10009);
			lp.addRule(RelativeLayout.BELOW, 10001);
			summaryView.setLayoutParams(lp);
			summaryView.requestLayout();

			// Changing the margins after setLayoutParams still takes effect, because the view
			// keeps this same params object and is only measured after it is added.
			lp.setMargins(
					(int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 6.67f, context
									.getResources().getDisplayMetrics()),
					(int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 1.34f, context
									.getResources().getDisplayMetrics()),(int) TypedValue.applyDimension(
											TypedValue.COMPLEX_UNIT_DIP, 1.34f, context
													.getResources().getDisplayMetrics()), 0);
			rl.addView(summaryView);

			holder.summaryView = summaryView;

			Button actionButton = new Button(context);

			Drawable installedDrawable = ResourceHelper.getDrawable(
					context, "dianjin_installed.png");

			actionButton.setId(10009);
			actionButton.setBackgroundDrawable(installedDrawable);
			int installbutton_width = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 66.67f, context
							.getResources().getDisplayMetrics());
			int installbutton_height = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 33.34f, context
							.getResources().getDisplayMetrics());
			lp = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(installbutton_width,
					installbutton_height));
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			actionButton.setGravity(Gravity.CENTER);
			int margin_right = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources()
							.getDisplayMetrics());
			lp.setMargins(0, 0, margin_right, 0);
			actionButton.setLayoutParams(lp);
			actionButton.setTextSize(12f);
			rl.addView(actionButton);
			holder.actionButton = actionButton;

			view.setBackgroundDrawable(ResourceHelper.getDrawable(context,
					"dianjin_listviewbackground.png"));
			// Storing the holder marks this view as built here, so later calls can reuse it.
			view.setTag(holder);
		} else {
			holder = (OfferAppViewHolder) view.getTag();
		}

		AppInfo info = (AppInfo) getItem(position);

		holder.titleView.setText(info.getName());
		holder.titleView.setTextColor(Color.BLACK);

		TextView tv = holder.summaryView;
		// The byte size becomes megabytes with two decimals. For example, 5,242,880 gives 5120
		// after the first division and 5.00 after the second, shown as 5.00M.
		float sizeFloat = info.getSize() / 1024 / 1024.0f;
		DecimalFormat df = new DecimalFormat("#0.00");

		StringBuffer sb = new StringBuffer();
		sb.append("版本");
		sb.append(info.getVersion());
		sb.append(" | ");
		sb.append(df.format(sizeFloat));
		sb.append("M");
		sb.append("\n");
		// Apps installed from the platform, whether signed in or not, show the sign-in reward;
		// every other state shows the install reward.
		if(info.getAppInstallState()==App_Install_State.APP_INSTALLED_FROM_DIANJIN_NOT_SIGNIN||info.getAppInstallState()==App_Install_State.APP_INSTALLED_FROM_DIANJIN_SIGNINED){
			sb.append("签到激活");
			sb.append(info.getSigninMoney());
			sb.append(info.getMoneyUnit());
			sb.append(info.getMoneyName());
		}else{
			sb.append("安装激活赚取");
			sb.append(info.getMoney());
			sb.append(info.getMoneyUnit());
			sb.append(info.getMoneyName());
		}
		
		tv.setText(sb.toString());

		// The text color is reset on each bind, because setInstallButtonState only sets it in the
		// disabled branch and views are reused.
		holder.actionButton.setTextColor(Color.BLACK);
		Button actionButton = holder.actionButton;
		AppInfo appInfo = (AppInfo) getItem(position);

		// Only not-installed, upgradable and not-yet-signed-in rows get an enabled button with a
		// click listener; the other states show a disabled label.
		switch (appInfo.getAppInstallState()) {

		case APP_NOT_INSTALLED:
			actionButton.setText("安装");
			setInstallButtonState(actionButton, true);

			actionButton.setOnClickListener(new InstallClickListener(this,
					appInfo));
			break;
		// Whether or not sign-in is possible, apps installed elsewhere show a disabled installed
		// label.
		case APP_INSTALLED_NOT_FROM_DIANJIN:
			if (appInfo.isCanSignIn()) {
				actionButton.setText("已安装");
				setInstallButtonState(actionButton, false);
			} else {
				actionButton.setText("已安装");
				setInstallButtonState(actionButton, false);
			}
			break;
		case APP_INSTALLED_FROM_DIANJIN_SIGNINED:
			actionButton.setText("已签到");
			setInstallButtonState(actionButton, false);
			break;
		case APP_INSTALLED_FROM_DIANJIN_NOT_SIGNIN:
			actionButton.setText("签到");
			setInstallButtonState(actionButton, true);
			// This listener receives the row position rather than the AppInfo.
			actionButton.setOnClickListener(new SignInClickListener(this,
					position));
			break;
		// Upgrades go through the same InstallClickListener flow as new installs.
		case APP_CAN_UPDATE:
			actionButton.setText("升级");
			// 显示升级按钮，按下后执行升级
			setInstallButtonState(actionButton, true);
			actionButton.setOnClickListener(new InstallClickListener(this,
					appInfo));
			break;
		default:
			break;
		}

		// 设置App图标
		holder.iconView.setBackgroundColor(0);

		// The downloader loads the icon URL into this ImageView; the background is set transparent
		// both before and after the call.
		imageDownloader.download(info.getIconUrl(), holder.iconView);
		holder.iconView.setBackgroundColor(0x00000000);

		return view;
	}

	/**
	 * Callers must set this before notifyDataSetChanged, since getCount returns only this value.
	 */
	public void setCount(int count) {
		this.itemCount = count;
	}

	/**
	 * Shows the install dialog and clears idle before it appears. Confirm downloads through
	 * DownloadConfirmListener, and cancel restores idle through DismissDialogListener.
	 * setCancelable(false) blocks the back key, so one of these two buttons must close the dialog.
	 */
	protected void showDialog(AppInfo appInfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("安装" + appInfo.getName());
		builder.setMessage(appInfo.getDesc());
		builder.setIcon(0);
		idle = false;
		builder.setPositiveButton("确定", new DownloadConfirmListener(this,
				appInfo));
		
		builder.setNegativeButton("取消", new DismissDialogListener(this));
		builder.setCancelable(false);
		builder.show();
	}
	
}
