/*
 * Fragment shown as a break screen in the login flow. It reads a TimeRequired value and a theme
 * flag from its arguments, inflates fragment_login_break, and then colors its three texts.
 * onCreate reads both arguments, and it runs before the view is created, so newInstance must be
 * used to supply them.
 */
package it.renriza.vodafonelean.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;

public class LoginBreakFragment extends BaseFragment implements CountProvider {

  @BindView(R.id.time_required_textview)
  TextView time_required;
  @BindView(R.id.container)
  LinearLayout container;
  @BindView(R.id.time_required_subtitle)
  TextView subtitle;
  @BindView(R.id.time_required_title)
  TextView title;
  private TimeRequired timeRequired;
  private boolean lightTheme;

  /**
   * theme is stored under param2 and read back into lightTheme; both keys must match the ones read
   * in onCreate.
   */
  public static LoginBreakFragment newInstance(TimeRequired timeRequired, boolean theme) {

    LoginBreakFragment fragment = new LoginBreakFragment();
    Bundle args = new Bundle();
    args.putSerializable("param1", timeRequired);
    args.putBoolean("param2",theme);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Replaces only the bottom margin and keeps the other three. The value is in pixels, so 100 is
   * not scaled for screen density.
   */
  private void setBottomMargin(View view, int bottomMargin) {
    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, bottomMargin);
  }

  @Override
  protected void initViews() {

    // For any value other than ONE_DAY, the text from the layout is left as it is.
    if (timeRequired.equals(TimeRequired.ONE_DAY)) {
      time_required.setText(getString(R.string.return_one_day));
    }

    // true gives white text; false gives black_light text and a 100 px bottom margin on the
    // container.
    if (lightTheme){
      time_required.setTextColor(getResources().getColor(R.color.white));
      title.setTextColor(getResources().getColor(R.color.white));
      subtitle.setTextColor(getResources().getColor(R.color.white));
    } else {
      time_required.setTextColor(getResources().getColor(R.color.black_light));
      title.setTextColor(getResources().getColor(R.color.black_light));
      subtitle.setTextColor(getResources().getColor(R.color.black_light));
      setBottomMargin(container,100);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, timeRequired stays null and lightTheme stays false.
    if (getArguments() != null) {
      timeRequired = (TimeRequired) getArguments().getSerializable("param1");
      lightTheme = getArguments().getBoolean("param2");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_login_break);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public int getTitleRes() {
    return 0;
  }
}
