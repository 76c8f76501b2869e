/*
 * Bundles a campaign, a counter and a config so they can travel together as one Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order: details, then config,
 * then counter.
 */
package it.renriza.vodafonelean.igm.mgm.model;

import android.os.Parcel;
import android.os.Parcelable;

import it.renriza.vodafonelean.data.account.MgmCampaign;
import it.renriza.vodafonelean.data.account.MgmConfig;
import it.renriza.vodafonelean.data.account.MgmCounter;

public class MgmCampaignData implements Parcelable
{
  /**
   * The field named details holds an MgmConfig and config holds an MgmCampaign, and the getters
   * keep these pairings.
   */
  private MgmConfig details;
  private MgmCampaign config;
  private MgmCounter counter;

  public MgmCampaignData(MgmCampaign config, MgmCounter counter, MgmConfig details)
  {
    this.config = config;
    this.counter = counter;
    this.details = details;
  }

  protected MgmCampaignData(Parcel in)
  {
    // The read order must match writeToParcel, or the three objects would be restored into the
    // wrong fields.
    details = in.readParcelable(MgmConfig.class.getClassLoader());
    config = in.readParcelable(MgmCampaign.class.getClassLoader());
    counter = in.readParcelable(MgmCounter.class.getClassLoader());
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // writeParcelable records each object's class and accepts null, so the constructor above can
    // restore it with the matching class loader.
    dest.writeParcelable(details, flags);
    dest.writeParcelable(config, flags);
    dest.writeParcelable(counter, flags);
  }

  @SuppressWarnings("unused")
  public static final Creator<MgmCampaignData> CREATOR = new Creator<MgmCampaignData>()
  {
    @Override
    public MgmCampaignData createFromParcel(Parcel in)
    {
      return new MgmCampaignData(in);
    }

    @Override
    public MgmCampaignData[] newArray(int size)
    {
      return new MgmCampaignData[size];
    }
  };

  public MgmCampaign getConfig()
  {
    return config;
  }

  public MgmConfig getDetails()
  {
    return details;
  }

  public MgmCounter getCounter()
  {
    return counter;
  }

  /**
   * True only when details, its primary section, and that section's title and description are all
   * non-null. Empty strings still count as valid.
   */
  public boolean hasValidData()
  {
    return this.getDetails() != null && this.getDetails().getPrimary() != null && this
            .getDetails().getPrimary().getTitle() != null && this.getDetails().getPrimary().getDescription() != null;
  }
}
