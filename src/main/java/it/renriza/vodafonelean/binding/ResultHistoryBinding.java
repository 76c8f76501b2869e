/*
 * Binds fragment_ho_for_home_result_history, keeping the no-data layout and the RecyclerView as
 * fields. bind first casts the root, then checks four ids in order, throwing a
 * NullPointerException naming the first missing one.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import it.homobile.ho.R;

public final class ResultHistoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout resultHistoryNoDataLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * constraintLayout is the same object as rootView. Neither it, the no-data text nor the title is
   * stored beyond the root.
   */
  private ResultHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView resultHistoryNoData,
      @NonNull LinearLayout resultHistoryNoDataLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView resultHistoryTitle) {
    this.rootView = rootView;
    this.resultHistoryNoDataLayout = resultHistoryNoDataLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, because parent is used directly.
    View root = inflater.inflate(R.layout.fragment_ho_for_home_result_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Unlike the other files' casts, this one runs before any id is checked, so a root that is
      // not a ConstraintLayout throws ClassCastException at once. It also makes constraintLayout
      // and rootView the same view.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.result_history_no_data;
      TextView resultHistoryNoData = rootView.findViewById(id);
      if (resultHistoryNoData == null) {
        break missingId;
      }

      id = R.id.result_history_no_data_layout;
      LinearLayout resultHistoryNoDataLayout = rootView.findViewById(id);
      if (resultHistoryNoDataLayout == null) {
        break missingId;
      }

      // The field is named recyclerView but its id is result_history_recycle_view. The generic
      // findViewById cast makes a non-RecyclerView under this id throw ClassCastException.
      id = R.id.result_history_recycle_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.result_history_title;
      TextView resultHistoryTitle = rootView.findViewById(id);
      if (resultHistoryTitle == null) {
        break missingId;
      }

      return new ResultHistoryBinding((ConstraintLayout) rootView, constraintLayout,
          resultHistoryNoData, resultHistoryNoDataLayout, recyclerView, resultHistoryTitle);
    }
    // If result_history_title alone is missing, the first three lookups pass and id holds
    // R.id.result_history_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
