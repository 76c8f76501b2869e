/*
 * Draws store markers on a Google Map with clustering. A single store gets a fixed drawable at its
 * own position. A group of stores gets a bitmap with the group's size printed over the cluster
 * background. The constructor sets up one IconGenerator with a bold, centered TextView, and every
 * cluster icon is made with it.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.sim_activation.StoreClusterItem;

public class StoreClusterRenderer extends DefaultClusterRenderer<StoreClusterItem>
{
  public StoreClusterRenderer(Context context, GoogleMap map,
      ClusterManager<StoreClusterItem> clusterManager)
  {
    super(context, map, clusterManager);
    // One generator is built here and reused for every cluster icon.
    iconGenerator = new IconGenerator(context);
    configureIcon(iconGenerator, context.getDrawable(R.drawable.map_cluster_ic), context);
  }

  private IconGenerator iconGenerator;

  private void configureIcon(final IconGenerator iconGenerator, final Drawable background,
      Context context) {
    TextView textView = new TextView(context);
    textView.setTextColor(context.getResources().getColor(R.color.black));
    textView.setTypeface(ResourcesCompat.getFont(context, R.font.gothamrnd_bold));
    // The second call adds the bold style on top of the font loaded from resources.
    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    // IconGenerator looks up its text view by amu_text, so this id lets makeIcon write the count
    // into this TextView.
    textView.setId(R.id.amu_text);
    textView.setGravity(Gravity.CENTER);
    // The text view takes the background's intrinsic size, so the count is centered over the whole
    // background image.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            background.getIntrinsicWidth(),
            background.getIntrinsicHeight());
    textView.setLayoutParams(params);
    iconGenerator.setContentView(textView);
    iconGenerator.setBackground(background);
  }

  @Override
  protected void onBeforeClusterItemRendered(StoreClusterItem item, MarkerOptions markerOptions)
  {
    super.onBeforeClusterItemRendered(item, markerOptions);
    // Every single store gets the same drawable, placed at the item's own position.
    markerOptions
          .icon(BitmapDescriptorFactory.fromResource(R.drawable.store_locator_no_clicked))
          .position(item.getPosition());


  }

  @Override protected int getColor(final int clusterSize) {
    // Passes the size through to the default color unchanged.
    return super.getColor(clusterSize);
  }

  @Override
  protected void onBeforeClusterRendered(Cluster<StoreClusterItem> cluster, MarkerOptions markerOptions) {
    // The cluster marker shows how many items it groups.
    final Bitmap icon = iconGenerator.makeIcon(String.valueOf(cluster.getSize()));
    // The generated bitmap replaces the default cluster icon.
    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
  }
}
