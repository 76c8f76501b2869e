/*
 * Holds one share destination: a display title, an icon and a package name, all set only by the
 * constructor. ShareAdapter stores an empty package for title-only targets.
 */
package it.renriza.vodafonelean.igm.mgm.model;

import android.graphics.drawable.Drawable;

public class ShareTarget
{
  private String title;
  private Drawable icon;
  private String packageName;

  public ShareTarget(String title, Drawable icon, String packageName)
  {
    this.title = title;
    this.icon = icon;
    this.packageName = packageName;
  }

  public Drawable getIcon()
  {
    return icon;
  }

  public String getTitle()
  {
    return title;
  }

  public String getPackageName()
  {
    return packageName;
  }
}
