/*
 * Base for menu rows: each subclass builds its own holder type and carries a selected flag, and
 * rows are selectable unless a subclass overrides isSelectable.
 */
package it.renriza.vodafonelean.commons.ui.menu;

import android.view.ViewGroup;

public abstract class MenuItem<T extends MenuAdapter.MenuViewHolder> {

    protected boolean selected;

    public abstract T createViewHolder(ViewGroup parent);

    public boolean isSelected() {
        return selected;
    }

    public MenuItem setSelected(boolean val) {
        selected = val;
        return this;
    }

    public boolean isSelectable() {
        return true;
    }
}
