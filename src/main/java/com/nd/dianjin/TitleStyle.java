/*
 * Six fixed color constants, selectable by name or ordinal.
 */
package com.nd.dianjin;

/**
 * 积分墙界面主题
 */
public enum TitleStyle {
	/**
	 * Declaration order sets ordinals: BLUE is 0, BLACK is 5.
	 */
	BLUE, BROWN, GREEN, ROSY, ORANGE, BLACK
}
