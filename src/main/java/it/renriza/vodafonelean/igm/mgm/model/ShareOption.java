/*
 * Carries an enabled flag and a text as a Parcelable, written and read back in the same order.
 */
package it.renriza.vodafonelean.igm.mgm.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareOption implements Parcelable
{
  private boolean enabled = false;
  private String text = "";

  public ShareOption(boolean enabled, String text)
  {
    this.enabled = enabled;
    this.text = text;
  }

  protected ShareOption(Parcel in)
  {
    // The flag travels as one byte, written as 1 or 0, and any non-zero byte reads back as true.
    enabled = in.readByte() != 0;
    text = in.readString();
  }

  public String getText()
  {
    return text;
  }

  public boolean getEnabled()
  {
    return enabled;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeByte((byte) (enabled ? 1 : 0));
    // writeString and readString carry a null text through unchanged.
    dest.writeString(text);
  }

  @SuppressWarnings("unused")
  public static final Creator<ShareOption> CREATOR = new Creator<ShareOption>()
  {
    @Override
    public ShareOption createFromParcel(Parcel in)
    {
      return new ShareOption(in);
    }

    @Override
    public ShareOption[] newArray(int size)
    {
      return new ShareOption[size];
    }
  };
}
