package unnamed;

import androidx.fragment.app.Fragment;

import java.util.List;

public class FragmentListPagerAdapter extends vn

{
	private List<Fragment> fragments;

	public FragmentListPagerAdapter(vj fm, List<Fragment> fragments)
	{
		super(fm);

		this.fragments = fragments;
	}

	@Override
	public Fragment a(int position)
	{
		return fragments.get(position);
	}

	@Override
	public int getCount()
	{
		// A null list yields zero pages instead of throwing.
		return fragments == null ? 0 : fragments.size();
	}
}
