/*
 * A ListView with a centered text header and a clickable text footer. showState rebuilds their
 * text from the flags after each change. A downward drag that ends while the first row is shown
 * starts a refresh and calls onRefresh. A footer click sets loadingMore and calls onLoadMore.
 * Either busy flag blocks both triggers until the owner calls stopLoading.
 */
package com.nd.dianjin.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 积分墙列表：顶部下拉刷新，底部点击加载更多
 */
final class PullListView extends ListView implements View.OnClickListener {

	interface PullListener {
		void onRefresh();

		void onLoadMore();
	}

	private final PullListener listener;
	private final TextView header;
	private final TextView footer;
	private final float pullDistance;
	/**
	 * -1 means no press is recorded. It is reset after every release, so a release without a
	 * matching press never starts a refresh.
	 */
	private float downY = -1;
	private boolean pullRefreshEnable = false;
	private boolean pullLoadEnable = false;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	private String refreshTime = "";
	private int mTotalItemCount;
	private int mCurrentItemCount;

	PullListView(Context context, PullListener listener) {
		super(context);
		this.listener = listener;
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources()
				.getDisplayMetrics());
		// The drag must be longer than six paddings, which is 60dp. At density 2 the padding is
		// 20px, so the finger must travel more than 120px down.
		pullDistance = 6 * padding;
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, padding, 0, padding);
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, padding, 0, padding);
		footer.setOnClickListener(this);
		addFooterView(footer, null, false);
		showState();
	}

	private void showState() {
		header.setText(refreshing ? "正在刷新..." : "下拉刷新 " + refreshTime);
		// The footer shows the loaded and total counts, for example 20/35 after
		// setCurrentItemCount(20) and setTotalItemCount(35).
		footer.setText(loadingMore ? "正在加载..." : "加载更多 (" + mCurrentItemCount + "/" + mTotalItemCount + ")");
		footer.setVisibility(pullLoadEnable ? View.VISIBLE : View.GONE);
	}

	void startRefresh() {
		refreshing = true;
		showState();
	}

	void stopLoading() {
		refreshing = false;
		loadingMore = false;
		showState();
	}

	@Override
	public void onClick(View v) {
		// Ignored while a refresh or a load is running, so one click can't queue a second
		// onLoadMore.
		if (pullLoadEnable && !refreshing && !loadingMore) {
			loadingMore = true;
			showState();
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (pullRefreshEnable && !refreshing && !loadingMore && downY != -1 && getFirstVisiblePosition() == 0
					&& ev.getY() - downY > pullDistance) {
				startRefresh();
				listener.onRefresh();
			}
			downY = -1;
		}
		// The event always goes on to ListView, so normal scrolling still works whether or not a
		// refresh started.
		return super.onTouchEvent(ev);
	}

	void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		showState();
	}

	void setPullRefreshEnable(boolean enable) {
		// No showState call here, because the header text does not depend on this flag.
		pullRefreshEnable = enable;
	}

	void setRefreshTime(String time) {
		refreshTime = time;
		showState();
	}

	void setTotalItemCount(int count) {
		mTotalItemCount = count;
		showState();
	}

	void setCurrentItemCount(int count) {
		mCurrentItemCount = count;
		showState();
	}
}
