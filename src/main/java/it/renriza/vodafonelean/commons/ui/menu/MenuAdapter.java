/*
 * Drives a RecyclerView side menu whose rows are SimpleMenuItem objects and keeps a single
 * selection among them. Each concrete item class gets its own view type, and the first item of
 * that class builds the view holders for it. Holders keep a reference back to this adapter, so a
 * tap goes through selectItemAt. That method clears the old selection, marks the new row,
 * refreshes both rows and reports the item's enum to the listener. setSelectedItem does the same
 * from code without calling the listener, and a shared flag can switch tap handling off.
 */
package it.renriza.vodafonelean.commons.ui.menu;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import it.renriza.vodafonelean.base.SideMenuItemEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private List<SimpleMenuItem> items;
    private OnMenuItemSelectedListener listener;
    private Map<Class<? extends MenuItem>, Integer> viewTypes;
    private SparseArray<MenuItem> itemsByViewType;
    /**
     * Holders check this before acting on a tap; it starts true and only setItemsEnabled changes
     * it.
     */
    private boolean itemClickEnabled = true;

    public MenuAdapter(List<SimpleMenuItem> items) {
        this.items=items;
        viewTypes = new HashMap<>();
        itemsByViewType = new SparseArray<>();
        registerViewTypes();
    }

    /**
     * Numbers classes by first appearance: items of classes A, B, A give A type 0 and B type 1,
     * and the first A and the first B become the prototypes that onCreateViewHolder asks for
     * holders.
     */
    private void registerViewTypes() {
        for (MenuItem i : items) {
            if (!viewTypes.containsKey(i.getClass())) {
                int newType = viewTypes.size();
                viewTypes.put(i.getClass(), newType);
                itemsByViewType.put(newType, i);
            }
        }
    }

    public boolean isItemClickEnabled() {
        return itemClickEnabled;
    }

    public void setSelectedItem(SideMenuItemEnum itemEnum) {
        // indexOfItem returns 0 when no item carries this enum, so an unknown enum targets the
        // first row.
        int toSelect = indexOfItem(itemEnum);
        MenuItem mi = items.get(toSelect);
        if (!mi.isSelectable()) return;

        for (int i = 0; i < items.size(); i++) {
            MenuItem current = items.get(i);
            if (current.isSelected()) {
                current.setSelected(false);
                notifyItemChanged(i);
                // Stops at the first selected row, so only one earlier selection is cleared.
                break;
            }
        }
        mi.setSelected(true);
        notifyItemChanged(toSelect);
    }

    public void setItemsEnabled(boolean val) {
        itemClickEnabled = val;
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
    }

    public void selectItemAt(int position) {

        SimpleMenuItem mi = items.get(position);
        if (!mi.isSelectable()) return;

        for (int i = 0; i < items.size(); i++) {
            MenuItem current = items.get(i);
            if (current.isSelected()) {
                current.setSelected(false);
                notifyItemChanged(i);
                break;
            }
        }
        mi.setSelected(true);
        notifyItemChanged(position);

        if (listener != null) {
            listener.onMenuItemSelected(mi.getItemEnum());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes.get(items.get(position).getClass());
    }

    @Override
    public MenuAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MenuViewHolder rv = itemsByViewType.get(viewType).createViewHolder(parent);
        // This back-reference is how the holder's tap handlers reach isItemClickEnabled and
        // selectItemAt.
        rv.adapter = this;
        return rv;
    }

    @Override
    public void onBindViewHolder(MenuAdapter.MenuViewHolder holder, int position) {
        // Reads the holder's current adapter position instead of the position argument; the cast
        // holds because every item is a SimpleMenuItem, whose createViewHolder returns a
        // SimpleMenuItemViewHolder.
        SimpleMenuItem mi = items.get(holder.getAdapterPosition());
        mi.bindViewHolder((SimpleMenuItem.SimpleMenuItemViewHolder) holder);
    }

    private int indexOfItem(SideMenuItemEnum itemEnum) {
        for (SimpleMenuItem item:items){
            if (item.itemEnum == itemEnum){
                return items.indexOf(item);
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(SideMenuItemEnum itemEnum);
    }

    abstract static class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MenuAdapter adapter;

        public MenuAdapter getAdapter() {
            return adapter;
        }

        public MenuViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
            if (adapter.isItemClickEnabled())adapter.selectItemAt(getAdapterPosition());
        }
    }
}
