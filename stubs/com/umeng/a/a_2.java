// Stand-in for Umeng's analytics agent (MobclickAgent, obfuscated to com.umeng.a.a):
// the analytics service is not rebuilt; the calls are kept so they can be seen.
package com.umeng.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

	public static int pauses;
	public static int resumes;
	public static final List<String> events = new ArrayList<String>();

	// onPause
	public static void a(Context context) {
		pauses++;
	}

	// onResume
	public static void b(Context context) {
		resumes++;
	}

	// onEvent
	public static void a(Context context, String eventId) {
		events.add(eventId);
	}
}
