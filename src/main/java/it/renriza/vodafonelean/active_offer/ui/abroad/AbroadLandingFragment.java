/*
 * Shows two choice cards and a gradient-styled offshore link, and passes each tap to the host
 * activity through AbroadLandingListener. onAttach takes the host as the listener and fails if it
 * does not implement the interface, and onDetach drops it again, so the click handlers depend on
 * the fragment being attached. inflateAndBind fills the view fields in onCreateView, and initViews
 * then wires the card clicks and paints the gradient. A tap on the offshore link reaches
 * onOffshoreClick through the binding class.
 */
package it.renriza.vodafonelean.active_offer.ui.abroad;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.util.ViewStyleUtils;

public class AbroadLandingFragment extends BaseFragment implements CountProvider {
    @BindView(R.id.from_here_card_layout)
    ViewGroup fromHereLayout;
    @BindView(R.id.from_abroad_card_layout)
    ViewGroup fromAbroadLayout;

    @BindView(R.id.offshore_textview)
    TextView offshoreTextView;

    private AbroadLandingListener listener;

    public AbroadLandingFragment() {
    }

    /**
     * The "from here" card selects offshore mode true and the "from abroad" card selects false.
     */
    private void onFromHereClick(View v) {
        listener.setOffshoreMode(true);
    }

    private void onFromAbroadClick(View v) {
        listener.setOffshoreMode(false);
    }

    public static AbroadLandingFragment newInstance() {
        AbroadLandingFragment fragment = new AbroadLandingFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Paints the text with a two-colour linear gradient from (0, 0) to (450, text size). CLAMP
     * repeats the end colours past those points, so text wider than 450 px keeps the last colour.
     * The shader is set on the view's own Paint and stays there until it is replaced.
     */
    private void applyGradient(TextView tv) {
        int colors[] = {
                ViewStyleUtils.parseHexColor("#65177c"),
                ViewStyleUtils.parseHexColor("#1f59a8")
        };

        Shader shader = new LinearGradient(0f, 0f, 450f, tv.getPaint().getTextSize(), colors, null, Shader.TileMode.CLAMP);
        tv.getPaint().setShader(shader);
    }

    @Override
    protected void initViews() {
        // These card listeners are plain click listeners set here, not the debounced ones the
        // binding class attaches.
        fromHereLayout.setOnClickListener(v -> AbroadLandingFragment.this.onFromHereClick(v));
        fromAbroadLayout.setOnClickListener(v -> AbroadLandingFragment.this.onFromAbroadClick(v));
        applyGradient(offshoreTextView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement AbroadLandingListener, otherwise attaching throws.
        if (context instanceof AbroadLandingListener) {
            listener = (AbroadLandingListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement AbroadFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackAdformPage("Estero");

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_abroad_landing);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on listener holds nothing; it refers to the host only between onAttach and
        // onDetach.
        listener = null;
    }

    public interface AbroadLandingListener {
        void setOffshoreMode(boolean offshoreMode);

        void openOffshoreDetails();
    }

    @OnClick(R.id.offshore_textview)
    public void onOffshoreClick() {
        listener.openOffshoreDetails();
    }

    @Override
    public int getTitleRes() {
        return R.string.abroad;
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:AreaRiservata:DettaglioOfferta:estero";
    }
}
