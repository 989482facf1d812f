/*
 * Builds the session-id request. Unlike the other requests here, the outer JSON is not encrypted.
 * It carries the RSA public modulus and the 3DES key encrypted under that modulus. The app and
 * device details travel in a body field that is 3DES-encrypted and Base64-encoded. A static method
 * also overwrites the session id that all requests share with a fixed value.
 */
package com.nd.dianjin.webservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.dianjin.secret.Base64Helper;
import com.nd.dianjin.secret.Des3Helper;
import com.nd.dianjin.secret.RsaHelper;
import com.nd.dianjin.utility.LogUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSessionIdRequest extends AbstractServiceRequest {


  public GetSessionIdRequest(Context context) {
    super(context);
  }

  private byte[] buildSessionIdBytes() throws InvalidAlgorithmParameterException, InvalidKeyException,
    NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
    IllegalBlockSizeException, NoSuchPaddingException {
    // Mode 0 is MODE_PRIVATE. If nothing is stored under "key", the built-in hex default is used.
    // The result lands in the inherited modulus field, which stays set for later use of this
    // object.
    SharedPreferences publicKeySet = context.getSharedPreferences("publickey", 0);

    modulus = publicKeySet
      .getString(
        "key",
        "B60D4628BF8F98B4E85FA949DEDC393DD155F9115B59D4910E37116F4AB426F51E686701BD8B1509453A8485C40962AF05E5EECF11854675210432CA1ABBC305");
    JSONObject reqData = new JSONObject();

    try {
      reqData.put("publickey", modulus);
      // sign carries the 3DES key itself, RSA-encrypted with the modulus and the fixed exponent
      // and then Base64-encoded, so the key that encrypts body is sent next to it.
      reqData.put("sign",
        Base64Helper.encode(RsaHelper.encryptByPublicKey(Des3Helper.key.getBytes(), "010001", modulus)));
      JSONObject body = new JSONObject();
      body.put("appid", appId);
      body.put("appkey", appKey);
      body.put("sdk_version", "1.08");
      body.put("imsi", getImsi());
      body.put("imei", getImei());
      body.put("os", 4); //4即固定为Android
      body.put("model", android.os.Build.MODEL);
      body.put("version", android.os.Build.VERSION.RELEASE);
      body.put("country", Locale.getDefault().getCountry());
      body.put("language", Locale.getDefault().getLanguage());
      body.put("network", String.valueOf(this.getNetworkType()));
      reqData.put("body", Base64Helper.encode(Des3Helper.Des3Encrypt(body.toString().getBytes())));

    } catch (JSONException e) {
      LogUtil.e("GetSessionIdServiceRequest",e.toString());
      // A JSON failure is logged and yields null, which getEncryptData returns unchanged to its
      // caller.
      return null;
    }
    return reqData.toString().getBytes();
  }

  public static void makeSessionInvalid() {
    // sessionId is assigned from a static method, so it is shared, and this change affects every
    // request instance at once.
    sessionId = "00000000000000000000000000000000".getBytes();
  }

  @Override
  public byte[] getEncryptData() throws InvalidAlgorithmParameterException, InvalidKeyException,
    NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
    IllegalBlockSizeException, NoSuchPaddingException {
    return this.buildSessionIdBytes();
  }

}
