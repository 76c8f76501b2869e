/*
 * Pairs each pager page with a fragment and a tab title, kept in two parallel lists that
 * addFragment fills together, so index n in both lists describes page n.
 */
package it.renriza.vodafonelean.igm.ambassador.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTitleAdapter extends FragmentStatePagerAdapter
{
  private List<Fragment> fragments = new ArrayList<>();
  private final List<String> titles = new ArrayList<>();

  public FragmentTitleAdapter(FragmentManager fm)
  {
    super(fm);
  }

  @Override
  public int getCount()
  {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    return titles.get(position);
  }

  @Override
  public Fragment getItem(int position)
  {
    return fragments.get(position);
  }

  /**
   * Both lists grow in step, so getItem and getPageTitle read the same index. For example, the
   * third call supplies page 2 and its title.
   */
  public void addFragment(Fragment fragment, String title)
  {
    fragments.add(fragment);
    titles.add(title);
  }

  /**
   * Returning POSITION_NONE for every object makes the pager treat all current pages as changed on
   * each data-set change, so it recreates them instead of reusing the fragments it already holds.
   */
  @Override
  public int getItemPosition(@NonNull Object object)
  {
    return FragmentTitleAdapter.POSITION_NONE;
  }
}
