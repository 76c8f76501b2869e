/*
 * Extends the cover-flow page transformer. After the superclass's own transform, it further fades
 * the circle background, the price text and the unit text by the page's distance from the centre.
 */
package it.renriza.vodafonelean.recharge.ui.recharge_available;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import it.homobile.ho.R;

public class RechargeCoverFlowTransformer extends me.crosswall.lib.coverflow.core.CoverTransformer{

    public RechargeCoverFlowTransformer(float smallScale, float scale, float alpha, float smallAlpha) {
        super(smallScale, scale, alpha, smallAlpha);
    }

    @Override
    public void transformPage(View page, float position) {
        super.transformPage(page, position);

        // Position 0 is the centred page and ±1 is one page away; for example, 0.25 gives alpha
        // 0.75. Outside this range, the views keep the alpha they were last given.
        if (position >= -1 && position <= 1) {
            // The lookups are not null-checked, so every page must contain these three ids.
            FrameLayout gradientCircleBkg = page.findViewById(R.id.gradient_circle_bkg);
            gradientCircleBkg.setAlpha(1 - Math.abs(position));

            TextView eur = page.findViewById(R.id.recharge_value);
            eur.setAlpha(1 - Math.abs(position));

            TextView eurUnit = page.findViewById(R.id.recharge_euro);
            eurUnit.setAlpha(1 - Math.abs(position));
        }
    }
}
