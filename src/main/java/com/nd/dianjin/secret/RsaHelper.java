/*
 * Encrypts bytes with an RSA public key built from a hexadecimal exponent and modulus.
 * getPublicKey builds the key, and encryptByPublicKey runs a PKCS#1 v1.5 padded cipher over the
 * whole input, logging any failure and returning null.
 */
package com.nd.dianjin.secret;

import com.nd.dianjin.utility.LogUtil;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密工具类
 */
public class RsaHelper {

	/**
	 * 用公钥加密
	 * 
	 * @param scr
	 *            需要加密的数据
	 * @param exponent_str
	 *            exponent
	 * @param modulus_str
	 *            modulus
	 * @return 返回加密后的数据，出错时返回 null
	 */
	public static byte[] encryptByPublicKey(byte[] scr, String exponent_str,
			String modulus_str) {
		byte[] encryptBytes = null;
		try {
			PublicKey publicKey = getPublicKey(exponent_str, modulus_str);
			Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cp.init(Cipher.ENCRYPT_MODE, publicKey);
			// The input must fit in one block: a 1024-bit (128-byte) modulus accepts at most 117
			// bytes with this padding, and longer input throws and yields null.
			encryptBytes = cp.doFinal(scr);
		} catch (Exception e) {
			LogUtil.e("RsaHelper", e.toString());
		}
		return encryptBytes;
	}

	// 输入指数和模值（十六进制）生成公钥
	public static PublicKey getPublicKey(String exponent_str, String modulus_str) {

		// Parsing sits outside the try, so non-hex text throws NumberFormatException to the caller
		// instead of returning null.
		BigInteger exponent = new BigInteger(exponent_str, 16);
		BigInteger modulus = new BigInteger(modulus_str, 16);
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);

			return keyFactory.generatePublic(keySpec);
		} catch (Exception e) {
			LogUtil.e("RsaHelper", e.toString());
		}
		return null;
	}

}
