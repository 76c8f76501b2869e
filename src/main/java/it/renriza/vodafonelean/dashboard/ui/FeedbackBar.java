/*
 * A five-star rating row. It inflates feedback_bar_layout into itself and binds the star images.
 * On each star tap it fills that star and every star before it, empties the rest, records the
 * rating and reports it to the listener. rating starts at 0, meaning no star has been chosen, and
 * getRating returns the last tapped value. A listener must be set through setOnStarClickListener
 * before the first tap, because onClick calls it without a null check.
 */
package it.renriza.vodafonelean.dashboard.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.homobile.ho.R;

/**
 * Grouped stars to select the NPS rating
 */
public class FeedbackBar extends ConstraintLayout {
    /**
     * Bound by FeedbackBar_ViewBinding, which also routes each star's clicks to onClick.
     */
    @BindView(R.id.star_nps1)
    ImageView starNps1;
    @BindView(R.id.star_nps2)
    ImageView starNps2;
    @BindView(R.id.star_nps3)
    ImageView starNps3;
    @BindView(R.id.star_nps4)
    ImageView starNps4;
    @BindView(R.id.star_nps5)
    ImageView starNps5;

    /**
     * Holds a single listener, replaced by each call to setOnStarClickListener.
     */
    private StarClickListener listener;

    /**
     * Stays 0 until a star is tapped, then holds a value from 1 to 5.
     */
    private int rating = 0;

    /**
     * This is the constructor used when the bar is inflated from XML.
     */
    public FeedbackBar(Context context, AttributeSet args) {
        super(context, args);
        initView(context, args, -1);
    }

    private void initView(Context contex, AttributeSet attrs, int defaultStyle) {
        LayoutInflater layoutInflater = LayoutInflater.from(contex);
        // With attachToRoot set to true, inflate adds the children to this view and returns this
        // view, so ButterKnife binds the star fields on the FeedbackBar itself.
        ButterKnife.bind(layoutInflater.inflate(R.layout.feedback_bar_layout, this, true));
    }

    public int getRating() {
        return rating;
    }

    /**
     * All five stars share this handler, and the clicked view's id picks the case.
     */
    @OnClick({R.id.star_nps1, R.id.star_nps2, R.id.star_nps3, R.id.star_nps4, R.id.star_nps5})
    public void onClick(View v) {
        switch (v.getId()) {
            // Each case repaints all five stars, so picking a lower rating after a higher one
            // empties the stars above it.
            case R.id.star_nps1:
                starNps1.setBackground(getResources().getDrawable(R.drawable.star_nps_full));
                starNps2.setBackground(getResources().getDrawable(R.drawable.star_nps));
                starNps3.setBackground(getResources().getDrawable(R.drawable.star_nps));
                starNps4.setBackground(getResources().getDrawable(R.drawable.star_nps));
                starNps5.setBackground(getResources().getDrawable(R.drawable.star_nps));
                // rating is set before the callback, so a listener that reads getRating sees the
                // new value.
                rating = 1;
                listener.onStarSelected(1);
                break;
            case R.id.star_nps2:
                starNps1.setBackground(getResources().getDrawable(R.drawable.star_nps_full));
                starNps2.setBackground(getResources().getDrawable(R.drawable.star_nps_full));
                starNps3.setBackground(getResources().getDrawable(R.drawable.star_nps));
                starNps4.setBackground(getResources().getDrawable(R.drawable.star_nps));
                starNps5.setBackground(getResources().getDrawable(R.drawable.star_nps));
                rating = 2;
                listener.onStarSelected(2);
                break;
            // Example: tapping star 3 fills stars 1 to 3 with star_nps_full, resets stars 4 and 5
            // to star_nps, and sets rating to 3.
            case R.id.star_nps3:
                starNps1.setBackground(getResources().getDrawable(R.drawable.star_nps_full));
                starNps2.setBackground(getResources().getDrawable(R.drawable.star_nps_full));
                starNps3.setBackground(getResources().getDrawable(R.drawable.star_nps_full));
                starNps4.setBackground(getResources().getDrawable(R.drawable.star_nps));
                starNps5.setBackground(getResources().getDrawable(R.drawable.star_nps));
                rating = 3;
                listener.onStarSelected(3);
                break;
            case R.id.star_nps4:
                starNps1.setBackground(getResources().getDrawable(R.drawable.star_nps_full));
                starNps2.setBackground(getResources().getDrawable(R.drawable.star_nps_full));
                starNps3.setBackground(getResources().getDrawable(R.drawable.star_nps_full));
                starNps4.setBackground(getResources().getDrawable(R.drawable.star_nps_full));
                starNps5.setBackground(getResources().getDrawable(R.drawable.star_nps));
                rating = 4;
                listener.onStarSelected(4);
                break;
            case R.id.star_nps5:
                starNps1.setBackground(getResources().getDrawable(R.drawable.star_nps_full));
                starNps2.setBackground(getResources().getDrawable(R.drawable.star_nps_full));
                starNps3.setBackground(getResources().getDrawable(R.drawable.star_nps_full));
                starNps4.setBackground(getResources().getDrawable(R.drawable.star_nps_full));
                starNps5.setBackground(getResources().getDrawable(R.drawable.star_nps_full));
                rating = 5;
                listener.onStarSelected(5);
                break;
        }
    }

    /**
     * Replaces any previous listener, since only one is kept.
     */
    public void setOnStarClickListener(StarClickListener yesNoBarListener){
        this.listener = yesNoBarListener;
    }

    public interface StarClickListener {
        void onStarSelected(int starValue);
    }
}
