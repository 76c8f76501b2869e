/*
 * Connects SupportLandingFragment to its layout and resources. The constructor looks up the three
 * annotated views by id, failing if any is missing or of the wrong type. It then installs
 * listeners that route editor actions, text changes and debounced icon clicks to the fragment's
 * handler methods, and loads the drawables and strings into its fields. unbind reverses the view
 * side, nulling the view fields and removing each listener it added; the resource fields stay set.
 * unbind may be called only once.
 */
package it.renriza.vodafonelean.support.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;

public class SupportLandingFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private SupportLandingFragment target;

  /**
   * The view and watcher references are kept so unbind can remove exactly the listeners installed
   * here.
   */
  private View searchEditView;

  private TextWatcher searchEditTextWatcher;

  private View searchIconView;

  public SupportLandingFragment_ViewBinding(final SupportLandingFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: throws if the id is absent from the layout or the view is not a
    // RecyclerView.
    target.supportRecyclerView = Utils.findRequiredViewAsType(source, R.id.support_recycler_view, "field 'supportRecyclerView'", RecyclerView.class);
    // The description names every field and method tied to this view, so an error about a missing
    // view lists all of them.
    view = Utils.findRequiredView(source, R.id.support_search_edit, "field 'supportSearchEdit', method 'onSearchKeyboardClick', and method 'onSupportEditTextChanged'");
    target.supportSearchEdit = Utils.castView(view, R.id.support_search_edit, "field 'supportSearchEdit'", TextInputEditText.class);
    searchEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Passes on the fragment's result, which is always true, telling the TextView the action
        // was consumed.
        return target.onSearchKeyboardClick();
      }
    });
    // Only onTextChanged is forwarded, with the full current text; the other two callbacks are
    // empty.
    searchEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSupportEditTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.search_icon, "field 'searchIcon' and method 'onSearchIconClick'");
    target.searchIcon = Utils.castView(view, R.id.search_icon, "field 'searchIcon'", ImageView.class);
    searchIconView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap on the icon reaches onSearchIconClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchIconClick();
      }
    });
    // Drawables and strings are resolved once from the source view's context and assigned straight
    // into the fragment's fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.solutionDrw = ContextCompat.getDrawable(context, R.drawable.icon_comm_soluzione);
    target.managmentDrw = ContextCompat.getDrawable(context, R.drawable.icon_comm_gestione);
    target.gettingStartedDrw = ContextCompat.getDrawable(context, R.drawable.icon_comm_primipassi);
    target.offerDrw = ContextCompat.getDrawable(context, R.drawable.icon_comm_offerta);
    target.offerServicesStr = res.getString(R.string.offerts_and_services);
    target.gettingStartedStr = res.getString(R.string.getting_started);
    target.offerManageStr = res.getString(R.string.offer_manage);
    target.problemSolutionStr = res.getString(R.string.problem_solutions);
    target.gettingStartedLink = res.getString(R.string.getting_started_link);
    target.offerManageLink = res.getString(R.string.offer_manage_link);
    target.offerServicesLink = res.getString(R.string.offerts_and_services_link);
    target.problemSolutionLink = res.getString(R.string.problem_solutions_link);
    target.supportSearchLink = res.getString(R.string.support_search_link);
  }

  @Override
  public void unbind() {
    SupportLandingFragment target = this.target;
    // target is nulled right after this check, so any repeated call throws IllegalStateException
    // here instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supportRecyclerView = null;
    target.supportSearchEdit = null;
    target.searchIcon = null;

    ((TextView) searchEditView).setOnEditorActionListener(null);
    ((TextView) searchEditView).removeTextChangedListener(searchEditTextWatcher);
    searchEditTextWatcher = null;
    searchEditView = null;

    searchIconView.setOnClickListener(null);
    searchIconView = null;
  }
}
