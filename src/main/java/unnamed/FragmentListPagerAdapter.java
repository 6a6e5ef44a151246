/*
 * Pages a ViewPager through a caller's fragment list with FragmentStatePagerAdapter, one page per
 * entry by list index; a null list gives zero pages.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.List;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter

{
	private List<Fragment> fragments;

	public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments)
	{
		super(fm);

		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}

	@Override
	public int getCount()
	{
		return fragments == null ? 0 : fragments.size();
	}
}
