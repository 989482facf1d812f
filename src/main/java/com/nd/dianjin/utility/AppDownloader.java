/*
 * Downloads one file on a background thread into an app directory, shows progress in a dialog
 * built in code, and on success opens the file with the package installer. onPreExecute must run
 * first because it creates the static progressDialog that doInBackground and onProgressUpdate
 * write to. The cancelled flag can be set by a dialog key or by any download error. The copy loop
 * checks it between reads, and onPostExecute uses it to decide whether to start the install.
 */
package com.nd.dianjin.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Apk文件下载类
 */
public class AppDownloader extends AsyncTask<String, Integer, Boolean> {

	/**
	 * The field is static, so only the dialog of the most recently started download is reachable
	 * through it.
	 */
	public static DownloadProgressDailog progressDialog;

	/**
	 * Once this is true, the copy loop stops and onPostExecute starts no install.
	 */
	boolean cancelled = false;
	private String saveDir, fileName;
	Context context;
	private HttpURLConnection httpconn;

	public AppDownloader(Context context, String fileName) {
		this.context = context;
		this.fileName = fileName;

		File appdir = FileUtil.searchFile("/files/", context);
		// The trailing slash lets onPostExecute build the full path as saveDir + fileName.
		this.saveDir = appdir.getAbsolutePath() + "/";
	}

