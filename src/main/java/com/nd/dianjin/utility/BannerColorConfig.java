/*
 * Holds the colours and an optional background style for an offer banner. The constructor sets
 * fixed defaults, and each setter replaces one value that its getter returns.
 */
package com.nd.dianjin.utility;

import android.graphics.Color;

import com.nd.dianjin.OfferBanner;

public class BannerColorConfig {

	private int backgroundColor;// app列表背景颜色

	private int nameColor;// app应用名称的颜色
	private int detailColor;// app应用详情的颜色
	private int rewardColor;// app奖励金额说明的颜色
	private int overlayColor;// 进度条移动颜色
	private OfferBanner.BackgroundStyle backgroundStyle;// app列表背景样式

	/**
	 * Records whether setBackgroundStyle has been called. Until then, getBackgroundStyle returns
	 * null even if backgroundStyle holds a value.
	 */
	private boolean hasBackgroundStyle = false;

	public BannerColorConfig() {
		backgroundColor = Color.rgb(22, 115, 177);
		nameColor = Color.WHITE;
		detailColor = Color.rgb(255, 255, 102);
		rewardColor = Color.rgb(102, 204, 255);
		overlayColor = Color.rgb(110, 173, 216);
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	/*
	 * 设置过背景样式时返回该样式，否则返回 null
	 */
	public OfferBanner.BackgroundStyle getBackgroundStyle() {
		if (hasBackgroundStyle) {
			return backgroundStyle;
		} else {
			return null;
		}
	}

	public int getDetailColor() {
		return detailColor;
	}

	public int getNameColor() {
		return nameColor;
	}

	public int getOverlayColor() {
		return overlayColor;
	}

	public int getRewardColor() {
		return rewardColor;
	}

	/**
	 * 设置 banner 背景填充色
	 */
	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	/**
	 * 设置 banner 背景样式
	 */
	public void setBackgroundStyle(OfferBanner.BackgroundStyle style) {
		backgroundStyle = style;
		// Any call marks the style as set, even one that passes null.
		hasBackgroundStyle = true;
	}

	/**
	 * 设置 banner 中项目信息的文字颜色
	 */
	public void setDetailColor(int color) {
		detailColor = color;
	}

	/**
	 * 设置 banner 中项目名称的文字颜色
	 */
	public void setNameColor(int color) {
		nameColor = color;
	}

	/**
	 * 设置 banner 中进度条的颜色
	 */
	public void setOverlayColor(int color) {
		overlayColor = color;
	}

	/**
	 * 设置 banner 中奖励信息的文字颜色
	 */
	public void setRewardColor(int color) {
		rewardColor = color;
	}

}
