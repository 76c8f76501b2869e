/*
 * Bundles a campaign detail model, a counter model and a configuration model into one Parcelable
 * object. ShareAdapter reads the share message from the configuration and the campaign value from
 * the detail model. Any of the three models may be null, and the setters replace them one at a
 * time. isCharityAvailable decides whether the charity data in the configuration is usable.
 */
package it.renriza.vodafonelean.mgm.models;

import android.os.Parcel;
import android.os.Parcelable;

import it.renriza.vodafonelean.data.account.MgmCampaignDetailModel;
import it.renriza.vodafonelean.data.account.MgmConfigurationModel;
import it.renriza.vodafonelean.data.account.MgmCounterModel;

public class MgmCampaignDetailAndCounterModel implements Parcelable {
  private MgmConfigurationModel mgmConfigurationModel;
  private MgmCampaignDetailModel mgmCampainDetailModel;
  private MgmCounterModel mgmCounterModel;

  /**
   * The parameter order here (detail, counter, configuration) differs from the parcel order, so
   * callers must take care not to swap them.
   */
  public MgmCampaignDetailAndCounterModel(MgmCampaignDetailModel mgmCampainDetailModel,
      MgmCounterModel mgmCounterModel, MgmConfigurationModel mgmConfigurationModel) {
    this.mgmCampainDetailModel = mgmCampainDetailModel;
    this.mgmCounterModel = mgmCounterModel;
    this.mgmConfigurationModel = mgmConfigurationModel;
  }

  public MgmCampaignDetailModel getMgmCampainDetailModel() {
    return mgmCampainDetailModel;
  }

  public MgmConfigurationModel getMgmConfigurationModel() {
    return mgmConfigurationModel;
  }

  public MgmCounterModel getMgmCounterModel() {
    return mgmCounterModel;
  }

  /**
   * Returns true only when the configuration, its charity, and both the charity's description and
   * name are non-null; empty strings still count as available.
   */
  public boolean isCharityAvailable() {
    if (getMgmConfigurationModel() != null && getMgmConfigurationModel().getCharity() != null
        && getMgmConfigurationModel().getCharity().getDescription() != null
        && getMgmConfigurationModel().getCharity().getName() != null) {
      return true;
    }
    return false;
  }

  public void setMgmCampainDetailModel(MgmCampaignDetailModel mgmCampainDetailModel) {
    this.mgmCampainDetailModel = mgmCampainDetailModel;
  }

  public void setMgmConfigurationModel(MgmConfigurationModel mgmConfigurationModel) {
    this.mgmConfigurationModel = mgmConfigurationModel;
  }

  public void setMgmCounterModel(MgmCounterModel mgmCounterModel) {
    this.mgmCounterModel = mgmCounterModel;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Writes configuration, detail, then counter; the Parcel constructor must read them in this
    // same order. writeParcelable accepts null, so a missing model comes back as null.
    dest.writeParcelable(this.mgmConfigurationModel, flags);
    dest.writeParcelable(this.mgmCampainDetailModel, flags);
    dest.writeParcelable(this.mgmCounterModel, flags);
  }

  protected MgmCampaignDetailAndCounterModel(Parcel in) {
    // Each read passes its model's own class loader so that model's Creator can be found.
    this.mgmConfigurationModel = in.readParcelable(MgmConfigurationModel.class.getClassLoader());
    this.mgmCampainDetailModel = in.readParcelable(MgmCampaignDetailModel.class.getClassLoader());
    this.mgmCounterModel = in.readParcelable(MgmCounterModel.class.getClassLoader());
  }

  /**
   * CREATOR is what Android uses to rebuild this object, and arrays of it, from a Parcel.
   */
  public static final Parcelable.Creator<MgmCampaignDetailAndCounterModel> CREATOR =
      new Parcelable.Creator<MgmCampaignDetailAndCounterModel>() {
        @Override
        public MgmCampaignDetailAndCounterModel createFromParcel(Parcel source) {
          return new MgmCampaignDetailAndCounterModel(source);
        }

        @Override public MgmCampaignDetailAndCounterModel[] newArray(int size) {
          return new MgmCampaignDetailAndCounterModel[size];
        }
      };
}
