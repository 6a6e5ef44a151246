/*
 * Builds tabbed pages for FragmentPagerAdapter from fragment and title pairs added one at a time;
 * getItem and getPageTitle index both lists with the same position.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

public class FragmentTabsAdapter extends FragmentPagerAdapter {
    /**
     * Both lists start empty and are final, so there are no pages until addFragment runs.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();


    public FragmentTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        // The fragment and its title are stored together, so the page count equals the number of addFragment calls.
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


}
