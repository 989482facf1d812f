package com.nd.dianjin;

public enum OfferBanner$BackgroundStyle {
	BLUE, BROW, GREEN, ORANGE, ROSY, BLACK
}
