/*
 * A ListView that uses an IndexOverlay instead of the platform fast scroller. Enabling fast scroll
 * creates the overlay, and the view passes its size, adapter, drawing and touch events on to it. A
 * fling makes the overlay fade in.
 */
package it.renriza.vodafonelean.active_offer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

public class IndexableListView extends ListView
{
	private boolean fastScrollEnabled = false;
	private IndexOverlay overlay = null;
	private GestureDetector gestureDetector = null;

	public IndexableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean isFastScrollEnabled()
	{
		return fastScrollEnabled;
	}

	/**
	 * Does not call super, so only the overlay is used. A new overlay gets bounds now if the view
	 * is already laid out, since onSizeChanged may not fire again. Disabling starts a fade but
	 * drops the reference, so the overlay is no longer drawn.
	 */
	@Override
	public void setFastScrollEnabled(boolean enabled)
	{
		this.fastScrollEnabled = enabled;

		if (enabled)
		{
			if (overlay == null)
			{
				overlay = new IndexOverlay(getContext(), this);
				if (getWidth() > 0 && getHeight() > 0)
					overlay.updateBounds(getWidth(), getHeight(), 0, 0);
			}
		}
		else
		{
			if (overlay != null)
			{
				overlay.startFadeOut();
				overlay = null;
			}
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		// Set first so the list holds the adapter before the overlay reads its sections.
		super.setAdapter(adapter);
		if (overlay != null)
			overlay.bindAdapter(adapter);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		if (overlay != null)
			overlay.updateBounds(w, h, oldw, oldh);
	}

	@Override
	public void draw(Canvas canvas)
	{
		// The overlay is drawn after the list so it sits on top of the rows.
		super.draw(canvas);

		if (overlay != null)
			overlay.draw(canvas);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Claims touches inside the strip so child rows never receive them.
		if (overlay != null && overlay.contains(ev.getX(), ev.getY()))
			return true;
		else
			return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// The overlay gets first chance at each event; the gesture detector is created lazily and
		// only watches for flings, while super still handles normal scrolling.
		if (overlay != null && overlay.handleTouch(ev))
			return true;

		if (gestureDetector == null)
		{
			gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
				{
					if (overlay != null)
						overlay.show();
					return super.onFling(e1, e2, velocityX, velocityY);
				}
			});
		}

		gestureDetector.onTouchEvent(ev);

		return super.onTouchEvent(ev);
	}
}
