/*
 * Draws a translucent strip of section labels along the right edge of a ListView. While a finger
 * drags on the strip, it shows a large centred preview of the section under the finger and jumps
 * the list to that section through the adapter's SectionIndexer. Visibility follows a four-state
 * fade cycle run by a Handler that ticks every 10 ms. State, alpha and bounds are shared by the
 * touch, draw and tick paths, so all of them run on the thread that created the Handler.
 * updateBounds must run before contains, draw or touch handling, because bounds starts unset.
 */
package it.renriza.vodafonelean.active_offer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class IndexOverlay
{
	/**
	 * Converts dp to pixels for sizes; scaledDensity below does the same for text sizes.
	 */
	private float density;
	private float scaledDensity;
	// 0 hidden, 1 fading in, 2 shown, 3 fading out
	private int state = 0;
	/**
	 * -1 means no preview; a section index is held only while a drag is in progress.
	 */
	private int currentSection = -1;
	/**
	 * Opacity factor from 0 to 1 applied to the strip background and labels, but not to the
	 * preview.
	 */
	private float alpha;
	private boolean dragging = false;

	private ListView listView = null;
	private SectionIndexer indexer = null;
	private String[] sections = null;
	/**
	 * Stays null until updateBounds runs.
	 */
	private RectF bounds;
	private int viewWidth;
	private int viewHeight;

	// constants for rendering
	private float overlayWidth;
	private float padding;
	private float cornerRadius;

	/**
	 * Each tick moves the fade by one step. Fading in closes 20% of the remaining gap to 1 (0,
	 * 0.2, 0.36, ...), passing 0.9 on the 11th tick. The 10 ms tick that follows then finds state
	 * 2 and switches to state 3. Fading out removes 20% per tick and drops below 0.1 after 11
	 * ticks.
	 */
	private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            switch (state)
            {
            case 1:
                alpha += (1 - alpha) * 0.2;
                if (alpha > 0.9)
                {
                    alpha = 1;
                    setState(2);
                }
                listView.invalidate();
                scheduleFrame(10);
                break;
            case 2:
                setState(3);
                break;
            case 3:
                alpha -= alpha * 0.2;
                if (alpha < 0.1)
                {
                    alpha = 0;
                    setState(0);
                }
                listView.invalidate();
                scheduleFrame(10);
                break;
            }
        }
    };
	
	/**
	 * Binds whatever adapter the list holds now; the strip is 20 dp wide with a 10 dp margin and 5
	 * dp corners.
	 */
	public IndexOverlay(Context context, ListView listView)
	{
		this.density = context.getResources().getDisplayMetrics().density;
		this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		this.listView = listView;

		this.bindAdapter(listView.getAdapter());

		this.overlayWidth = 20 * density;
		this.padding = 10 * density;
		this.cornerRadius = 5 * density;
	}

	/**
	 * Removes any pending tick first, so at most one tick is ever queued.
	 */
	private void scheduleFrame(long delayMillis)
	{
		handler.removeMessages(0);
		handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delayMillis);
	}

	/**
	 * Maps a y coordinate to a section index; outside the inner area it clamps to the first or
	 * last section. With top 10, height 540, padding 10 and 26 sections, each slot is 520 / 26 =
	 * 20 px, so y = 75 gives (75 - 10 - 10) / 20 = 2.75, which becomes section 2.
	 */
	private int sectionForY(float y)
	{
		if (sections == null || sections.length == 0)
			return 0;

		if (y < bounds.top + padding)
			return 0;
		else if (y >= bounds.top + bounds.height() - padding)
			return sections.length - 1;
		else
		{
			return (int)((y - bounds.top - padding) / ((bounds.height() - padding * 2) / sections.length));
		}
	}

	/**
	 * Entering 1 restarts the fade from 0 at once; entering 3 holds full opacity for 3 seconds
	 * before the first fade-out tick; entering 0 or 2 cancels pending ticks, which is what keeps
	 * the strip shown during a drag.
	 */
	private void setState(int newState)
	{
		if (newState < 0 || newState > 3)
			return;

		state = newState;

		switch (newState)
		{
		case 0:
			handler.removeMessages(0);
			break;
		case 1:
			alpha = 0;
			scheduleFrame(0);
			break;
		case 2:
			handler.removeMessages(0);
			break;
		case 3:
			alpha = 1;
			scheduleFrame(3000);
			break;
		}
	}

	/**
	 * Tests only the left edge and the vertical span, so any point right of the strip's left edge
	 * counts, including the margin beside it.
	 */
	public boolean contains(float x, float y)
	{
		return (x >= bounds.left && y >= bounds.top && y <= bounds.top + bounds.height());
	}

	/**
	 * The background reaches at most alpha 64 of 255. Each label is centred horizontally in the
	 * strip and vertically within its section slot of height h.
	 */
	public void draw(Canvas canvas)
	{
		if (state == 0) return;

		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setAlpha((int)(64.0f * alpha));
		paint.setAntiAlias(true);
		canvas.drawRoundRect(bounds, 5 * density, 5 * density, paint);

		if (sections == null || sections.length <= 0)
			return;

		if (currentSection >= 0)
		{
			Paint previewPaint = new Paint();
			previewPaint.setColor(Color.BLACK);
			previewPaint.setAlpha(96);
			previewPaint.setAntiAlias(true);
			previewPaint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

			Paint previewTextPaint = new Paint();
			previewTextPaint.setColor(Color.WHITE);
			previewTextPaint.setAntiAlias(true);
			previewTextPaint.setTextSize(50 * scaledDensity);

			float previewTextWidth = previewTextPaint.measureText(sections[currentSection]);
			// The preview is a square sized to the text height plus two corner radii, centred in
			// the whole view.
			float previewSize = 2 * cornerRadius + previewTextPaint.descent() - previewTextPaint.ascent();
			RectF previewRect = new RectF((viewWidth - previewSize) / 2, (viewHeight - previewSize) / 2, (viewWidth - previewSize) / 2 + previewSize, (viewHeight - previewSize) / 2 + previewSize);
			canvas.drawRoundRect(previewRect, 5 * density, 5 * density, previewPaint);
			canvas.drawText(sections[currentSection], previewRect.left + (previewSize - previewTextWidth) / 2 - 1, previewRect.top + cornerRadius - previewTextPaint.ascent() + 1, previewTextPaint);
		}

		Paint textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setAlpha((int)(255 * alpha));
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(12 * scaledDensity);

		float h = (bounds.height() - (2 * padding)) / sections.length;
		float marginTop = (h - (textPaint.descent() - textPaint.ascent())) / 2;
		for (int i = 0; i < sections.length; i++)
		{
			float marginLeft = (overlayWidth - textPaint.measureText(sections[i])) / 2;
			canvas.drawText(sections[i], bounds.left + marginLeft, bounds.top + padding + i * h + marginTop - textPaint.ascent(), textPaint);
		}
	}

	/**
	 * Only a shown strip begins fading; other states are left alone.
	 */
	public void startFadeOut()
	{
		if (state == 2)
			setState(3);
	}

	/**
	 * Right-aligns the strip with the padding as a margin on the top, right and bottom sides.
	 */
	public void updateBounds(int w, int h, int oldw, int oldh)
	{
		viewWidth = w;
		viewHeight = h;
		bounds = new RectF(w - padding - overlayWidth, padding, w - padding, h - padding);
	}

	/**
	 * A press on a visible strip starts a drag and moves the list to that section. Moves during a
	 * drag update the section only while inside the strip but are always consumed. Release ends
	 * the drag and starts the 3 second hold before the fade. Only consumed presses and moves
	 * return true.
	 */
	public boolean handleTouch(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			if (state != 0 && indexer != null && contains(event.getX(), event.getY()))
			{
				setState(2);
				dragging = true;
				currentSection = sectionForY(event.getY());
				// A press on a visible strip can only start a drag when indexer is set, and
				// ACTION_MOVE relies on that same condition.
				listView.setSelection(indexer.getPositionForSection(currentSection));
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging)
			{
				if (contains(event.getX(), event.getY()))
				{
					currentSection = sectionForY(event.getY());
					listView.setSelection(indexer.getPositionForSection(currentSection));
				}
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging)
			{
				dragging = false;
				currentSection = -1;
			}
			if (state == 2)
				setState(3);
			break;
		}
		return false;
	}

	/**
	 * Adapters that are not SectionIndexers are ignored and the previous indexer is kept.
	 * getSections must return a String[], since it is cast directly.
	 */
	public void bindAdapter(Adapter adapter)
	{
		if (!(adapter instanceof SectionIndexer))
			return;

		indexer = (SectionIndexer)adapter;
		sections = (String[])(indexer.getSections());
	}

	/**
	 * From hidden it fades in; while fading out it jumps back to full opacity and restarts the 3
	 * second hold.
	 */
	public void show()
	{
		if (state == 0)
			setState(1);
		else if (state == 3)
			setState(3);
	}
}
