/*
 * Supplies a ViewPager with pages from a list that callers fill through addFragment; pages appear
 * in the order they were added, and the count is the list size.
 */
package it.renriza.vodafonelean.ho_plus.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class PagerFragmentAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public PagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount(), so each position indexes the list
        // directly.
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
