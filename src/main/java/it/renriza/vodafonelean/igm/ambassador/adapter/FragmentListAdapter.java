/*
 * Supplies a view pager with fragments kept in an in-memory list, where the page count is the list
 * size and page index n is list index n.
 */
package it.renriza.vodafonelean.igm.ambassador.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter
{
  private List<Fragment> fragments = new ArrayList<>();

  public FragmentListAdapter(FragmentManager fm)
  {
    super(fm);
  }

  @Override
  public int getCount()
  {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position)
  {
    return fragments.get(position);
  }

  /**
   * Appends to the end of the list, so the new fragment becomes the last page.
   */
  public void addFragment(Fragment fragment)
  {
    fragments.add(fragment);
  }
}
