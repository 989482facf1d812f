/*
 * Builds a new AnimationSet for view transitions on each call: platform fade in and fade out, a
 * two-stage shrink-and-spin exit with a delayed fade entry, and slides to the left or upward
 * combined with fades. Every set is created with shareInterpolator false, so each child animation
 * keeps its own interpolator.
 */
package com.nd.dianjin.utility;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationSetUtils {

	/*
	 * 淡入动画集
	 */
	public static AnimationSet fadeInAnimationSet(Context context) {
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(AnimationUtils.loadAnimation(context,
				android.R.anim.fade_in));
		return set;
	}

	/*
	 * 淡出动画集
	 */
	public static AnimationSet fadeOutAnimationSet(Context context) {
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(AnimationUtils.loadAnimation(context,
				android.R.anim.fade_out));
		return set;
	}

	/*
	 * 超空间入内动画集
	 */
	public static AnimationSet hyperspaceInAnimationSet(Context context) {
		AnimationSet set = new AnimationSet(false);
		AlphaAnimation fadein = new AlphaAnimation(0.0f, 1.0f);
		fadein.setDuration(300);
		// The fade waits 1200 ms and then runs for 300 ms. The 1100 ms out set ends before that,
		// so when both start together the new view appears only after the old one is gone.
		fadein.setStartOffset(1200);
		set.addAnimation(fadein);
		return set;
	}

	/*
	 * 超空间外出动画集
	 */
	public static AnimationSet hyperspaceOutAnimationSet(Context context) {
		AnimationSet set = new AnimationSet(false);
		// Stage one runs from 0 to 700 ms. Width grows to 1.4 and height drops to 0.6 around a
		// pivot of 50, 50 in absolute pixels.
		ScaleAnimation scale = new ScaleAnimation(1.0f, 1.4f, 1.0f, 0.6f, 50,
				50);
		scale.setFillAfter(false);
		scale.setDuration(700);
		set.addAnimation(scale);

		AnimationSet subset = new AnimationSet(false);
		// Stage two begins at 700 ms, where stage one ends, and starts from the 1.4 by 0.6 scale
		// that stage one leaves. The view then shrinks to nothing over 400 ms while turning 45
		// degrees counter-clockwise with increasing speed.
		subset.setStartOffset(700);
		subset.setInterpolator(new AccelerateInterpolator());
		ScaleAnimation scale2 = new ScaleAnimation(1.4f, 0.0f, 0.6f, 0.0f, 50,
				50);
		scale2.setDuration(400);
		subset.addAnimation(scale2);
		RotateAnimation rotate = new RotateAnimation(0, -45, 50, 50);
		rotate.setDuration(400);
		subset.addAnimation(rotate);
		set.addAnimation(subset);
		return set;
	}

	/*
	 * 左推内出动画集
	 */
	public static AnimationSet pushLeftInAnimationSet(Context context) {
		AnimationSet set = new AnimationSet(false);
		// The slide starts one full parent width to the right (relative value 1) and ends at
		// offset 0, so the view enters from the right over 2 s.
		Animation tranIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				1, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		tranIn.setDuration(2000);
		Animation alpIn = new AlphaAnimation(0, 1);
		alpIn.setDuration(2000);
		set.addAnimation(tranIn);
		set.addAnimation(alpIn);
		return set;
	}

	/*
	 * 左推外出动画集
	 */
	public static AnimationSet pushLeftOutAnimationSet(Context context) {
		AnimationSet set = new AnimationSet(false);
		// Moves from offset 0 to one parent width to the left (-1), mirroring the push-left-in
		// slide.
		Animation tranOut = new TranslateAnimation(Animation.ABSOLUTE,
				0, Animation.RELATIVE_TO_PARENT, -1, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		tranOut.setDuration(2000);
		Animation alpOut = new AlphaAnimation(1, 0);
		alpOut.setDuration(2000);
		set.addAnimation(tranOut);
		set.addAnimation(alpOut);
		return set;
	}

	/*
	 * 上推内入动画集
	 */
	public static AnimationSet pushUpInAnimationSet(Context context) {
		AnimationSet set = new AnimationSet(false);
		// The offsets are absolute pixels: the view rises from 100 px below its place.
		TranslateAnimation tranIn = new TranslateAnimation(0, 0, 100, 0);
		tranIn.setDuration(1000);
		AlphaAnimation alpIn = new AlphaAnimation(0, 1);
		alpIn.setDuration(1000);
		set.addAnimation(tranIn);
		set.addAnimation(alpIn);
		return set;
	}

	/*
	 * 向上推外出动画集
	 */
	public static AnimationSet pushUpOutAnimationSet(Context context) {
		AnimationSet set = new AnimationSet(false);
		TranslateAnimation tranOut = new TranslateAnimation(0, 0, 0, -100);
		tranOut.setDuration(1000);
		AlphaAnimation alpOut = new AlphaAnimation(1, 0);
		alpOut.setDuration(1000);
		set.addAnimation(tranOut);
		set.addAnimation(alpOut);
		return set;
	}

}
