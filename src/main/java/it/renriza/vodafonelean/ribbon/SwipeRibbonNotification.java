/*
 * Shows adapter items as a stack of cards. onLayout pulls views from the adapter until
 * visibleCount children exist. layoutStack offsets and scales them and hands the topmost child to
 * RibbonTouchHandler. When the handler finishes a throw it calls back here, the listener hears the
 * position, and the front view is removed. The removal relayouts the view and pulls in the next
 * item. currentIndex counts the items taken from the adapter, so the front card's position is
 * currentIndex minus the children on screen. Data changes only relayout the view; they do not
 * reset currentIndex or replace existing children.
 */
package it.renriza.vodafonelean.ribbon;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import it.homobile.ho.R;
import it.renriza.vodafonelean.StyleableAttrs;

public class SwipeRibbonNotification extends ViewGroup {

  private RibbonTouchHandler touchHandler;
  /**
   * Vertical step in pixels between stacked cards.
   */
  private int stackSpacing;
  /**
   * Per-level shrink applied to card scale.
   */
  private float scaleFactor;
  private boolean hardwareLayer;
  private View frontView;
  private View firstView;
  private Adapter adapter;
  private DataSetObserver dataObserver;
  private int currentIndex;
  private int visibleCount;
  /**
   * The first layout places cards directly; later layouts animate them.
   */
  private boolean firstLayout = true;
  private SwipeListener listener;
  private int animationDuration;

  public SwipeRibbonNotification(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SwipeRibbonNotification(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readAttributes(attrs);
    setupViews();
  }

  public Adapter getAdapter() {
    return this.adapter;
  }

  private void setupViews() {
    setClipToPadding(false);
    setClipChildren(false);

    touchHandler = new RibbonTouchHandler(this);
    touchHandler.setAnimDuration(animationDuration);
    // Registered on the adapter by setAdapter.
    dataObserver = new DataSetObserver() {
      @Override
      public void onChanged() {
        super.onChanged();
        invalidate();
        requestLayout();
      }
    };
    DataSetObserver dataSetObserver = new DataSetObserver() {
      @Override
      public void onChanged() {
        super.onChanged();
        invalidate();
        requestLayout();
      }
    };
  }

  private void readAttributes(AttributeSet attrs) {
    // Attributes are read by index within the styleable array. Defaults are 300 ms, 2 cards, a
    // 0.95 scale and a hardware layer; recycle runs even if a read throws.
    TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.SwipeRibbonNotification);
    try {
      animationDuration = a.getInt(1, 300);
      visibleCount = a.getInt(5, 2);
      stackSpacing = a.getDimensionPixelSize(6, getResources().getDimensionPixelSize(R.dimen.default_stack_spacing));
      scaleFactor = a.getFloat(3, .95f);
      hardwareLayer = a.getBoolean(2, true);
    } finally {
      a.recycle();
    }
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    // Takes the full size offered by both specs, whatever their mode.
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if (adapter == null || adapter.isEmpty()) {
      currentIndex = 0;
      removeAllViewsInLayout();
      return;
    }
    // Fill the stack up to the visible count
    for (int i = getChildCount(); i < visibleCount && currentIndex < adapter.getCount(); i++) {
      addNextView();
    }
    layoutStack();
    firstLayout = false;
  }

  private void addNextView() {
    if (currentIndex < adapter.getCount()) {
      // Passing a null convertView inflates a fresh card each time. The tag marks it for a fade-in
      // on the next layout.
      View bottomView = adapter.getView(currentIndex, null, this);
      bottomView.setTag(R.id.new_view, true);
      if (!hardwareLayer) {
        bottomView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }
      int parentWidth = this.getWidth() - (this.getPaddingLeft() + this.getPaddingRight());
      int parentHeight = this.getHeight() - (this.getPaddingTop() + this.getPaddingBottom());
      LayoutParams lp = bottomView.getLayoutParams();
      if (lp == null) {
        lp = new LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
      }
      // Children are measured within the padded area, exactly for MATCH_PARENT and at most
      // otherwise. OR-ing the mode with the size builds the spec.
      int widthSpec = lp.width == LayoutParams.MATCH_PARENT
          ? MeasureSpec.EXACTLY
          : MeasureSpec.AT_MOST;
      int heightSpec = lp.height == LayoutParams.MATCH_PARENT
          ? MeasureSpec.EXACTLY
          : MeasureSpec.AT_MOST;
      bottomView.measure(parentWidth | widthSpec,
          parentHeight | heightSpec);
      // Index 0 puts the new card at the back; the last child is always the front card.
      addViewInLayout(bottomView, 0, lp, true);
      currentIndex++;
    }
  }

  private void removeFrontView() {
    if (frontView != null) {
      removeView(frontView);
      frontView = null;
    }
    // onStackEmpty fires only when removing the front card leaves no children.
    if (this.getChildCount() == 0) {
      if (listener != null) {
        listener.onStackEmpty();
      }
    }
  }

