/*
 * Shows a list of MenuItem sections as cards, binding each item's icon and title into an inflated
 * row. Each holder subscribes to its card's clicks with a one-second throttle. On a click it looks
 * up the item at the holder's current adapter position and passes it to the listener set through
 * setOnSectionSelectedListener, if one is set.
 */
package it.renriza.vodafonelean.support.ui.support_sections;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.homobile.ho.R;
import it.renriza.vodafonelean.menu.model.MenuItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SupportSectionAdapter extends RecyclerView.Adapter<SupportSectionAdapter.SupportSectionViewHolder> {
  /**
   * Held as passed, not copied; a null list is treated as empty by getItemCount.
   */
  private List<MenuItem> items;
  /**
   * Null until setOnSectionSelectedListener is called; clicks before then are ignored.
   */
  private OnSectionSelectedListener listener;

  public SupportSectionAdapter(Context context, List<MenuItem> items) {
    this.items = items;
  }

  /**
   * Setup the main item view
   */
  public class SupportSectionViewHolder extends RecyclerView.ViewHolder {
    // Bind required views
    @BindView(R.id.support_section_icon) ImageView icon;
    @BindView(R.id.support_section_text) TextView title;
    @BindView(R.id.support_card) CardView supportCard;

    public SupportSectionViewHolder(final View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      // Card clicks, throttled to one per second
      RxView.clicks(supportCard)
        .throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe(this::onItemClicked);
    }

    /**
     * Reads the adapter position at click time rather than capturing it at bind time, so the item
     * matches the row's current place in the list.
     */
    private void onItemClicked(Object o) {
      int position = getAdapterPosition();
      MenuItem item = items.get(position);
      if (listener != null) {
        listener.onSectionSelected(item);
      }
    }
  }

  /**
   * @return - number of sections, or 0 when there is no list
   */
  @Override
  public int getItemCount() {
    if (items != null) {
      return items.size();
    } else {
      return 0;
    }
  }

  @Override
  public void onBindViewHolder(final SupportSectionViewHolder holder, int position) {
    // Get the element to bind
    final int index = holder.getAdapterPosition();
    MenuItem itemSelected = items.get(index);
    if (holder.icon != null) {
      holder.icon.setImageDrawable(itemSelected.getIcon());
    }
    if (holder.title != null) {
      holder.title.setText(itemSelected.getTitle());
    }
  }

  @Override public SupportSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
    // passed so the row's layout params are resolved against it.
    View itemView = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.recyclerview_item_support_section, parent, false);
    return new SupportSectionViewHolder(itemView);
  }

  public void setOnSectionSelectedListener(OnSectionSelectedListener listener) {
    this.listener = listener;
  }

  public interface OnSectionSelectedListener {
    void onSectionSelected(MenuItem item);
  }
}
