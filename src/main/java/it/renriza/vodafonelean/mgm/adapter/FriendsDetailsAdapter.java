/*
 * Shows a list of friend detail entries in a RecyclerView, one row each with a title, a value and
 * a currency label. getItemViewType maps virtual-operator entries to type 0 and all others to 1,
 * and onCreateViewHolder inflates a different layout for each type. onBindViewHolder then fills
 * the texts, using "-" for missing data, and for virtual-operator entries also sets a label
 * subtext and applies a gradient to the value, currency and subtext. Each holder binds its views
 * through ButterKnife in its constructor.
 */
package it.renriza.vodafonelean.mgm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.account.MgmCounterModel;
import it.renriza.vodafonelean.util.GradientUtils;

import java.util.List;

public class FriendsDetailsAdapter extends RecyclerView.Adapter<FriendsDetailsAdapter.FriendsDetailViewHolder> {

  private List<MgmCounterModel.FriendDetail> items;

  /**
   * The context argument is ignored; only the list reference is kept, not a copy.
   */
  public FriendsDetailsAdapter(Context context, List<MgmCounterModel.FriendDetail> items) {
    this.items = items;
  }

  @Override public void onBindViewHolder(FriendsDetailViewHolder holder, int position) {
    // The entry is looked up by the holder's adapter position, not by the position argument.
    final MgmCounterModel.FriendDetail item = items.get(holder.getAdapterPosition());
    holder.title.setText("");

    if (holder.title != null) {
      // A null item, a null title or an empty title all show "-".
      if (item != null && item.getTitle() != null && !item.getTitle().isEmpty()) {
        holder.title.setText(item.getTitle());
      } else {
        holder.title.setText("-");
      }
    }
    // Both views are made visible again on every bind, because a recycled holder may come from an
    // earlier row.
    if (item != null && holder.value != null && holder.currency != null) {
      holder.value.setVisibility(View.VISIBLE);
      holder.currency.setVisibility(View.VISIBLE);

      // A null value shows "-", otherwise its toString() text.
      holder.value.setText(item.getValue() != null ? item.getValue().toString() : "-");

      if (item.isVirtualOperator()) {

        // The subtext is looked up by id at bind time and only filled when the inflated layout
        // contains it.
        if (holder.itemView.findViewById(R.id.friend_details_subtext) != null) {
          TextView subText = holder.itemView.findViewById(R.id.friend_details_subtext);
          subText.setText(R.string.iliad_virtual_operator);
          GradientUtils.applyGradient(subText);
        }

        GradientUtils.applyGradient(holder.value);
        GradientUtils.applyGradient(holder.currency);
      }
    }

  }

  /**
   * A null list gives zero rows.
   */
  @Override public int getItemCount() {
    if (items != null) {
      return items.size();
    } else
      return 0;
  }

  @Override public int getItemViewType(int position) {
    // Example: an entry with isVirtualOperator() true gets type 0, so onCreateViewHolder inflates
    // the virtual-operator layout for it.
    return (!items.get(position).isVirtualOperator()) ? 1 : 0;
  }

  @NonNull @Override
  public FriendsDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Any type other than 0 falls through to the standard layout.
    if (viewType == 0) {
      View rowView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.mgm_item_friends_details_virtual_operator, parent, false);
      return new FriendsDetailViewHolder(rowView);
    }

    View rowView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.mgm_item_friends_details, parent, false);
    return new FriendsDetailViewHolder(rowView);
  }

  public class FriendsDetailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.friend_details_text) TextView title;
    @BindView(R.id.friend_details_value) TextView value;
    @BindView(R.id.friend_details_value_currency) TextView currency;

    public FriendsDetailViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
