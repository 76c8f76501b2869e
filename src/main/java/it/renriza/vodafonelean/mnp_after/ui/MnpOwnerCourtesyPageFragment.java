/*
 * Shows an information page with styled text, a button that opens the store locator link, and a
 * toolbar icon that works as back. The arguments must be present, since initViews reads the
 * IS_MODAL flag from them.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.util.TextFormatUtils;

public class MnpOwnerCourtesyPageFragment extends BaseFragment {

    @BindView(R.id.toolbar_arrow_ic)
    ImageView backBtn;

    @BindView(R.id.mnp_after_error_title)
    TextView textViewMnpAfterErrorTitle;

    @Override
    protected void initViews() {

        // A missing key reads as false and keeps the arrow icon; when true the icon becomes close,
        // though a tap still goes back.
        Boolean isModal = getArguments().getBoolean("IS_MODAL");
        if (isModal) {
            backBtn.setImageDrawable(requireContext().getDrawable(R.drawable.close));
        }

        // The resource text passes through TextFormatUtils and is shown as a SpannableString.
        SpannableString string = TextFormatUtils.styleBoldText(getContext(), getString(R.string.owner_courtesy_text));
        textViewMnpAfterErrorTitle.setText(string);
    }

    @OnClick(R.id.trova_negozi)
    public void onTrovaNegoziBtnClick() {
        Uri uri = Uri.parse(this.getResources().getString(R.string.store_locator_link));
        // ACTION_VIEW with the parsed link lets the system choose an app to open it.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState,
                R.layout.fragment_mnp_owner_courtesy_page);
    }

    @OnClick(R.id.toolbar_arrow_ic)
    public void onBackBtnClick() {
        // Uses the activity's back handling in both modal and non-modal use.
        getActivity().onBackPressed();
    }
}
