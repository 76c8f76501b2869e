/*
 * Gives every item the same spacing on all sides: the horizontal value on left and right, the
 * vertical value on top and bottom.
 */
package it.renriza.vodafonelean.notification_center.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    int horizontalSpacing;
    int verticalSpacing;

    public SpacingItemDecoration(int spacingHorizontal, int spacingVertical) {
        this.horizontalSpacing = spacingHorizontal;
        this.verticalSpacing = spacingVertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Neighbours each add their own offset, so two stacked items with verticalSpacing 8 sit 16
        // apart.
        outRect.top = verticalSpacing;
        outRect.bottom = verticalSpacing;

        outRect.left=horizontalSpacing;
        outRect.right = horizontalSpacing;

    }
}
