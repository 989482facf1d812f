package com.nd.dianjin;

/**
 * 横幅切换动画，顺序同 OfferBanner 的 animationResource
 */
public enum OfferBanner$AnimationType {
	ANIMATION_PUSHUP, ANIMATION_PUSHLEFT, ANIMATION_FADE, ANIMATION_HYPERSPACE
}
