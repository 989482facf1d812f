package com.nd.dianjin.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.nd.dianjin.secret.Des3Helper;
import com.nd.dianjin.utility.LogUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务请求抽象类，用户自定义服务请求需要从此基类继承，并根据协议组装数据，包头不需要填写，在提交请求是填充包头
 * 
 *
 */
public abstract class AbstractServiceRequest {

	public String checksum;
	/**
	 * <ul>
	 * <li>Default 0
	 */
	private byte encryptionMethod = 0;

	/**
	 * act默认为1
	 */
	private short act = 1;

	private int actId;

	private byte checksumStartBit = 0;

	/**
	 * <ul>
	 * <li>version=1
	 */
	private short version = 1;

	private int packageLength;

	protected static int appId;

	protected static String appKey;

	protected static byte[] sessionId = new byte[32];

	// key used for encryption 3des
	static {
		Des3Helper.generateKey(24);
		sessionId = "00000000000000000000000000000000".getBytes();
	}

	/**
	 * Reserve field - anything 23 bytes
	 */
	private byte[] reserve = new byte[23];

	protected int app_id;

	public static String modulus;

	protected Context context;

	public AbstractServiceRequest(Context context) {
		this.context = context;
	}

	/**
	 * 
	 * Method for generate random string for request
	 * 
	 * @param length
	 * @return
	 */
	public static String generateRandomString(int length) {
		StringBuffer sb = new StringBuffer();
		Random random = new Random();

		for (int i = 0; i < length; i++) {
			int index = random.nextInt(36);
			sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".substring(index,
					index + 1));
		}
		return sb.toString();
	}

	public static int getAppId() {
		return appId;
	}

	public static String getAppKey() {
		return appKey;
	}

	public static byte[] getSessionId() {
		return sessionId;
	}

	public static void setAppId(int appId) {
		AbstractServiceRequest.appId = appId;
	}

	public static void setAppKey(String appKey) {
		AbstractServiceRequest.appKey = appKey;
	}

	public static void setSessionId(byte[] sessionId) {
		LogUtil.d("AbstractServiceRequest", "setSessionId调用了"+sessionId.toString());
		AbstractServiceRequest.sessionId = sessionId;
	}

	/**
	 * <ul>
	 * <li>Set the device info: model, IMEI, Android version etc
	 * <p>
	 * <li>"appid": 3, "imei": "112233445566", "os": 4, 操作系统 4
	 * Andriod "model": "motorola xx", "version": " android 2.2", "network": 1,
	 * 1 wifi 2 其他 "simulator": 2, 是否模拟器 1模拟器 2非模拟器 "interference": 隔空值 随机生成32位的隔空串
	 * </ul>
	 * 
	 * @return
	 */
	protected JSONObject generateCommonParameters() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("appid", appId);

			jsonObject.put("imei", getImei());

			jsonObject.put("os", 4);

			jsonObject.put("model", android.os.Build.MODEL);

			jsonObject.put("version", android.os.Build.VERSION.RELEASE);

			jsonObject.put("network", getNetworkType());

			jsonObject.put("simulator",
					android.os.Build.MODEL.equals("sdk") ? 1 : 2);

			jsonObject.put("interference", generateRandomString(32));

		} catch (JSONException e) {
			jsonObject = null;
			LogUtil.e("AbstractServiceRequest", e.toString());
		}

		return jsonObject;
	}

	public short getAct() {
		return act;
	}

	public int getActId() {
		return actId;
	}

	public String getChecksum() {
		return checksum;
	}

	public byte getChecksumStartBit() {
		return checksumStartBit;
	}

	/**
	 * 
	 * <ul>To get encrypted data if encrypt method set for sending 
	 * to server
	 * 
	 * @return
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public abstract byte[] getEncryptData()
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException;

	public byte getEncryptionMethod() {
		return encryptionMethod;
	}

	/**
	 * 
	 * <ul>To receive imei from device, falls back to the MAC address
	 * 
	 * @return
	 */
	protected String getImei() {

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String imei = null;
		try {

			imei = tm.getDeviceId().toLowerCase();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(imei)) {
			imei = this.getLocalMacAddress();
		} else {
			LogUtil.d("imei", "imei--->" + imei);
		}

		return imei;
	}

	/**
	 * <ul>To receive IMSI
	 * 
	 * @return
	 */
	protected String getImsi() {

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String imsi = null;
		try {

			imsi = tm.getSubscriberId();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (imsi == null || imsi.equals("")) {
			imsi = this.getLocalMacAddress();
		}

		return imsi;
	}

	public int getInstalledAppId() {
		return app_id;
	}

	/**
	 * 
	 * <ul>To receive the wifi MAC address without separators, 
	 * used as identifier of the local device
	 * 
	 * @return
	 */
	protected String getLocalMacAddress() {

		StringBuffer sb = new StringBuffer(15);
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String macString;

		macString = info.getMacAddress();
		if (macString != null) {
			String[] mac = macString.split(":");

			for (int i = 0; i < mac.length; i++) {
				sb.append(mac[i]);
			}
		}

		// 填充0预防 当info.getMacAddress()为null
		return sb.toString() + "000";
	}

	protected int getNetworkType() {

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivityManager != null) {
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();

			if (networkInfo != null
					&& networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
				return 1;
		}

		return 2;

	}

	public int getPackageLength() {

		return packageLength;
	}

	/**
	 * 
	 * <ul>To return reserve
	 * 
	 * @return
	 */
	public byte[] getReserve() {
		return reserve;
	}

	public short getVersion() {
		return version;
	}

	/**
	 * 
	 * Parse a JSONObject received from the server, a handler is passed 
	 * to deliver the data. Does nothing by default.
	 * 
	 * @param jsonObj
	 * @param handler
	 */
	public void parseComplexData(JSONObject jsonObj, Handler handler) {

	}

	public void setAct(short act) {
		this.act = act;
	}

	public void setActId(int actId) {

		this.actId = actId;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public void setChecksumStartBit(byte checksumStartBit) {

		this.checksumStartBit = checksumStartBit;
	}

	public void setEncryptionMethod(byte encryptionMethod) {
		this.encryptionMethod = encryptionMethod;
	}

	public void setInstalledAppId(int applicationId) {

		this.app_id = applicationId;
	}

	public void setPackageLength(int packageLength) {

		this.packageLength = packageLength;
	}

	public void setReserve(byte[] reserve) {
		this.reserve = reserve;
	}

	public void setVersion(short version) {

		this.version = version;
	}
}
