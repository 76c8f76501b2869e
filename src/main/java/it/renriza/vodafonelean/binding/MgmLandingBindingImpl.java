/*
 * Provides the concrete data binding for fragment_mgm_landing. A static table gives each view that
 * has an id a slot number, and the public constructor has ViewDataBinding.mapBindings fill an
 * array of views by those slots. The private constructor casts each slot to its view type and
 * passes them to MgmLandingBinding. A single long of dirty flags, guarded by synchronizing on the
 * instance, records whether a rebind is pending: it starts set, invalidateAll sets it and requests
 * a rebind, and executeBindings clears it without updating any view.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.homobile.ho.R;

/**
 * Concrete {@link it.renriza.vodafonelean.binding.MgmLandingBinding} that maps the
 * layout's views by id and tracks whether bindings are pending.
 */
public class MgmLandingBindingImpl extends MgmLandingBinding {

    /**
     * Null because no included layouts are mapped, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its index in the bindings array. Index 0 is not listed; the constructor
     * takes the layout root from it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots run from 1 to 38 without gaps, so the array size given to mapBindings must stay
        // one more than the highest slot: 38 + 1 = 39. Adding a view means adding an entry here
        // and raising that size.
        sViewsWithIds.put(R.id.default_container, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.main_container, 3);
        sViewsWithIds.put(R.id.header_invalid_campaign_cardview, 4);
        sViewsWithIds.put(R.id.header_from0_to8_friends_cardview, 5);
        sViewsWithIds.put(R.id.link_layout, 6);
        sViewsWithIds.put(R.id.title_from0_to8, 7);
        sViewsWithIds.put(R.id.link, 8);
        sViewsWithIds.put(R.id.header_from8_to10_friends_cardview, 9);
        sViewsWithIds.put(R.id.title_from8_to10, 10);
        sViewsWithIds.put(R.id.header_10_friends_cardview, 11);
        sViewsWithIds.put(R.id.title_10, 12);
        sViewsWithIds.put(R.id.message_10, 13);
        sViewsWithIds.put(R.id.lottie_animation, 14);
        sViewsWithIds.put(R.id.mgm_circular_layout, 15);
        sViewsWithIds.put(R.id.mgm_circular_friends_detail_layout, 16);
        sViewsWithIds.put(R.id.friends_label, 17);
        sViewsWithIds.put(R.id.friends_current_number_textview, 18);
        sViewsWithIds.put(R.id.friends_numbers_divider, 19);
        sViewsWithIds.put(R.id.friends_total_number_textview, 20);
        sViewsWithIds.put(R.id.circular_path, 21);
        sViewsWithIds.put(R.id.complete_reward_value, 22);
        sViewsWithIds.put(R.id.complete_reward_label, 23);
        sViewsWithIds.put(R.id.bottom_container, 24);
        sViewsWithIds.put(R.id.header_card_invited_friends, 25);
        sViewsWithIds.put(R.id.title_invited, 26);
        sViewsWithIds.put(R.id.recharge_label, 27);
        sViewsWithIds.put(R.id.bonus_label, 28);
        sViewsWithIds.put(R.id.bonus_message, 29);
        sViewsWithIds.put(R.id.donation_label, 30);
        sViewsWithIds.put(R.id.recharge_value, 31);
        sViewsWithIds.put(R.id.bonus_value, 32);
        sViewsWithIds.put(R.id.donation_value, 33);
        sViewsWithIds.put(R.id.bottom_cardview, 34);
        sViewsWithIds.put(R.id.button_invita, 35);
        sViewsWithIds.put(R.id.suspended_container, 36);
        sViewsWithIds.put(R.id.suspended_title, 37);
        sViewsWithIds.put(R.id.suspended_descr, 38);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true even before
     * invalidateAll has run.
     */
    private long mDirtyFlags = -1L;

    public MgmLandingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the array length: slot 0 for the root plus slots 1 to 38 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private MgmLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example, the first
        // view parameter, bonusLabel, comes from slot 28, matching bonus_label's entry in the
        // table. A slot paired with the wrong parameter fails its cast at runtime or silently
        // binds the wrong view if the types agree.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.Button) bindings[35]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
            );
        // By this point super has stored slot 0 as root. Its tag is cleared, setRootTag links this
        // binding to the inflated root view, and invalidateAll then marks everything dirty and
        // requests the first rebind.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set, but any nonzero value counts as pending in
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the flag has been set and the lock released, so a check
        // made in between already sees the binding as pending.
        requestRebind();
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a flag change from
        // another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    // Clears the pending-binding flags.
    @Override
    protected void executeBindings() {
        // Clears every flag, so hasPendingBindings reports nothing pending until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
}
