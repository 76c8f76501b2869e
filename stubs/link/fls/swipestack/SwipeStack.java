/*
 * Stand-in for SwipeStack (link.fls.swipestack), which no registry serves: shows the adapter's
 * cards stacked, the current one on top; a swipe slides the top card out, reports its position
 * to the listener, brings up the next card and reports an empty stack after the last one.
 */
package link.fls.swipestack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class SwipeStack extends FrameLayout {

    private static final int STACK_SIZE = 3;
    private static final long SWIPE_DURATION = 300L;

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    private Adapter adapter;
    private SwipeStackListener listener;
    private int currentPosition;
    private boolean swiping;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillStack();
        }
    };

    public SwipeStack(Context context) {
        this(context, null);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        currentPosition = 0;
        adapter.registerDataSetObserver(observer);
        fillStack();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    public void swipeTopViewToRight() {
        swipeTop(true);
    }

    public void swipeTopViewToLeft() {
        swipeTop(false);
    }

    /** Rebuilds the visible cards: the current one on top, up to two more below it. */
    private void fillStack() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int last = Math.min(adapter.getCount(), currentPosition + STACK_SIZE) - 1;
        for (int position = last; position >= currentPosition; position--) {
            View card = adapter.getView(position, null, this);
            addView(card);
        }
    }

    private void swipeTop(final boolean toRight) {
        if (swiping || getChildCount() == 0) {
            return;
        }
        swiping = true;
        final View top = getChildAt(getChildCount() - 1);
        float distance = (toRight ? 1 : -1) * Math.max(getWidth(), 1) * 1.5f;
        top.animate().translationX(distance).setDuration(SWIPE_DURATION).withEndAction(() -> {
            swiping = false;
            int swiped = currentPosition++;
            fillStack();
            if (listener != null) {
                if (toRight) {
                    listener.onViewSwipedToRight(swiped);
                } else {
                    listener.onViewSwipedToLeft(swiped);
                }
                if (currentPosition >= adapter.getCount()) {
                    listener.onStackEmpty();
                }
            }
        }).start();
    }
}
