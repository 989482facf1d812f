/*
 * Builds the body of a balance query: the shared common parameters alone, serialized as JSON,
 * encrypted with 3DES and Base64-encoded.
 */
package com.nd.dianjin.webservice;

import android.content.Context;

import com.nd.dianjin.secret.Base64Helper;
import com.nd.dianjin.secret.Des3Helper;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class GetBalanceRequest extends AbstractServiceRequest {

  public GetBalanceRequest(Context context) {
    super(context);
  }

  @Override
  public byte[] getEncryptData() throws InvalidAlgorithmParameterException, InvalidKeyException,
    NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
    IllegalBlockSizeException, NoSuchPaddingException {
    // The calls run from the inside out. The JSON text becomes bytes in the platform default
    // charset, then passes through Des3Encrypt, then becomes Base64 text, and is returned as bytes
    // again. Any crypto exception reaches the caller unchanged.
    return Base64Helper.encode(Des3Helper.Des3Encrypt(generateCommonParameters().toString().getBytes()))
      .getBytes();
  }
}
