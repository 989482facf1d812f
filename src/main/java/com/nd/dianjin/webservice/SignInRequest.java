/*
 * Builds a sign-in request: the common parameters plus a key field taken from uniquePackage,
 * serialized as JSON, then 3DES-encrypted and Base64-encoded.
 */
package com.nd.dianjin.webservice;

import android.content.Context;

import com.nd.dianjin.secret.Base64Helper;
import com.nd.dianjin.secret.Des3Helper;
import com.nd.dianjin.utility.LogUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInRequest extends AbstractServiceRequest {
  /**
   * Set this through setUniquePackage before getEncryptData. If it is still null, JSONObject.put
   * removes the key entry instead of sending it.
   */
  private String uniquePackage;
  private String logTag = "SignInRequest";

  public SignInRequest(Context context) {
    super(context);
  }

  /**
   * Changes the passed common-parameter object in place and returns its JSON bytes in the platform
   * default charset. A JSONException is logged and null is returned.
   */
  private byte[] buildRequestBytes(JSONObject commonParams) {
    try {
      commonParams.put("key", uniquePackage);
    } catch (JSONException e) {

      LogUtil.e(logTag,e.toString());
      return null;
    }
    return commonParams.toString().getBytes();
  }

  @Override
  public byte[] getEncryptData() throws InvalidAlgorithmParameterException, InvalidKeyException,
    NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
    IllegalBlockSizeException, NoSuchPaddingException {
    // Each call builds fresh common parameters, adds the key field and then encrypts. Any crypto
    // exception reaches the caller.
    return Base64Helper.encode(Des3Helper.Des3Encrypt(this.buildRequestBytes(generateCommonParameters())))
      .getBytes();
  }

  public void setUniquePackage(String uniquePackage) {
    this.uniquePackage = uniquePackage;
  }
}
