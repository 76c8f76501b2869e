/*
 * Lets the user pick a telephone operator from a map passed in the fragment arguments and reports
 * each choice to the host activity. onCreate reads the phone number and operator map, and
 * initViews fills the spinner, sets the title and wires the throttled next button. Spinner
 * selections go to onOperatorSelected, the next button sends onOperatorConfirmed, and
 * notifySelectionChanged sends onOperatorChanged. The spinner's open and close events flip an
 * arrow image between 0° and -180°, with arrowDown and animating holding that state between calls.
 * The listener comes from onAttach and is dropped in onDetach.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.ui.MaterialSpinner;
import it.renriza.vodafonelean.commons.ui.MapAdapter;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;
import it.renriza.vodafonelean.mnp_after.ui.MnpTelephoneOperatorFragment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SelectTelephoneOperatorFragment extends BaseFragment
    implements ProgressButtonProvider, MaterialSpinner.SpinnerEventsListener {

  private TelephoneOperatorListener listener;
  private String phoneNumber;
  /**
   * Operator models keyed by String, read from ARG_OPERATORS in onCreate; a HashMap gives no fixed
   * iteration order.
   */
  private HashMap<String, OloOperatorModel> operators;

  // Views
  @BindView(R.id.telephone_operator)
  MaterialSpinner operatorSpinner;
  @BindView(R.id.next_btn)
  CircularProgressButton nextButton;
  @BindView(R.id.spinner_arrow)
  ImageView spinner_arrow;
  @BindView(R.id.select_operator_title)
  protected TextView selectOperatorTitle;

  /**
   * Set by animatorListener while the arrow rotates. expandSpinner and collapseSpinner cancel
   * the running rotation first while it is true.
   */
  private boolean animating = false;
  /**
   * True while the arrow points down at 0°; toggleSpinner reads it to choose between expanding and
   * collapsing.
   */
  private boolean arrowDown = true;
  private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
    @Override
    public void onAnimationStart(final Animator animation) {
      animating = true;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
      animating = false;

    }

    @Override
    public void onAnimationCancel(final Animator animation) {
      //nop
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
      //nop
    }
  };

  public interface TelephoneOperatorListener {

    void onOperatorSelected(OloOperatorModel operator);
    void onOperatorConfirmed(OloOperatorModel operator);
    void onOperatorChanged(OloOperatorModel operator);
  }

  public SelectTelephoneOperatorFragment() {
  }


  @Override
  public CircularProgressButton getProgressButton() {
    return nextButton;
  }

  @Override
  public void onSpinnerOpened(AppCompatSpinner spinner) {
    toggleSpinner();
  }

  @Override
  protected void initViews() {
    // The copy keeps whatever order the HashMap iterates in; no sorting happens here. operators
    // must have been set from the arguments, because putAll throws NullPointerException on null.
    LinkedHashMap<String, OloOperatorModel> sortedMap = new LinkedHashMap<>();
    sortedMap.putAll(operators);
    MapAdapter<String, OloOperatorModel> adapter = new MapAdapter<>(getContext(),
        R.layout.spinner_item, sortedMap);
    // The closed spinner uses spinner_item, while the open drop-down rows use the platform's
    // simple drop-down layout.
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    operatorSpinner.setAdapter(adapter);
    operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
          final long id) {
        // A negative position and a null entry both report a null operator, so the host always
        // gets a callback.
        if (position >= 0) {
          // The cast assumes the adapter's items are Map.Entry objects; only the entry's value,
          // the OloOperatorModel, is passed on.
          Map.Entry<String, OloOperatorModel> operatorEntry =
              (Map.Entry<String, OloOperatorModel>) operatorSpinner.getItemAtPosition(position);

          if(operatorEntry!=null)
            listener.onOperatorSelected(operatorEntry.getValue());
          else
            listener.onOperatorSelected(null);

        } else {
          listener.onOperatorSelected(null);
        }

        // Subclass hook: when this instance is an MnpTelephoneOperatorFragment, every selection
        // also hides its cost details.
        if (SelectTelephoneOperatorFragment.this instanceof MnpTelephoneOperatorFragment) {
          ((MnpTelephoneOperatorFragment) SelectTelephoneOperatorFragment.this).hideCostDetails();
        }
      }

      @Override
      public void onNothingSelected(final AdapterView<?> parent) {
        listener.onOperatorSelected(null);
      }
    });
    operatorSpinner.setSpinnerEventsListener(this);

    operatorSpinner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // The listener removes itself on the first layout pass, so the drop-down width is set just
        // once. Before layout, getWidth would return 0.
        operatorSpinner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Makes the open drop-down exactly as wide as the closed spinner.
        operatorSpinner.setDropDownWidth(operatorSpinner.getWidth());
      }
    });

    // phoneNumber is the format argument of select_operator_title.
    selectOperatorTitle.setText(getResources().getString(R.string.select_operator_title, phoneNumber));

    // Clicks closer together than 1000 ms after an accepted one are dropped, so onNextClick runs
    // once per burst of taps.
    RxView.clicks(nextButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
      @Override
      public void accept(final Object o) {
        onNextClick();
      }
    });
  }

  /**
   * Turns the arrow back to 0° over 400 ms. A running rotation is cancelled first.
   */
  public void collapseSpinner() {
    if (animating) {
      spinner_arrow.animate().cancel();
    }
    arrowDown = true;
    spinner_arrow.animate()
        .rotation(0f)
        .setInterpolator(new net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
        .setDuration(400)
        .setListener(animatorListener)
        .start();
  }

  /**
   * Turns the arrow to -180° over 400 ms, cancelling a running rotation first. arrowDown is
   * cleared before the animation starts, so a toggle during the rotation reverses it.
   */
  public void expandSpinner() {
    if (animating) {
      spinner_arrow.animate().cancel();
    }
    arrowDown = false;
    spinner_arrow.animate()
        .rotation(-180f)
        .setInterpolator(new net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
        .setDuration(400)
        .setListener(animatorListener)
        .start();
  }

  public void notifySelectionChanged() {
    // Reads the item one before the selected position; for example, selection 3 reads adapter item
    // 2.
    int position = operatorSpinner.getSelectedItemPosition() - 1;
    Map.Entry<String, OloOperatorModel> operatorEntry =
        (Map.Entry<String, OloOperatorModel>) operatorSpinner.getItemAtPosition(position);

    if(operatorEntry!=null)
      listener.onOperatorChanged(operatorEntry.getValue());
    else
      listener.onOperatorChanged(null);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof TelephoneOperatorListener) {
      listener = (TelephoneOperatorListener) context;
    } else {
      throw new RuntimeException(
          context.toString() + " must implement TelephoneOperatorListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, phoneNumber and operators both stay null.
    if (getArguments() != null) {
      phoneNumber = getArguments().getString("ARG_PHONE_NUMBER");
      operators = (HashMap<String, OloOperatorModel>) getArguments().getSerializable("ARG_OPERATORS");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_operator);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Drops the reference to the host activity taken in onAttach.
    listener = null;
  }

  public void onNextClick() {
    // Uses the same minus-one offset as notifySelectionChanged, so both report the same entry for
    // a given selection.
    int position = operatorSpinner.getSelectedItemPosition() - 1;
    Map.Entry<String, OloOperatorModel> operatorEntry =
        (Map.Entry<String, OloOperatorModel>) operatorSpinner.getItemAtPosition(position);
     listener.onOperatorConfirmed(operatorEntry.getValue());
  }

  public void toggleSpinner() {
    // Opening and closing both call this method, so the arrow flips on each event according to
    // arrowDown rather than by asking the spinner whether it is open.
    if (arrowDown) {
      expandSpinner();
    } else {
      collapseSpinner();
    }
  }

  @Override
  public void onSpinnerClosed(AppCompatSpinner spinner) {
    toggleSpinner();
  }

  @Override
  protected String getTrackingPageName() {
    return "Lean:Attivazione:OperatoreMnp";
  }
}
