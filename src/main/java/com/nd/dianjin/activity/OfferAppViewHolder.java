/*
 * Holds the title, summary, icon and action button views of one offer list item, so they can be
 * reused.
 */
package com.nd.dianjin.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 适配器中item的控件类
 */

final class OfferAppViewHolder {

	TextView titleView;
	TextView summaryView;
	ImageView iconView;
	Button actionButton;

}
