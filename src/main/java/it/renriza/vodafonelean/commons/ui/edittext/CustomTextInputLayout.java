/*
 * Lines up the floating label's collapsed position with the text inside the edit field. At
 * construction it uses reflection to reach three things inside TextInputLayout: the private
 * collapsing text helper, that helper's collapsed-bounds Rect, and its recalculate method. After
 * each layout pass it sets that Rect's left edge to the EditText's left plus its left padding,
 * then calls recalculate. If any reflective lookup fails, all three references are null and the
 * layout pass is left untouched.
 */
package it.renriza.vodafonelean.commons.ui.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CustomTextInputLayout extends TextInputLayout {
    private Object collapsingTextHelper;
    private Rect collapsedBounds;
    private Method recalculateMethod;

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findCollapsingHelper();
    }

    private void updateCollapsedBounds() {
        if (collapsingTextHelper == null)
            return;
        try {
            // Example: an EditText at left 16 with padding 12 gives a collapsed left edge of 28.
            collapsedBounds.left = getEditText().getLeft() + getEditText().getPaddingLeft();
            // The Rect belongs to the helper itself, so changing it is enough; recalculate makes
            // the helper use the new bounds.
            recalculateMethod.invoke(collapsingTextHelper);
        } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void findCollapsingHelper() {
        try {
            Field helperField = TextInputLayout.class.getDeclaredField("collapsingTextHelper");
            helperField.setAccessible(true);
            collapsingTextHelper = helperField.get(this);
            Field collapsedBoundsField = collapsingTextHelper.getClass().getDeclaredField("mCollapsedBounds");
            collapsedBoundsField.setAccessible(true);
            collapsedBounds = (Rect) collapsedBoundsField.get(collapsingTextHelper);
            recalculateMethod = this.collapsingTextHelper.getClass().getDeclaredMethod("recalculate");
        } catch (NoSuchFieldException | IllegalAccessException | NoSuchMethodException e) {
            // Clearing all three together is what lets the single null check in
            // updateCollapsedBounds guard every later use.
            collapsingTextHelper = null;
            collapsedBounds = null;
            recalculateMethod = null;
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The superclass must lay out first so that the EditText's position is final before it is
        // read.
        super.onLayout(changed, left, top, right, bottom);
        updateCollapsedBounds();
    }
}
