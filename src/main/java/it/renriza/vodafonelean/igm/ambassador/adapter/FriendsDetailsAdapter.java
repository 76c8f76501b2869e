/*
 * Shows a list of referred friends in a RecyclerView, one row per entry, and fills only each
 * friend's name. Every row comes from one layout, and ButterKnife binds the holder fields in the
 * holder constructor. onBindViewHolder then reads the entry at the holder's current adapter
 * position.
 */
package it.renriza.vodafonelean.igm.ambassador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.source.mgm.response.GetMgmCounterResponseDTO;

import java.util.List;

public class FriendsDetailsAdapter extends RecyclerView.Adapter<FriendsDetailsAdapter.FriendsDetailViewHolder>
{
  /**
   * May be null, in which case getItemCount reports zero rows and no bind happens.
   */
  private List<GetMgmCounterResponseDTO.Friend> friends;

  public FriendsDetailsAdapter(Context context, List<GetMgmCounterResponseDTO.Friend> friends)
  {
    this.friends = friends;
  }

  @Override
  public int getItemCount()
  {
    return friends != null ? friends.size() : 0;
  }

  @Override
  public void onBindViewHolder(FriendsDetailViewHolder friendsDetailViewHolder, int i)
  {
    // The entry is picked by the holder's adapter position, not by the passed index i.
    GetMgmCounterResponseDTO.Friend model = friends.get(friendsDetailViewHolder.getAdapterPosition());

    // title
    friendsDetailViewHolder.title.setText("");
    if (friendsDetailViewHolder.title != null)
    {
      // A null entry, a null name or an empty name all show "-". For example, a name of ""
      // displays "-".
      if (model != null && model.getFriendName() != null && !model.getFriendName()
              .isEmpty())
      {
        friendsDetailViewHolder.title.setText(model.getFriendName());
      }
      else
      {
        friendsDetailViewHolder.title.setText("-");
      }
    }
  }

  @Override
  public FriendsDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
  {
    View view = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.ambassador_item_friends_details, viewGroup, false);

    return new FriendsDetailViewHolder(view);
  }

  /**
   * Declared as a non-static inner class, so each holder keeps a reference to its adapter.
   */
  public class FriendsDetailViewHolder extends RecyclerView.ViewHolder
  {
    @BindView(R.id.friend_details_text)
    TextView title;
    @BindView(R.id.friend_details_value)
    TextView value;

    public FriendsDetailViewHolder(View view)
    {
      super(view);
      // Fills title and value through the generated binding. This adapter sets text only on title.
      ButterKnife.bind(this, view);
    }
  }
}
