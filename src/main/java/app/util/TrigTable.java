/*
 * Integer sine and cosine in whole degrees, answered from a 91-entry quarter-wave table scaled by
 * 16384; the other three quarters come from symmetry, and cosine reuses sine with a 90-degree
 * shift.
 */
package app.util;

public class TrigTable {
	static short[] sinTable;

	// sine of 0..90 degrees, scaled by 16384
	static {
		// Index 0 keeps the array's default of 0, which is sin(0).
		sinTable = new short[91];
		sinTable[1] = 286;
		sinTable[2] = 571;
		sinTable[3] = 856;
		sinTable[4] = 1143;
		sinTable[5] = 1428;
		sinTable[6] = 1712;
		sinTable[7] = 1997;
		sinTable[8] = 2280;
		sinTable[9] = 2562;
		sinTable[10] = 2844;
		sinTable[11] = 3126;
		sinTable[12] = 3406;
		sinTable[13] = 3686;
		sinTable[14] = 3963;
		sinTable[15] = 4240;
		sinTable[16] = 4515;
		sinTable[17] = 4790;
		sinTable[18] = 5062;
		sinTable[19] = 5334;
		sinTable[20] = 5603;
		sinTable[21] = 5872;
		sinTable[22] = 6137;
		sinTable[23] = 6401;
		sinTable[24] = 6663;
		sinTable[25] = 6923;
		sinTable[26] = 7182;
		sinTable[27] = 7438;
		sinTable[28] = 7692;
		sinTable[29] = 7942;
		sinTable[30] = 8192;
		sinTable[31] = 8437;
		sinTable[32] = 8681;
		sinTable[33] = 8922;
		sinTable[34] = 9161;
		sinTable[35] = 9397;
		sinTable[36] = 9630;
		sinTable[37] = 9859;
		sinTable[38] = 10087;
		sinTable[39] = 10310;
		sinTable[40] = 10531;
		sinTable[41] = 10749;
		sinTable[42] = 10962;
		sinTable[43] = 11173;
		sinTable[44] = 11381;
		sinTable[45] = 11585;
		sinTable[46] = 11785;
		sinTable[47] = 11983;
		sinTable[48] = 12174;
		sinTable[49] = 12365;
		sinTable[50] = 12550;
		sinTable[51] = 12732;
		sinTable[52] = 12910;
		sinTable[53] = 13084;
		sinTable[54] = 13254;
		sinTable[55] = 13421;
		sinTable[56] = 13582;
		sinTable[57] = 13741;
		sinTable[58] = 13893;
		sinTable[59] = 14044;
		sinTable[60] = 14188;
		sinTable[61] = 14329;
		sinTable[62] = 14465;
		sinTable[63] = 14598;
		sinTable[64] = 14725;
		sinTable[65] = 14848;
		sinTable[66] = 14966;
		sinTable[67] = 15081;
		sinTable[68] = 15191;
		sinTable[69] = 15296;
		sinTable[70] = 15396;
		sinTable[71] = 15491;
		sinTable[72] = 15582;
		sinTable[73] = 15668;
		sinTable[74] = 15749;
		sinTable[75] = 15825;
		sinTable[76] = 15897;
		sinTable[77] = 15964;
		sinTable[78] = 16025;
		sinTable[79] = 16082;
		sinTable[80] = 16134;
		sinTable[81] = 16182;
		sinTable[82] = 16225;
		sinTable[83] = 16261;
		sinTable[84] = 16293;
		sinTable[85] = 16321;
		sinTable[86] = 16344;
		sinTable[87] = 16361;
		sinTable[88] = 16374;
		sinTable[89] = 16380;
		sinTable[90] = 16384;
	}

	/**
	 * Returns the sine scaled by 16384, for example sin(30) gives 8192, so callers divide or shift
	 * by 14 bits to get the fraction.
	 */
	public static int sin(int angle) {
		// normalize the angle
		angle = ((angle % 360) + 360) % 360;

		// Calculate the sine via symmetry
		int result;
		// Each quadrant folds back into 0..90 so the index always stays within the table; sin(200)
		// takes the third branch and gives -sinTable[20] = -5603.
		if (angle >= 0 && angle <= 90) {
			result = sinTable[angle];
		} else if (angle > 90 && angle <= 180) {
			result = sinTable[180 - angle];
		} else if (angle > 180 && angle <= 270) {
			result = -sinTable[angle - 180];
		} else {
			// Negative inputs land here after normalizing: -30 becomes (-30 + 360) % 360 = 330,
			// giving -sinTable[30] = -8192. The added 360 is needed because Java's % keeps the
			// sign of the dividend.
			result = -sinTable[360 - angle];
		}
		return result;
	}

	public static int cos(int angle) {
		// cos(0) is sin(90) = 16384, and cos(120) is sin(-30) = -8192.
		return sin(90 - angle);
	}
}
