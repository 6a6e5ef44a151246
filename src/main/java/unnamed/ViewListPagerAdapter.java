/*
 * Pages a ViewPager through a caller's list of ready-made views. A view is added to the pager when
 * its page is created and removed when the page is destroyed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.List;
import androidx.viewpager.widget.PagerAdapter;

public class ViewListPagerAdapter extends PagerAdapter
{
	private List<View> views;

	public ViewListPagerAdapter(List<View> views)
	{
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		((ViewPager) container).addView(views.get(position));
		// The view itself is the page key, which isViewFromObject matches by identity.
		return views.get(position);
	}

	@Override
	public int getCount()
	{
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == (object);
	}
}
