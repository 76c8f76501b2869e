/*
 * Lists referred friends with a name, a bonus amount and a currency, using one of two row layouts.
 * getItemViewType picks type 0 for a friend with an MNP value when the virtual-operator flag is
 * set, and 1 otherwise. onCreateViewHolder inflates the layout for that type, and onBindViewHolder
 * fills the text and either applies or removes a gradient. The list and the flag are fixed at
 * construction.
 */
package it.renriza.vodafonelean.igm.mgm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.account.MgmCounter;
import it.renriza.vodafonelean.util.ViewStyleUtils;

import java.util.List;

public class FriendsDetailsAdapter extends RecyclerView.Adapter<FriendsDetailsAdapter.FriendsDetailViewHolder>
{
  private List<MgmCounter.MgmFriend> friends;
  /**
   * Set once by the constructor. Together with hasMnpValue it decides both the layout type and
   * whether the subtext is shown.
   */
  private boolean virtualOperator = false;

  public FriendsDetailsAdapter(Context context, List<MgmCounter.MgmFriend> friends,
                               boolean virtualOperator)
  {
    this.friends = friends;
    this.virtualOperator = virtualOperator;
  }

  @Override
  public int getItemCount()
  {
    return friends != null ? friends.size() : 0;
  }

  @Override
  public int getItemViewType(int position)
  {
    MgmCounter.MgmFriend model = friends.get(position);

    // Type 0 only when both conditions hold. For example, a friend with an MNP value and the flag
    // false gets type 1 and the standard layout.
    return (model.hasMnpValue() && virtualOperator) ? 0 : 1;
  }

  @Override
  public void onBindViewHolder(FriendsDetailViewHolder friendsDetailViewHolder, int i)
  {
    MgmCounter.MgmFriend model = friends.get(friendsDetailViewHolder.getAdapterPosition());

    // title
    friendsDetailViewHolder.title.setText("");
    if (friendsDetailViewHolder.title != null)
    {
      if (model != null && model.getFriendName() != null && !model.getFriendName()
              .isEmpty())
      {
        friendsDetailViewHolder.title.setText(model.getFriendName());
      } else
      {
        friendsDetailViewHolder.title.setText("-");
      }
    }

    // Value and currency are made visible and filled whenever the entry exists, and a null total
    // bonus shows "-".
    if (model != null && friendsDetailViewHolder.value != null && friendsDetailViewHolder.currency != null)
    {
      friendsDetailViewHolder.value.setVisibility(View.VISIBLE);
      friendsDetailViewHolder.currency.setVisibility(View.VISIBLE);

      friendsDetailViewHolder.value.setText(model.getTotalBonus() != null ? model
              .getTotalBonus().toString() : "-");

      // Friends with an MNP value get the pink gradient on value and currency. Other friends have
      // any shader cleared, because a recycled type-1 holder may still carry the gradient from an
      // earlier friend.
      if (model.hasMnpValue())
      {
        // The subtext is looked up at bind time because the holder does not bind it. If the
        // inflated layout has no such id, this step is skipped.
        if (friendsDetailViewHolder.itemView.findViewById(R.id.friend_details_subtext) != null)
        {
          TextView subText = (TextView) friendsDetailViewHolder.itemView.findViewById(R.id.friend_details_subtext);

          // When the flag is off, the subtext is hidden even though the friend has an MNP value.
          if (virtualOperator && subText != null)
          {
            subText.setText(R.string.iliad_virtual_operator);
            ViewStyleUtils.applyStrongPinkGradient(subText);
            subText.setVisibility(View.VISIBLE);
          } else
          {
            subText.setVisibility(View.GONE);
          }

        }

        ViewStyleUtils.applyStrongPinkGradient(friendsDetailViewHolder.value);
        ViewStyleUtils.applyStrongPinkGradient(friendsDetailViewHolder.currency);
      } else
      {
        // Clearing the shader returns the text to its plain colour. The invalidate calls force a
        // redraw, because changing the paint alone does not.
        friendsDetailViewHolder.value.getPaint().setShader(null);
        friendsDetailViewHolder.currency.getPaint().setShader(null);
        friendsDetailViewHolder.value.invalidate();
        friendsDetailViewHolder.currency.invalidate();
      }
    }
  }

  @Override
  public FriendsDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int type)
  {
    // These values match getItemViewType: 0 inflates the virtual-operator layout, and any other
    // value inflates the standard one.
    if (type == 0)
    {
      View view = LayoutInflater.from(viewGroup.getContext())
              .inflate(R.layout.mgm_item_friends_details_virtual_operator, viewGroup, false);

      return new FriendsDetailViewHolder(view);
    } else
    {
      View view = LayoutInflater.from(viewGroup.getContext())
              .inflate(R.layout.mgm_item_friends_details, viewGroup, false);

      return new FriendsDetailViewHolder(view);
    }
  }

  public class FriendsDetailViewHolder extends RecyclerView.ViewHolder
  {
    @BindView(R.id.friend_details_text)
    TextView title;
    @BindView(R.id.friend_details_value)
    TextView value;
    @BindView(R.id.friend_details_value_currency)
    TextView currency;

    public FriendsDetailViewHolder(View view)
    {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