  private void layoutStack() {
    for (int i = 0; i < this.getChildCount(); i++) {
      View child = getChildAt(i);
      // With 3 children and spacing 10, child 0 gets an offset of 20, child 1 gets 10, and the
      // front card gets 0. The offset is applied through setY and animate().y, not through
      // layout().
      int topOffset = (getChildCount() - 1) * stackSpacing - i * stackSpacing;
      int leftOffset = (getWidth() - child.getMeasuredWidth()) / 2;
      int top = getPaddingTop() + topOffset;
      int bottom = getPaddingTop() + child.getMeasuredHeight();
      int left = leftOffset;
      int right = leftOffset + child.getMeasuredWidth();
      child.layout(left, getPaddingTop(), right, bottom);
      // The child index becomes elevation, so later children draw above earlier ones on API 21 and
      // up.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        child.setTranslationZ(i);
      }
      // Every child is tagged in addNextView, so the unboxing here finds a value.
      boolean newView = (Boolean) child.getTag(R.id.new_view);
      // With scale 0.95 and 2 children, the back card scales to 0.9025 and the front card to 0.95.
      float z = (float) Math.pow(scaleFactor, getChildCount() - i);
      // The front card is reattached on every layout, which resets its rest position to left and
      // top.
      if (i == getChildCount() - 1) {
        touchHandler.detach();
        frontView = child;
        touchHandler.attach(child, left, top);
      }
      if (i == 0) {
        firstView = getChildAt(i);
        touchHandler.setAnchorView(firstView, left, top);
      }
      if (!firstLayout) {
        // New cards start invisible at their slot and fade in, while existing cards animate into
        // their new slots.
        if (newView) {
          child.setTag(R.id.new_view, false);
          child.setAlpha(0);
          child.setY(top);
          child.setScaleX(z);
          child.setScaleY(z);
        }
        child.animate()
            .y(top)
            .scaleX(z)
            .scaleY(z)
            .alpha(1.0f)
            .setDuration(animationDuration);
      } else {
        child.setTag(R.id.new_view, false);
        child.setY(top);
        child.setScaleX(z);
        child.setScaleY(z);
      }
    }
  }

  public void notifyDragStarted() {
    if (listener != null) {
      listener.onDragStarted();
    }
  }

  public void notifyDragEnded() {
    if (listener != null) {
      listener.onDragEnded();
    }
  }

  public void notifySwipeRejected() {
    if (listener != null) {
      listener.onSwipeRejected(getCurrentPosition());
    }
  }

  public void notifySwipedLeft(View swiped) {
    // A stale card from a replaced stack is ignored. The position is read before removal, so it
    // still counts the thrown card.
    if (swiped != frontView) {
      return; // a refreshed list replaced the stack while it went
    }
    if (listener != null) {
      listener.onSwipedLeft(getCurrentPosition());
    }
    removeFrontView();
  }

  public void notifySwipedRight(View swiped) {
    if (swiped != frontView) {
      return; // a refreshed list replaced the stack while it went
    }
    if (listener != null) {
      listener.onSwipedRight(getCurrentPosition());
    }
    removeFrontView();
  }

  /**
   * With currentIndex 3 and 2 children on screen, the front card is at position 1.
   */
  public int getCurrentPosition() {
    return currentIndex - getChildCount();
  }

  public void startAutoAdvance() {
    if (touchHandler != null) {
      touchHandler.restartAutoSwipe();
    }
  }

  public void stopAutoAdvance() {
    if (touchHandler != null) {
      touchHandler.cancelAutoSwipe();
    }
  }

  /**
   * Moves the observer from the old adapter to the new one; the new adapter must not be null.
   */
  public void setAdapter(Adapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(dataObserver);
    }
    this.adapter = adapter;
    adapter.registerDataSetObserver(dataObserver);
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    if (state instanceof Bundle) {
      Bundle bundle = (Bundle) state;
      currentIndex = bundle.getInt("currentIndex");
      state = bundle.getParcelable("superState");
    }
    super.onRestoreInstanceState(state);
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    Bundle bundle = new Bundle();
    bundle.putParcelable("superState", superState);
    // Saves the front card's position rather than currentIndex, so after a restore the stack
    // refills starting from that card.
    bundle.putInt("currentIndex", currentIndex - getChildCount());
    return bundle;
  }

  public void setCurrentIndex(int i) {
    // Sets the next item to pull from the adapter; children already on screen are left as they
    // are.
    currentIndex = i;
  }

  public void setListener(SwipeListener listener) {
    this.listener = listener;
  }

  public interface SwipeListener {
    /**
     * Called when drag event is started
     */
    void onDragStarted();

    /**
     * Called when drag event is completed
     */
    void onDragEnded();

    /**
     * Called when the card is swiped to the left
     *
     * @param position the position in the data set of the swiped card
     */
    void onSwipedLeft(int position);

    /**
     * Called when the card is swiped to the right
     *
     * @param position the position in the data set of the swiped card
     */
    void onSwipedRight(int position);

    /**
     * Called when the card is released without having been dragged, or touched while it is
     * the only one
     *
     * @param position the position in the data set of the card
     */
    void onSwipeRejected(int position);

    /**
     * Called when the last card is swiped
     */
    void onStackEmpty();
  }
}
