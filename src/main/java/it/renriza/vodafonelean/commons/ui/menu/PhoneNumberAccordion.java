/*
 * Side-menu header that shows the selected phone account in its title and, in an expandable panel,
 * the user's other accounts and account action links. setPhoneNumbers splits the accounts into the
 * selected one and the rest, which fill the adapter. Tapping a row swaps that account with the
 * selected one and reports it to the listener. Header clicks toggle the panel by rotating the
 * arrow and running the ExpandableLayout animation. Every click source is throttled through
 * RxBinding, and the animating flag makes expand and collapse ignore calls while the arrow
 * animation runs.
 */
package it.renriza.vodafonelean.commons.ui.menu;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PhoneNumberAccordion extends RelativeLayout implements SideMenuPhoneNumbersAdapter.OnItemClickListener {
    @BindView(R.id.accordion_arrow)
    ImageView accordionArrowIcon;
    @BindView(R.id.expandableLayout)
    ExpandableLayout expandableLayout;
    @BindView(R.id.accordion_layout)
    ViewGroup layoutAccordion;
    @BindView(R.id.sidemenu_title)
    TextView selectedPhoneNumberTxt;
    @BindView(R.id.my_numbers)
    TextView myNumbersTxt;
    @BindView(R.id.mynumber_recycler)
    RecyclerView myNumbersList;
    @BindView(R.id.sidemenu_item_registry)
    TextView manageAccountTxt;
    @BindView(R.id.sidemenu_item_addnumber)
    TextView mnpPhoneNumber;
    @BindView(R.id.enter)
    TextView enterTxt;
    @BindView(R.id.bottomLayout)
    ViewGroup bottomLayout;

    /**
     * Optional. Each callback checks it for null, and the header click toggles the panel only when
     * it is set.
     */
    AccordionListener listener;
    private PhoneAccount selectedPhoneNumber;
    private SideMenuPhoneNumbersAdapter numbersAdapter;
    private List<PhoneAccount> phoneNumbers;
    /**
     * Set by expand and collapse. toggle reads it to pick which of the two runs, and
     * notifyListener reads it to pick which callback fires.
     */
    private boolean expanded = true;
    /**
     * Set when the arrow animation starts and cleared when it ends; while it is true, expand and
     * collapse return at once.
     */
    private boolean animating = false;

    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;
        }
        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
        }
        @Override
        public void onAnimationCancel(Animator animation) {
        }
        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    public PhoneNumberAccordion(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Adds the ALIGN_PARENT_BOTTOM rule to the bottom block's RelativeLayout params and assigns
     * them back so the view lays itself out again.
     */
    private void setBottomAligned(boolean isAligned) {
        if (isAligned){
            LayoutParams layoutParams = (LayoutParams) bottomLayout.getLayoutParams();
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            bottomLayout.setLayoutParams(layoutParams);
        } else {
            LayoutParams layoutParams = (LayoutParams) bottomLayout.getLayoutParams();
            bottomLayout.setLayoutParams(layoutParams);
        }
    }



    /**
     * CheckResult is suppressed because the Disposables returned by subscribe are not stored.
     */
    @SuppressLint("CheckResult")
    private void bindClickListeners() {
        // throttleFirst lets the first click through and drops any others for one second, so a
        // double tap runs the action once.
        com.jakewharton.rxbinding2.view.RxView.clicks(manageAccountTxt).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (listener != null){
                    listener.onManageAccountClicked();
                }
            }
        });
        com.jakewharton.rxbinding2.view.RxView.clicks(mnpPhoneNumber).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (listener != null) {
                    listener.onAddNumberClicked(true);
                }
            }
        });
        com.jakewharton.rxbinding2.view.RxView.clicks(enterTxt).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (listener != null) {
                    listener.openLogin();
                }
            }
        });
        // The header uses a shorter 600 ms window.
        com.jakewharton.rxbinding2.view.RxView.clicks(layoutAccordion).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (listener != null) {
                    toggle();
                }
            }
        });
    }

    /**
     * The layout is inflated into this view itself, which lets ButterKnife.bind(this) find the
     * annotated children. Binding must happen before any of those fields is used below.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.sidemenu_phonenumber_item, this, true);
        ButterKnife.bind(this);

        expandableLayout.setDuration(500);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        myNumbersList.setLayoutManager(llm);
        // Turning off change animations stops the cross-fade on rows that notifyDataSetChanged
        // rebinds.
        RecyclerView.ItemAnimator animator = myNumbersList.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // The adapter starts with its own empty list; updatePhoneNumbers later copies accounts
        // into it.
        numbersAdapter = new SideMenuPhoneNumbersAdapter(new LinkedList<PhoneAccount>());
        numbersAdapter.setItemClickListener(this);
        myNumbersList.setAdapter(numbersAdapter);

        bindClickListeners();
    }

    private void notifyListener() {
        if (listener == null) {
            return;
        }
        if (expanded) {
            listener.onExpanded();
        } else {
            listener.onCollapsed();
        }
    }

    private void setNumbersVisible(boolean visible) {
        if (visible) {
            myNumbersList.setVisibility(VISIBLE);
            myNumbersTxt.setVisibility(VISIBLE);
        } else {
            myNumbersList.setVisibility(GONE);
            myNumbersTxt.setVisibility(GONE);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Swaps at the same index. With phoneNumbers [B, C] and A selected, tapping position 1
        // removes C, inserts A there to give [B, A], and makes C the selection. setPhoneNumbers
        // must have built phoneNumbers first.
        PhoneAccount selected = phoneNumbers.remove(position);
        phoneNumbers.add(position, selectedPhoneNumber);
        selectedPhoneNumber = selected;
        selectedPhoneNumberTxt.setText(TextFormatUtils.formatPhoneSpaced(selected.getPhoneNumber()));
        numbersAdapter.notifyDataSetChanged();

        if (listener != null) {
            listener.onAccountSelected(selectedPhoneNumber);
        }
    }

    public void collapse() {
        // Returns at once while the arrow is still animating, so fast repeated toggles cannot
        // overlap animations.
        if (animating) return;
        expanded = true;

        // The arrow goes back to rotation 0 over 500 ms, the same length init gives the panel.
        accordionArrowIcon.animate()
                .rotation(0f)
                .setInterpolator(new net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                .setDuration(500)
                .setListener(animatorListener)
                .start();

        expandableLayout.collapse();
        notifyListener();
    }

    public void expand() {
        if (animating) return;
        expanded = false;

        // The arrow turns to 180 degrees in step with the panel's 500 ms animation.
        accordionArrowIcon.animate()
                .rotation(180f)
                .setInterpolator(new net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                .setDuration(500)
                .setListener(animatorListener)
                .start();

        expandableLayout.expand();
        notifyListener();
    }

    /**
     * The add-number link is always shown; the manage-account and enter links are mutually
     * exclusive, chosen by loggedIn.
     */
    public void updateAccountActions(boolean loggedIn) {
        mnpPhoneNumber.setVisibility(View.VISIBLE);
        manageAccountTxt.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        enterTxt.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    /**
     * When accounts is not empty, selectedNumber must not be null. Any account whose trimmed
     * number equals the selected one, ignoring case, is left out. For example, accounts A, B and C
     * with A selected leave [B, C].
     */
    public void setPhoneNumbers(PhoneAccount selectedNumber, List<PhoneAccount> accounts) {
        if (accounts != null && !accounts.isEmpty()) {
            selectedPhoneNumber = selectedNumber;

            if (phoneNumbers != null) phoneNumbers.clear();
            else phoneNumbers = new LinkedList<>();

            for (PhoneAccount account : accounts) {
                if (!account.getPhoneNumber().trim().equalsIgnoreCase(selectedNumber.getPhoneNumber().trim()))
                    phoneNumbers.add(account);
            }
            selectedPhoneNumberTxt.setText(TextFormatUtils.formatPhoneSpaced(selectedNumber.getPhoneNumber()));
        }

        // The numbers section appears only for more than one account; with a single account, that
        // account is the selection and the section stays hidden.
        if (accounts != null && accounts.size() > 1) {
            setNumbersVisible(true);
            numbersAdapter.updatePhoneNumbers(phoneNumbers);
            setBottomAligned(true);
        } else {
            setNumbersVisible(false);
        }

        // With no accounts the title shows a fallback string resource, and the earlier selection
        // and list stay as they were.
        if (accounts == null || accounts.isEmpty()) {
            selectedPhoneNumberTxt.setText(getResources().getString(R.string.account));
        }
    }

    /**
     * Calls that arrive during an animation are dropped inside expand and collapse.
     */
    public void toggle() {
        if (expanded) {
            expand();
        } else {
            collapse();
        }
    }

    public void setListener(AccordionListener listener) {
        this.listener = listener;
    }

    /**
     * onExpanded or onCollapsed fires right after the animations start, not when they end.
     */
    public interface AccordionListener {
        void onExpanded();

        void onCollapsed();

        void onManageAccountClicked();

        void onAddNumberClicked(boolean isMnp);

        void onAccountSelected(PhoneAccount newSelectedNumber);

        void openLogin();
    }
}
