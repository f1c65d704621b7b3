/*
 * Horizontal AdapterView that creates one child per adapter item, lays the children out left to
 * right shifted by a scroll offset, and moves that offset with drag gestures. onLayout builds all
 * children at once when their count differs from the adapter's, so views are not recycled. reset
 * clears children and offset whenever the adapter or its data changes. Touch events go to the
 * children first and then to a GestureDetector, whose scroll handler clamps the offset to the
 * content width measured in the last layout.
 */
package com.yt.kanjia.view.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向的列表: 子项从左到右排列, 左右滑动, 点击子项回调 OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Pixels scrolled past the left edge, kept between 0 and contentWidth minus the view width.
	 */
	private int scrollOffset;
	/**
	 * Total width of all children from the last layout pass, used to clamp scrolling.
	 */
	private int contentWidth;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	private final GestureDetector gestureDetector;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true for the down event makes dispatchTouchEvent report it consumed,
				// so the rest of the gesture is delivered here.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Stops scrolling parents from taking over the gesture once a drag starts.
				getParent().requestDisallowInterceptTouchEvent(true);
				int max = Math.max(0, contentWidth - getWidth());
				// distanceX is positive when the finger moves left. With content 900, width 400
				// and offset 480, a 50 px drag left gives min(500, 530) = 500.
				scrollOffset = Math.max(0, Math.min(max, scrollOffset + (int) distanceX));
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Hit testing uses x only. Child i matches adapter position i because onLayout
					// adds children in adapter order.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(dataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(dataObserver);
		}
		// Also runs when the adapter is null, which removes every child.
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * removeAllViewsInLayout does not trigger a relayout by itself. requestLayout then makes
	 * onLayout rebuild the children from the adapter.
	 */
	private void reset() {
		scrollOffset = 0;
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		int height = bottom - top;
		// Rebuilding depends on the count alone. reset clears the children first, so changed data
		// with the same count is still re-read.
		if (getChildCount() != mAdapter.getCount()) {
			removeAllViewsInLayout();
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View child = mAdapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					// Items without layout params get wrap-content width and full height.
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
				// Width is unbounded so each item takes its natural width, while height is capped
				// at this view's height.
				child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
			}
		}
		// Children start left of the view by the scroll offset. With offset 100 and widths 200 and
		// 150, they sit at -100..100 and 100..250.
		int x = -scrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// Adding the offset back gives the unshifted total: 250 + 100 = 350 in the example above.
		contentWidth = x + scrollOffset;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children see every event, but the returned value comes from the gesture detector alone.
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}
}
