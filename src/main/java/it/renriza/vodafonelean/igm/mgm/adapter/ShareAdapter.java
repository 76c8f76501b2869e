/*
 * Lists share destinations as rows with a title and an icon. On a tap it builds an invitation
 * message from the campaign data and link, then launches the matching app. Callers add targets and
 * supply the data with setData and the code with setLink. Without data, a tap does nothing. The
 * launching context is captured each time a row view is created.
 */
package it.renriza.vodafonelean.igm.mgm.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.homobile.ho.R;
import it.renriza.vodafonelean.igm.mgm.instagram.InstagramStoryShare;
import it.renriza.vodafonelean.igm.mgm.model.MgmCampaignData;
import it.renriza.vodafonelean.igm.mgm.model.ShareTarget;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder>
{
  /**
   * Taken from the parent in onCreateViewHolder, so it stays null until a row has been created.
   * share uses it to resolve string ids and start activities.
   */
  private Context context;
  private List<ShareTarget> targets;
  private ShareListener listener;
  private MgmCampaignData data;
  /**
   * Starts as an empty string, so startsWith in share works before setLink is ever called.
   */
  private String link;

  public ShareAdapter()
  {
    this.targets = new ArrayList<>();
    this.link = "";
  }

  @Override
  public int getItemCount()
  {
    return targets.size();
  }

  public void addTarget(String title, Drawable icon)
  {
    // With an empty package name, share can match this target to a specific destination only by
    // its title.
    addTargetWithPackage(title, icon, "");
  }

  public void addTargetWithPackage(String title, Drawable icon, String packageName)
  {
    targets.add(new ShareTarget(title, icon, packageName));
    // Every add triggers a full rebind of the list.
    notifyDataSetChanged();
  }

  public void clearTargets()
  {
    targets.clear();
  }

  @Override
  public void onBindViewHolder(ShareViewHolder shareViewHolder, int i)
  {
    ShareTarget model = targets.get(i);

    shareViewHolder.title.setText(model.getTitle());
    shareViewHolder.image.setImageDrawable(model.getIcon());
    // The lambda captures this row's model, so a tap shares through the target that was bound at
    // that moment.
    shareViewHolder.itemView.setOnClickListener(v -> share(model, v));
  }

  @Override
  public ShareViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
  {
    context = viewGroup.getContext();

    View view = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.recyclerview_share_item, viewGroup, false);

    return new ShareViewHolder(view);
  }

  @Override
  public long getItemId(int position)
  {
    // The id is the position itself, so ids shift when targets are added in front or cleared.
    return position;
  }

  @Override
  public int getItemViewType(int position)
  {
    // Each position gets its own view type, so a holder is never recycled into a different
    // position.
    return position;
  }

  class ShareViewHolder extends RecyclerView.ViewHolder
  {
    @BindView(R.id.app_title)
    TextView title;

    @BindView(R.id.app_image)
    ImageView image;

    public ShareViewHolder(View view)
    {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  private void share(ShareTarget model, View v)
  {
    // Unless both data and its secondary detail exist, nothing happens, not even the listener
    // call.
    if (this.data != null)
    {
      if (this.data.getDetails().getSecondary() != null)
      {
        if (listener != null)
        {
          // The listener is told before any intent starts.
          listener.onTargetSelected(model.getTitle());
        }

        // The secondary description is a template: "$VALUE" becomes the inviting-activation value,
        // and "$LINK" becomes the referral address built below.
        String text = data.getDetails().getSecondary().getDescription()
                .replace("$VALUE", data.getConfig().getInvitingActivation().toString());

        // A link starting with "#" goes on the ambassador path with every "#" removed, so "#AB12"
        // appends "AB12". Any other link is appended to the friends path unchanged.
        if (link.startsWith("#"))
        {
          text = text.replace("$LINK", "https://www.referral.example/ambassador/" + link
                  .replace("#", ""));
        } else
        {
          text = text.replace("$LINK", "https://www.referral.example/friends/" + link);
        }

        // Targets are matched in this order: SMS by title; then email by title or package; then
        // story sharing by title or package; then any target with both a title and a package; and
        // last the system chooser. Titles are compared case-insensitively with string resources.
        if (model.getTitle().equalsIgnoreCase(context.getString(R.string.app_id_sms)))
        {
          // The smsto: scheme with an "sms_body" extra opens an SMS composer with the text
          // prefilled.
          Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
          sendIntent.putExtra("sms_body", text);
          context.startActivity(sendIntent);
        } else if (model.getTitle().equalsIgnoreCase(context.getString(R.string.app_id_email)) || model
                .getPackageName().equalsIgnoreCase(context.getString(R.string.app_id_gmail)))
        {
          // The mailto: data restricts the send to email apps, and the subject comes from the
          // secondary title. FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is
          // not an activity.
          Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
          sendIntent.setData(Uri.parse("mailto:"));
          sendIntent.putExtra(Intent.EXTRA_SUBJECT, data.getDetails().getSecondary().getTitle());
          sendIntent.putExtra(Intent.EXTRA_TEXT, text);
          sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(sendIntent);
        } else if (model.getTitle().equalsIgnoreCase("instagram")
                || model.getPackageName().equalsIgnoreCase(context
                        .getString(R.string.app_id_instagram)))
        {
          // Only the link is passed on, and the built text is not used on this path.
          openInstagram(model, this.link);
        } else if (model.getTitle() != null && !model.getTitle()
                .isEmpty() && model.getPackageName() != null && !model.getPackageName().isEmpty())
        {
          String packageName = model.getPackageName();

          // setPackage sends the text straight to that one app without a chooser. startActivity
          // throws ActivityNotFoundException if that app cannot handle the intent.
          Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
          shareIntent.setType("text/plain");
          shareIntent.setPackage(packageName);

          // Add data to the intent, the receiving app will decide what to do with it.
          shareIntent.putExtra(Intent.EXTRA_TEXT, text);

          context.startActivity(shareIntent);
        } else
        {
          Intent sendIntent = new Intent();
          sendIntent.setAction(Intent.ACTION_SEND);
          sendIntent.putExtra(Intent.EXTRA_TEXT, text);
          sendIntent.setType("text/plain");

          // Used when the target lacks a title or package: it shows the system chooser with no
          // title.
          Intent shareIntent = Intent.createChooser(sendIntent, null);
          context.startActivity(shareIntent);
        }
      }
    }
  }

  public void openInstagram(ShareTarget model, String link)
  {
    // Hands the captured context and the raw link to the story-share helper.
    InstagramStoryShare.Companion.shareToInstagramStory(context, link);
  }

  public interface ShareListener
  {
    void onTargetSelected(String target);
  }

  @SuppressWarnings("unused")
  public void setListener(ShareListener listener)
  {
    this.listener = listener;
  }

  public void setData(MgmCampaignData data)
  {
    this.data = data;
  }

  public void setLink(String link)
  {
    this.link = link;
  }
}
