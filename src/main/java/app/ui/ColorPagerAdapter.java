package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class ColorPagerAdapter extends PagerAdapter {

    public final ArrayList pages = new ArrayList();

    /**
     * One page view per colour is inflated up front and kept for the adapter's life, so the page
     * count is fixed at construction.
     */
    public ColorPagerAdapter(Context context, ArrayList bookList) {
        Iterator it = ((ArrayList<Integer>) bookList).iterator();
        while (it.hasNext()) {
            View pageView = View.inflate(context, 2131427395, null);
            pageView.setBackgroundColor(((Integer) it.next()).intValue());
            this.pages.add(pageView);
        }
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // The same cached view is returned as the page object, which isViewFromObject matches by identity.
        viewGroup.addView((View) this.pages.get(i));
        return this.pages.get(i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Removes the view from the container but keeps it in pages for reuse.
        viewGroup.removeView((View) this.pages.get(i));
    }
}