	@Override
	protected Boolean doInBackground(String... urls) {
		try {
			URL url = new URL(urls[0]);
			httpconn = (HttpURLConnection) url.openConnection();

			// The content length fixes the size unit and the total before the first progress
			// update arrives. This call only sets fields, so it is made from the background
			// thread.
			progressDialog.setProgressMax(httpconn.getContentLength());

			InputStream input = httpconn.getInputStream();
			File appdir = new File(saveDir);
			if (!appdir.exists()) {
				appdir.mkdir();
			}
			File savefile = new File(appdir, fileName);

			FileOutputStream output = new FileOutputStream(savefile);
			byte[] buffer = new byte[8 * 1024];
			int count = 0;
			int received = 0;
			// The flag is checked before each read, so a cancel takes effect within one 8 KB
			// buffer. Each publishProgress call sends the running byte total, not the size of the
			// chunk.
			while (!cancelled && (count = input.read(buffer)) != -1) {
				output.write(buffer, 0, count);
				received += count;
				publishProgress(received);
			}
			input.close();
			output.close();

		} catch (Exception e) {
			// Any failure, such as a bad URL or an I/O error, is treated as a cancel, so no
			// install prompt follows.
			cancelled = true;
		}

		return cancelled;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		progressDialog.dismiss();

		if (!cancelled) {
			File target = new File(saveDir + fileName);
			if (target.exists()) {

				// chmod 604 (rw----r--)
				if (target.getAbsolutePath().contains("data/data/")) {
					CmdUtil.exec(" chmod 604 " + target.getAbsolutePath());
				}

				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
				intent.setAction(android.content.Intent.ACTION_VIEW);
				// A VIEW intent with the apk MIME type brings up the system install screen for the
				// saved file.
				intent.setDataAndType(Uri.fromFile(target),
						"application/vnd.android.package-archive");
				context.startActivity(intent);
			}
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new DownloadProgressDailog(context);
		progressDialog.setIcon(0);
		progressDialog.setTitle(fileName);
		progressDialog.setButton("取消", new DownloadCancelListener(this));
		progressDialog.setOnDismissListener(new DownloadDismissListener(this));
		// Because the dialog is not cancelable, back does not close it; onKeyDown instead turns
		// back, search and home into a cancel.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		progressDialog.setReceivedSize(progress[0]);
	}

	public class DownloadProgressDailog extends AlertDialog {

		public static final int MEGABYTE = 1024 * 1024;
		public static final int KILOBYTE = 1024;

		private ProgressBar progressBar;
		private TextView sizeText;
		private TextView percentText;
		/**
		 * Bytes per displayed unit. setProgressMax chooses it once, and setReceivedSize reuses it,
		 * so the received and total sizes always share one unit.
		 */
		private int unitDivisor = KILOBYTE;
		private double totalSize;
		private double downloadedSize;

		public DownloadProgressDailog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			RelativeLayout content = new RelativeLayout(context);
			RelativeLayout.LayoutParams contLayoutParams = new RelativeLayout.LayoutParams(
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			content.setLayoutParams(contLayoutParams);
			progressBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			progressBar.setProgress(0);
			// These numeric ids link the RelativeLayout rules below. 10006 is the bar, 10008 is
			// the percent text, and 10007 is the size text, which is placed below 10008.
			progressBar.setId(10006);
			// Sizes and margins are given in dp and converted to pixels for the screen density.
			int sideMargin=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,8.7f, context.getResources().getDisplayMetrics());
			int verticalMargin=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,60.0f, context.getResources().getDisplayMetrics());
			
			RelativeLayout.LayoutParams barLayoutParams = new RelativeLayout.LayoutParams(
					new LinearLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,266.7f, context.getResources().getDisplayMetrics()),
							(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20.0f, context.getResources().getDisplayMetrics())));
			barLayoutParams.setMargins(sideMargin, verticalMargin, sideMargin, verticalMargin);
			barLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			progressBar.setLayoutParams(barLayoutParams);
			content.addView(progressBar);

			RelativeLayout contBelow = new RelativeLayout(context);
			RelativeLayout.LayoutParams contBelowLayoutParams = new RelativeLayout.LayoutParams(
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			contBelowLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			contBelow.setLayoutParams(contBelowLayoutParams);

			percentText = new TextView(context);
			percentText.setId(10008);
			RelativeLayout.LayoutParams per = new RelativeLayout.LayoutParams(
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			percentText.setLayoutParams(per);
			per.addRule(RelativeLayout.CENTER_IN_PARENT);
			per.addRule(RelativeLayout.ALIGN_BASELINE, 10006);
			contBelow.addView(percentText);
			
			sizeText = new TextView(context);
			sizeText.setId(10007);
			
			RelativeLayout.LayoutParams siz = new RelativeLayout.LayoutParams(
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			siz.addRule(RelativeLayout.BELOW, 10008);
			siz.addRule(RelativeLayout.CENTER_HORIZONTAL);
			int sizeTextMargin=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,22.0f, context.getResources().getDisplayMetrics());
			siz.setMargins(0, sizeTextMargin, 0, sizeTextMargin);
			sizeText.setLayoutParams(siz);

			contBelow.addView(sizeText);

			content.addView(contBelow);

			// setView must come before super.onCreate, because AlertDialog installs its custom
			// view during onCreate.
			setView(content);
			super.onCreate(savedInstanceState);
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_SEARCH:
			case KeyEvent.KEYCODE_HOME:
				// There is no break, so after setting the cancel flag these keys also fall through
				// to the default key handling.
				cancelled = true;
			default:
				return super.onKeyDown(keyCode, event);
			}
		}

		public void setProgressMax(double max) {
			// Example: 5,000,000 bytes is more than 1,048,576, so the unit becomes MEGABYTE and
			// totalSize is about 4.77.
			this.unitDivisor = (max > MEGABYTE) ? MEGABYTE
					: KILOBYTE;
			this.totalSize = max / unitDivisor;
		}

		public void setReceivedSize(double received) {
			this.downloadedSize = received / unitDivisor;
			// Continuing the example, 2,621,440 bytes received gives 2.50, a percent of 0.524, a
			// bar value of 52 and the size text "2.50M/4.77M".
			double percent = downloadedSize / totalSize;
			progressBar.setProgress((int) (percent * 100));
			sizeText.setText(new StringBuilder()										
					.append(new DecimalFormat("#0.00").format(downloadedSize))
					.append((unitDivisor == KILOBYTE) ? "K" : "M").append("/")
					.append(new DecimalFormat("#0.00").format(totalSize))
					.append((unitDivisor == KILOBYTE) ? "K" : "M").toString());

			percentText.setText(NumberFormat.getPercentInstance().format(
					percent));
		}
	}

}
