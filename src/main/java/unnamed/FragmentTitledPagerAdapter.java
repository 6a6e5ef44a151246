package unnamed;

import androidx.fragment.app.Fragment;

import java.util.List;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

public class FragmentTitledPagerAdapter extends FragmentStatePagerAdapter

{
	private List<Fragment> fragments;
	private final List<String> titles;

	public FragmentTitledPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles)
	{
		super(fm);

		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}

	@Override
	public int getCount()
	{
		// The count comes from titles, so fragments must hold at least as many entries as titles,
		// or getItem(position) throws.
		return titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return titles.get(position).toString();
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
