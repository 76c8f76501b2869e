/*
 * Holds ribbon state shared across the process: list position and size, a change status, a message
 * and the campaign referral tag. It also holds the flag that records whether the ribbon tutorial
 * has been shown. The single instance is created lazily on first getInstance, without
 * synchronization.
 */
package it.renriza.vodafonelean.ribbon;

public class SingletonRibbonUtility {

  private static SingletonRibbonUtility instance = null;
  private int position = 0;
  private int size = 0;
  private boolean changed = false;
  /**
   * Set to true by the ribbon adapter once its tutorial is shown. After that, drawing the first
   * card asks for the next one directly.
   */
  private boolean dismissed = false;
  private RibbonListStatusEnum status = RibbonListStatusEnum.EQUALS;
  String message = "";
  /** Referral tag of the campaign that opened the app (the "icmp" query parameter); empty when none. */
  public String icmp_referral_tagging = "";

  public static SingletonRibbonUtility getInstance() {
    if (instance == null) {
      instance = new SingletonRibbonUtility();
    }
    return instance;
  }

  public int getSize() {
    return size;
  }

  public int getPosition() {
    return position;
  }

  public String getIcmp() {
    return icmp_referral_tagging;
  }

  public String getMessage() {
    return message;
  }

  public RibbonListStatusEnum getStatus() {
    return status;
  }

  public boolean isChanged() {
    return changed;
  }

  public boolean isDismissed() {
    return dismissed;
  }

  /**
   * Clears only changed and dismissed; position, size, status, message and referral tag keep their
   * values.
   */
  public void reset() {
    changed = false;
    dismissed =  false;
  }

  public void setChanged(boolean changed) {
    this.changed = changed;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setDismissed(boolean dismissed) {
    this.dismissed = dismissed;
  }

  public void setStatus(RibbonListStatusEnum status) {
    this.status = status;
  }

  public enum RibbonListStatusEnum {
    CHANGE,
    EQUALS
  }
}
