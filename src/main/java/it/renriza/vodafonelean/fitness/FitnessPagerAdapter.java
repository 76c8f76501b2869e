package it.renriza.vodafonelean.fitness;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used a ViewPager adapter to show slide fragments to the user
 */
public class FitnessPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public FitnessPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    /**
     * Count of fragments added so far. Adding a fragment changes this value.
     */
    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Positions follow the order of addFragment calls. An index outside 0..size-1 makes
        // List.get throw IndexOutOfBoundsException.
        return fragments.get(i);
    }

    /**
     * Adds a fragment to the adapter
     *
     * @param fragment the fragment
     */
    public void addFragment(Fragment fragment) {
        // Appends without checking for duplicates or null.
        this.fragments.add(fragment);
    }
}
