/*
 * Lists apps the user can share an invite with; addShareItem appends rows showing an app title and
 * icon. Tapping a row builds a message from the campaign model's share text by replacing $VALUE
 * with the campaign value and $LINK with an invite link ending in the referral code. It then
 * launches an SMS, email or plain-text send intent aimed at that row's package. The setters can be
 * called at any time, since the click handler reads the fields only when tapped, and a tap does
 * nothing until a campaign model with a share message is set.
 */
package it.renriza.vodafonelean.mgm.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.homobile.ho.R;
import it.renriza.vodafonelean.mgm.models.MgmCampaignDetailAndCounterModel;
import it.renriza.vodafonelean.igm.mgm.model.ShareTarget;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

  /**
   * Rows stay in insertion order, and addShareItem does not check for duplicates.
   */
  private List<ShareTarget> items = new ArrayList<>();
  private Context context;
  private String referralCode = "";
  private ShareAdapter.ShareListener listener;
  private MgmCampaignDetailAndCounterModel campaignModel;

  @Override public void onBindViewHolder(ShareViewHolder holder, int position) {
    final ShareTarget item = items.get(position);
    holder.title.setText(item.getTitle());
    holder.image.setImageDrawable(item.getIcon());

    // The campaign model, referral code and listener are read when the row is tapped, so setter
    // calls made after binding still apply.
    holder.itemView.setOnClickListener(v -> {
      if (campaignModel != null && campaignModel.getMgmConfigurationModel() != null
          && campaignModel.getMgmConfigurationModel().getShareMessage() != null) {

        if (listener != null) {
          // The listener is told before the intent starts.
          listener.onShareStarted();
        }

        // Example: text "Earn $VALUE with $LINK", a campaign value of 5 and referral code ABC give
        // "Earn 5 with " followed by the invite link ending in ABC.
        String message = campaignModel.getMgmConfigurationModel()
            .getShareMessage()
            .getText()
            .replace("$VALUE", campaignModel.getMgmCampainDetailModel().getValue().toString())
            .replace("$LINK", "https://www.operator.example/invite/" + referralCode);

        // Branches are checked in order, SMS first, then email, with case-insensitive matching:
        // the SMS and email checks use the row title, while the Gmail check uses the package name.
        if (item.getTitle().equalsIgnoreCase(context.getString(R.string.app_id_sms))) {
          // An "smsto:" address with no number lets the SMS app ask for the recipient; the text
          // goes in the sms_body extra.
          Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
          sendIntent.putExtra("sms_body", message);
          context.startActivity(sendIntent);
        } else if (item.getTitle().equalsIgnoreCase(context.getString(R.string.app_id_email))
            || item.getPackageName()
            .equalsIgnoreCase(context.getString(R.string.app_id_gmail))) {
          Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
          // A "mailto:" address restricts the chooser to email apps; the subject comes from the
          // share message.
          emailIntent.setData(Uri.parse("mailto:"));
          emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
              campaignModel.getMgmConfigurationModel().getShareMessage().getSubject());
          emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
          emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(emailIntent);
        } else {
          Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
          shareIntent.setType("text/plain");
          // setPackage sends the text straight to the tapped app instead of showing a chooser.
          shareIntent.setPackage(item.getPackageName());
          shareIntent.putExtra(Intent.EXTRA_TEXT, message);
          context.startActivity(shareIntent);
        }
      }
    });
  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * Ids equal positions, which stay stable because items are only ever appended.
   */
  @Override public long getItemId(int position) {
    return position;
  }

  /**
   * Every position is its own view type, so a holder is never reused for a different row.
   */
  @Override public int getItemViewType(int position) {
    return position;
  }

  @NonNull @Override public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // This context is the one the click handlers use for getString and startActivity; it is set
    // here before any row can be bound.
    context = parent.getContext();

    View rowView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.recyclerview_share_item, parent, false);
    return new ShareViewHolder(rowView);
  }

  class ShareViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.app_title) TextView title;
    @BindView(R.id.app_image) ImageView image;

    public ShareViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public void addShareItem(String appName, Drawable icon, String packageName) {

    this.items.add(new ShareTarget(appName, icon, packageName));
    // Every add refreshes the whole list.
    notifyDataSetChanged();
  }

  /**
   * Sets the listener for this adapter
   *
   * @param listener {@link ShareAdapter.ShareListener} to attach to this adapter
   */
  public void setListener(ShareListener listener) {
    this.listener = listener;
  }

  public void setReferralCode(String referralCode) {
    this.referralCode = referralCode;
  }

  public void setCampaignModel(MgmCampaignDetailAndCounterModel campaignModel) {
    this.campaignModel = campaignModel;
  }

  /**
   * Communication between adapter and holding context
   */
  public interface ShareListener {

    void onShareStarted();
  }
}
