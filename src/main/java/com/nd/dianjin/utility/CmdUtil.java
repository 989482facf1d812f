package com.nd.dianjin.utility;

/**
 * 执行 shell 命令（如 chmod）
 */
public class CmdUtil {

	public static void exec(String cmd) {
		try {
			Runtime.getRuntime().exec(cmd.trim()).waitFor();
		} catch (Exception e) {
			LogUtil.e("CmdUtil", e.toString());
		}
	}
}
