/*
 * ListView with a pull-to-refresh header added as its first, non-selectable row. Touch handling
 * tracks a drag that begins while the first row is visible and moves the header's top padding by
 * half the finger distance. It switches between the pull, release and refreshing states, and
 * releasing in the release state calls the listener once. The header stays open until the owner
 * calls onRefreshComplete, which hides it again with a negative top padding.
 */
package com.yt.kanjia.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yt.kanjia.R;

/**
 * 下拉刷新的ListView: 刷新头是第0项, 下拉超过刷新头的高度后松开就开始刷新
 */
public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/**
	 * Done hides the header. Pull and release show only the tip text. Refreshing shows the
	 * progress bar with the header fully open.
	 */
	private static final int STATE_DONE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;

	private LinearLayout head_contentLayout;
	private View head_progressBar;
	private TextView head_tipsTextView;
	private int headHeight;
	private int state = STATE_DONE;
	/**
	 * Y of the touch where the pull started, or -1 when no pull is being tracked.
	 */
	private float startY = -1;
	private OnRefreshListener refreshListener;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View header = LayoutInflater.from(context).inflate(R.layout.refresh_head, null);
		head_contentLayout = (LinearLayout) header.findViewById(R.id.head_contentLayout);
		head_progressBar = header.findViewById(R.id.head_progressBar);
		head_tipsTextView = (TextView) header.findViewById(R.id.head_tipsTextView);
		head_contentLayout.measure(0, 0);
		// Measured once with unspecified specs. This height is both the hidden offset and the
		// release threshold.
		headHeight = head_contentLayout.getMeasuredHeight();
		addHeaderView(header, null, false);
		// Starts in the done state, which pushes the header out of sight by its own height.
		changeState(STATE_DONE);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * 刷新结束, 收起刷新头
	 */
	public void onRefreshComplete() {
		changeState(STATE_DONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull can start only when the first row is showing; otherwise tracking waits for a
			// later move event.
			startY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// Starts tracking in the middle of a gesture once the list scrolls back to its first
			// row while the finger is still down.
			if (startY < 0 && getFirstVisiblePosition() == 0) {
				startY = event.getY();
			}
			if (startY >= 0 && state != STATE_REFRESHING) {
				// Uses half the finger travel. With a 60 px header, a 150 px drag gives pull 75,
				// which reaches 60 and arms release.
				int pull = (int) (event.getY() - startY) / 2;
				// Moving back above the start point leaves the state and padding as they were.
				if (pull > 0) {
					changeState(pull >= headHeight ? STATE_RELEASE : STATE_PULL);
					// Padding runs from -headHeight (hidden) to positive values past full height.
					// Pull 75 with a 60 px header gives 15.
					head_contentLayout.setPadding(0, pull - headHeight, 0, 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			// Lifting or cancelling in the release state starts a refresh. In the pull state the
			// header collapses, and during a refresh it stays open.
			if (state == STATE_RELEASE) {
				changeState(STATE_REFRESHING);
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else if (state == STATE_PULL) {
				changeState(STATE_DONE);
			}
			break;
		default:
			break;
		}
		// The list still handles every event, so normal scrolling keeps working.
		return super.onTouchEvent(event);
	}

	private void changeState(int newState) {
		state = newState;
		switch (state) {
		case STATE_PULL:
			head_progressBar.setVisibility(View.GONE);
			head_tipsTextView.setText(R.string.pull_to_refresh_pull_label);
			break;
		case STATE_RELEASE:
			head_progressBar.setVisibility(View.GONE);
			head_tipsTextView.setText(R.string.pull_to_refresh_release_label);
			break;
		case STATE_REFRESHING:
			head_progressBar.setVisibility(View.VISIBLE);
			head_tipsTextView.setText(R.string.pull_to_refresh_refreshing_label);
			// Zero padding shows the header at its full height while refreshing.
			head_contentLayout.setPadding(0, 0, 0, 0);
			break;
		default:
			head_progressBar.setVisibility(View.GONE);
			head_tipsTextView.setText(R.string.pull_to_refresh_pull_label);
			head_contentLayout.setPadding(0, -headHeight, 0, 0);
			break;
		}
	}
}
