/*
 * Shows the support landing screen: a vertical list of four help sections plus a search field with
 * an icon button. The bound drawables and strings feed buildMenuItems, which must run only after
 * binding has filled those fields, as initViews does. Section taps travel from the adapter's
 * callback to the host activity, and search text reaches the host through onSearchSubmitted. The
 * host is captured in onAttach and cleared in onDetach. hasSearchText, kept current by the
 * text-change handler, decides whether a tap on the icon submits.
 */
package it.renriza.vodafonelean.support.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.menu.model.MenuItem;
import it.renriza.vodafonelean.support.ui.support_sections.SupportSectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class SupportLandingFragment extends BaseFragment implements
    CountProvider {
  /**
   * Contract the host activity must fulfil; onAttach rejects any context that does not implement
   * it.
   */
  public interface SupportLandingFragmentListener {
    void onSectionSelected(MenuItem item);

    void onSearchSubmitted(String query);
  }

  // Listener
  private SupportLandingFragmentListener listener;

  // Adapter
  private SupportSectionAdapter sectionAdapter;

  // Views
  @BindView(R.id.support_recycler_view) RecyclerView supportRecyclerView;
  @BindView(R.id.support_search_edit) TextInputEditText supportSearchEdit;
  @BindView(R.id.search_icon) ImageView searchIcon;

  // True while the search field contains text
  private boolean hasSearchText = false;

  // Resources
  @BindDrawable(R.drawable.icon_comm_soluzione) Drawable solutionDrw;
  @BindDrawable(R.drawable.icon_comm_gestione) Drawable managmentDrw;
  @BindDrawable(R.drawable.icon_comm_primipassi) Drawable gettingStartedDrw;
  @BindDrawable(R.drawable.icon_comm_offerta) Drawable offerDrw;

  @BindString(R.string.offerts_and_services) String offerServicesStr;
  @BindString(R.string.getting_started) String gettingStartedStr;
  @BindString(R.string.offer_manage) String offerManageStr;
  @BindString(R.string.problem_solutions) String problemSolutionStr;

  @BindString(R.string.getting_started_link) String gettingStartedLink;
  @BindString(R.string.offer_manage_link) String offerManageLink;
  @BindString(R.string.offerts_and_services_link) String offerServicesLink;
  @BindString(R.string.problem_solutions_link) String problemSolutionLink;
  @BindString(R.string.support_search_link) String supportSearchLink;

  /**
   * Builds the four sections in display order: getting started, offer management, offers and
   * services, problem solutions. Each item pairs a bound drawable and title string with its link
   * string, stored as the subtitle. Each item's iconResId equals its list position, from 0 for
   * getting started to 3 for problem solutions. Called before binding, it would produce items
   * whose icons, titles and subtitles are all null.
   */
  private List<MenuItem> buildMenuItems() {
    List<MenuItem> output = new ArrayList<>();

    MenuItem.Builder gettingStartedBuilder = new MenuItem.Builder();
    gettingStartedBuilder.iconResId(0);
    gettingStartedBuilder.icon(gettingStartedDrw);
    gettingStartedBuilder.title(gettingStartedStr);
    gettingStartedBuilder.subtitle(gettingStartedLink);
    MenuItem gettingStartedItem = gettingStartedBuilder.build();

    MenuItem.Builder offerManageBuilder = new MenuItem.Builder();
    offerManageBuilder.iconResId(1);
    offerManageBuilder.icon(managmentDrw);
    offerManageBuilder.title(offerManageStr);
    offerManageBuilder.subtitle(offerManageLink);
    MenuItem offerManageItem = offerManageBuilder.build();

    MenuItem.Builder offerServicesBuilder = new MenuItem.Builder();
    offerServicesBuilder.iconResId(2);
    offerServicesBuilder.icon(offerDrw);
    offerServicesBuilder.title(offerServicesStr);
    offerServicesBuilder.subtitle(offerServicesLink);
    MenuItem offerServices = offerServicesBuilder.build();

    MenuItem.Builder problemSolutionBuilder = new MenuItem.Builder();
    problemSolutionBuilder.iconResId(3);
    problemSolutionBuilder.icon(solutionDrw);
    problemSolutionBuilder.title(problemSolutionStr);
    problemSolutionBuilder.subtitle(problemSolutionLink);
    MenuItem problemSolutionItem = problemSolutionBuilder.build();

    // adding the items to the list
    output.add(gettingStartedItem);
    output.add(offerManageItem);
    output.add(offerServices);
    output.add(problemSolutionItem);

    return output;
  }

  /**
   * Wires the section list: the adapter's selection callback is forwarded straight to the host,
   * and a LinearLayoutManager stacks the sections vertically.
   */
  @Override protected void initViews() {
    sectionAdapter = new SupportSectionAdapter(getContext(), buildMenuItems());
    sectionAdapter.setOnSectionSelectedListener(new SupportSectionAdapter.OnSectionSelectedListener() {
      @Override public void onSectionSelected(MenuItem item) {
        listener.onSectionSelected(item);
      }
    });
    supportRecyclerView.setAdapter(sectionAdapter);

    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
    supportRecyclerView.setLayoutManager(mLayoutManager);
  }

  /**
   * Fails fast with a RuntimeException when the hosting context does not implement the listener,
   * so later callbacks can assume a host exists.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof SupportLandingFragmentListener) {
      this.listener = (SupportLandingFragmentListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement SupportLandingFragmentListener");
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Delegates inflation of fragment_support_landing to the base class helper, passing the same
    // inflater, container and saved state.
    return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_support_landing);
  }

  @Override public void onDetach() {
    super.onDetach();
    // Dropped so the fragment keeps no reference to an activity it is no longer attached to.
    listener = null;
  }

  /**
   * Submits only when hasSearchText reports a non-empty field; with an empty field the tap does
   * nothing.
   */
  @OnClick(R.id.search_icon)
  public void onSearchIconClick() {
    if(hasSearchText) {
      listener.onSearchSubmitted(supportSearchEdit.getText().toString());
    }
  };

  /**
   * The keyboard action submits whatever the field holds, even empty text. It returns true to mark
   * the action as handled, so the TextView skips its default handling.
   */
  @OnEditorAction(R.id.support_search_edit)
  public boolean onSearchKeyboardClick() {
    listener.onSearchSubmitted(supportSearchEdit.getText().toString());
    return true;
  }

  /**
   * Swaps the icon to icon_cerca when the field has text and back to icon_search when it is empty,
   * keeping hasSearchText in step for onSearchIconClick. For example, typing "a" sets the flag to
   * true, and deleting back to "" sets it to false.
   */
  @OnTextChanged(R.id.support_search_edit)
  public void onSupportEditTextChanged(CharSequence text) {
    if(text != null && !TextUtils.isEmpty(text.toString())) {
      searchIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_cerca));
      hasSearchText = true;
    } else {
      searchIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_search));
      hasSearchText = false;
    }
  }

  /**
   * Supplies the string resource used as this screen's title.
   */
  @Override public int getTitleRes() {
    return R.string.support_frag_title;
  }
}
