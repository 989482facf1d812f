/*
 * Runs the trimmed command and waits for it to exit, then destroys the process; any exception is
 * only logged.
 */
package com.nd.dianjin.utility;

/**
 * 执行 shell 命令（如 chmod）
 */
public class CmdUtil {

	public static void exec(String cmd) {
		try {
			Process process = Runtime.getRuntime().exec(cmd.trim());
			process.waitFor();
			process.destroy();
		} catch (Exception e) {
			LogUtil.e("CmdUtil", e.toString());
		}
	}
}
