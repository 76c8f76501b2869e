/*
 * Shows a tutorial screen for one document type. onCreateView reads the type ordinal from the
 * arguments before inflating and binding the layout, and initViews chooses the matching icon. The
 * ok button and the close icon both call closeClick, which asks a SimActivationActivity host to
 * close the tutorial.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.data.account.DocumentIdTypeEnum;
import it.renriza.vodafonelean.sim_activation.SimActivationActivity;

public class OffShelfDocumentTutorialFragment extends BaseFragment {

    public static final String TAG = OffShelfDocumentTutorialFragment.class.getName();

    @BindView(R.id.iconDocument)
    ImageView iconDocument;

    @BindView(R.id.ok_btn)
    Button ok_btn;

    /**
     * Ordinal into DocumentIdTypeEnum.values(); it defaults to 0 when the argument is absent.
     */
    private int docType;

    public static OffShelfDocumentTutorialFragment newInstance(int docType) {
        OffShelfDocumentTutorialFragment fragment = new OffShelfDocumentTutorialFragment();
        Bundle args = new Bundle();
        args.putInt("DOC_TYPE", docType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Only passport, both identity card types and license change the icon; for any other type
        // the image stays as the layout sets it.
        switch (DocumentIdTypeEnum.values()[docType]){
            case PASSPORT:
                iconDocument.setImageResource(R.drawable.passaporto);
                break;
            case ID_CARD:
                iconDocument.setImageResource(R.drawable.id_card);
                break;
            case ID_CARD_ELECTRONIC:
                iconDocument.setImageResource(R.drawable.id_card_electronic);
                break;
            case LICENSE:
                iconDocument.setImageResource(R.drawable.patente);
                break;
            //nothing to do
        }
    }

    @OnClick({R.id.ok_btn, R.id.ic_close})
    public void closeClick() {
        if(getActivity() instanceof SimActivationActivity)
            ((SimActivationActivity)getActivity()).closeTutorial();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must not be null here; newInstance always sets a bundle containing
        // DOC_TYPE.
        docType = getArguments().getInt("DOC_TYPE", 0);
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.offshelf_tutorial_documents);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


}
