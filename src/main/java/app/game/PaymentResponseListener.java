/*
 * Turns payment web service responses into toast messages on the game activity. onResponse casts
 * the response object to Integer and passes the code to showPaymentResult, which gives each code
 * from 6001 to 6006 its own fixed message.
 */
package app.game;

import android.widget.Toast;

import com.nd.dianjin.webservice.WebServiceListener;

import obvetec.main.ch.ad.RaidenAndroid;

class PaymentResponseListener extends WebServiceListener {

	final GameApp owner;

	PaymentResponseListener(GameApp game) {
		owner = game;
	}

	public void showPaymentResult(int resultCode, Integer costNumber) {
		switch (resultCode) {
		// Code 0 shows no toast.
		case 0:
			break;
		case 6001:
			Toast.makeText(RaidenAndroid.activity, "支付请求失败", Toast.LENGTH_SHORT).show();
			break;
		case 6002:
			Toast.makeText(RaidenAndroid.activity, "余额不足", Toast.LENGTH_SHORT).show();
			break;
		case 6003:
			Toast.makeText(RaidenAndroid.activity, "账号不存在", Toast.LENGTH_SHORT).show();
			break;
		case 6004:
			Toast.makeText(RaidenAndroid.activity, "订单号重复", Toast.LENGTH_SHORT).show();
			break;
		case 6005:
			Toast.makeText(RaidenAndroid.activity, "一次性交易金额超过最大限定金额", Toast.LENGTH_SHORT).show();
			break;
		case 6006:
			Toast.makeText(RaidenAndroid.activity, "不存在该类型的消费动作ID", Toast.LENGTH_SHORT).show();
			break;
		// Any unlisted code is shown with its raw value appended.
		default:
			Toast.makeText(RaidenAndroid.activity, "未知错误，错误码为:" + resultCode, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void onResponse(int argResponseCode, Object responseObj) {
		// The cast needs responseObj to be an Integer or null, and any other type throws
		// ClassCastException.
		showPaymentResult(argResponseCode, (Integer) responseObj);
	}
}
