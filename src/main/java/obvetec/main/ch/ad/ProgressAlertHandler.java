/*
 * Turns numbered messages into UI feedback on the thread whose looper this handler joins: a long
 * toast, an alert dialog with one OK button, or a shared indeterminate progress dialog. Codes
 * 10000 to 10003 show the text carried in msg.obj, and 10005 and 10006 show fixed text. Each of
 * these closes the progress dialog that code 10004 opens.
 */
package obvetec.main.ch.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import dustudio.game.raidenhd.R;

public class ProgressAlertHandler extends Handler {

	public ProgressDialog progressDialog;
	private Activity activity;

	public ProgressAlertHandler(Activity activity) {
		super();
		this.activity = activity;
		// Built at once so that the dismiss() calls in handleMessage have a dialog even before any
		// 10004 message arrives.
		progressDialog = new ProgressDialog(this.activity);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage("请稍后...");
	}

	private void showToast(String text) {
		
		Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
	}

	public void showProgressDialog() {
		// The field is public and may have been set to null, so the dialog is rebuilt here with
		// the same settings.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage("请稍后...");
		}
		// Skipping show() while the dialog is visible makes repeated 10004 messages harmless.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void showAlertDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setIcon(activity.getResources().getDrawable(R.drawable.push_icon));
		// A message sent with no obj, such as code 10001 with a null obj, still gets readable
		// text.
		builder.setMessage(message == null ? "Undefined error" : message);
		builder.setPositiveButton("OK", new DismissClickListener(this));
		builder.create().show();

	}

	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Message codes sent by the payment flow
		switch (msg.what) {
		case 10000:
			showToast((String) msg.obj);
			getProgressDialog().dismiss();

			break;

		case 10001:
			showAlertDialog("商品购买", (String) msg.obj);
			getProgressDialog().dismiss();

			break;

		case 10002:
			showAlertDialog("已购商品查询", (String) msg.obj);
			getProgressDialog().dismiss();

			break;

		case 10003:
			showAlertDialog("已购商品", (String) msg.obj);
			getProgressDialog().dismiss();
			break;

		case 10004:

			showProgressDialog();

			break;

		case 10005:
			showAlertDialog("商品购买", "短信发送成功");

			getProgressDialog().dismiss();

			break;

		case 10006:
			showAlertDialog("商品购买", "短信发送失败请稍后再试");

			getProgressDialog().dismiss();

			break;

		default:
			break;
		}
	}

}
