// Stand-in for the Android Market billing sample's constants: only the states and codes the game reads.
package com.android.billing;

public class Consts {

	public enum PurchaseState {
		PURCHASED
	}

	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED
	}
}
