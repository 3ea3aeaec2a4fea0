/*
 * Builds one full-page view per color int up front and serves those same views to a ViewPager.
 * Each page inflates item_screen_light and takes its color as background. instantiateItem attaches
 * the cached view and returns it as the page key, and destroyItem detaches it again, so views are
 * reused rather than recreated. The number of pages is fixed at construction.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.sollelor.flashlight.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class ColorPagerAdapter extends PagerAdapter {

    public final ArrayList pages = new ArrayList();

    public ColorPagerAdapter(Context context, ArrayList colors) {
        Iterator it = colors.iterator();
        while (it.hasNext()) {
            View pageView = View.inflate(context, R.layout.item_screen_light, null);
            // Each element of colors must be an Integer; any other type throws ClassCastException
            // here.
            pageView.setBackgroundColor(((Integer) it.next()).intValue());
            this.pages.add(pageView);
        }
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        // The same cached view is returned as the page object, which isViewFromObject matches by identity.
        viewGroup.addView((View) this.pages.get(position));
        return this.pages.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // Only detaches the view; it stays in pages, ready for the next instantiateItem at that
        // position.
        viewGroup.removeView((View) this.pages.get(position));
    }
}
