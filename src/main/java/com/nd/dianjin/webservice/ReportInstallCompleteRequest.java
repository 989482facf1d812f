/*
 * Builds the install-complete report: the common parameters plus app_id, serialized as JSON, then
 * 3DES-encrypted and Base64-encoded.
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

public class ReportInstallCompleteRequest extends AbstractServiceRequest {

  public ReportInstallCompleteRequest(Context context) {
    super(context);
  }

  /**
   * Adds app_id to the given common-parameter object in place and returns its JSON bytes in the
   * platform default charset. A JSONException is logged and null is returned, and that null is
   * what getEncryptData then passes to Des3Encrypt.
   */
  private byte[] buildRequestBytes(JSONObject commonParams) {
    try {
      commonParams.put("app_id", app_id);
    } catch (JSONException e) {

      LogUtil.e("ReportInstallCompleteRequest",e.toString());
      return null;
    }
    return commonParams.toString().getBytes();
  }

  @Override
  public byte[] getEncryptData() throws InvalidAlgorithmParameterException, InvalidKeyException,
    NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
    IllegalBlockSizeException, NoSuchPaddingException {
    // The common parameters are generated first so that app_id joins the same object. The
    // encrypted Base64 text is returned as bytes, and crypto exceptions reach the caller.
    return Base64Helper.encode(Des3Helper.Des3Encrypt(this.buildRequestBytes(generateCommonParameters())))
      .getBytes();
  }

}
