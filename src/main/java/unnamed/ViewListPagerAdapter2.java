/*
 * PagerAdapter over a fixed list of pre-built views. instantiateItem adds the view at a position
 * to the container and returns that view as the page key, destroyItem removes the same view, and
 * isViewFromObject matches pages by identity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import androidx.viewpager.widget.PagerAdapter;

public class ViewListPagerAdapter2 extends PagerAdapter {

    private List<View> views;

    public ViewListPagerAdapter2(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
