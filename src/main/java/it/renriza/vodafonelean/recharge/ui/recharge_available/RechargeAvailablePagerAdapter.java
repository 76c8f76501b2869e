/*
 * Feeds a pager one RechargeAvailableFragment per RechargeItem and keeps a position-keyed map of
 * the fragments currently instantiated. instantiateItem records each fragment the superclass
 * returns, and destroyItem removes it, so getFragmentAt returns null for positions not currently
 * held. getItemPosition always answers POSITION_NONE, which makes the pager recreate every page on
 * each data-set change notification.
 */
package it.renriza.vodafonelean.recharge.ui.recharge_available;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import it.renriza.vodafonelean.data.recharge.RechargeItem;

import java.util.List;

public class RechargeAvailablePagerAdapter extends FragmentStatePagerAdapter {
    List<RechargeItem> rechargeOptions;

    /**
     * Keyed by adapter position. It holds only pages that are alive between instantiateItem and
     * destroyItem.
     */
    SparseArray<RechargeAvailableFragment> fragments = new SparseArray<>();

    public RechargeAvailablePagerAdapter(FragmentManager fm, List<RechargeItem> rechargeOptions) {
        super(fm);
        this.rechargeOptions = rechargeOptions;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removed before the superclass destroys the fragment, so getFragmentAt never returns a
        // page being torn down.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if (rechargeOptions != null) {
            return rechargeOptions.size();
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may hand back a restored fragment instead of calling getItem; the cast
        // relies on every page being a RechargeAvailableFragment.
        RechargeAvailableFragment fragment = (RechargeAvailableFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int i) {
        if (rechargeOptions != null) {
            RechargeItem item = rechargeOptions.get(i);
            return RechargeAvailableFragment.newInstance(item);
        } else {
            return null;
        }
    }

    public RechargeAvailableFragment getFragmentAt(int position) {
        return fragments.get(position);
    }
}
