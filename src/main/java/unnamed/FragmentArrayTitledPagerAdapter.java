package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

public class FragmentArrayTitledPagerAdapter extends FragmentStatePagerAdapter

{
	private List<Fragment> fragments;
	private final List<String> titles;

	public FragmentArrayTitledPagerAdapter(FragmentManager fm, List<Fragment> fragments, ArrayList<String> titles)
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
		// The count comes from titles, so the fragments list needs at least as many entries as
		// titles, or getItem(position) throws.
		return titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		// Any position counted by getCount is below titles.size(), so this lookup stays in range.
		return titles.get(position).toString();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
