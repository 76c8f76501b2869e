/*
 * Holds a first-attempt flag and a phone number, and makes them Parcelable so they can be passed
 * between Android components. writeToParcel and the Parcel constructor must use the same field
 * order: the flag as one byte, then the string.
 */
package it.renriza.vodafonelean.mgm.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MgmAttemptModel implements Parcelable {
  private boolean firstAttempt = false;
  private String phoneNumber = "";

  public MgmAttemptModel(boolean firstAttempt, String phoneNumber) {
    this.firstAttempt = firstAttempt;
    this.phoneNumber = phoneNumber;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public boolean isFirstAttempt() {
    return firstAttempt;
  }

  public void setFirstAttempt(boolean firstAttempt) {
    this.firstAttempt = firstAttempt;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // true is written as 1 and false as 0, and the reader treats any non-zero byte as true.
    dest.writeByte(this.firstAttempt ? (byte) 1 : (byte) 0);
    dest.writeString(this.phoneNumber);
  }

  /**
   * Reads the fields in exactly the order writeToParcel wrote them; swapping the order would
   * misread both.
   */
  protected MgmAttemptModel(Parcel in) {
    this.firstAttempt = in.readByte() != 0;
    this.phoneNumber = in.readString();
  }

  /**
   * Parcelable requires CREATOR to rebuild objects and typed arrays when reading from a Parcel.
   */
  public static final Parcelable.Creator<MgmAttemptModel> CREATOR =
      new Parcelable.Creator<MgmAttemptModel>() {
        @Override public MgmAttemptModel createFromParcel(Parcel source) {
          return new MgmAttemptModel(source);
        }

        @Override public MgmAttemptModel[] newArray(int size) {
          return new MgmAttemptModel[size];
        }
      };
}
