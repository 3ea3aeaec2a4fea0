package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class ColorPagerAdapter extends k2.a_2 {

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
    public final int b() {
        return this.pages.size();
    }

    @Override
    public final Object c(ViewGroup viewGroup, int i) {
        // The same cached view is returned as the page object, which d matches by identity.
        viewGroup.addView((View) this.pages.get(i));
        return this.pages.get(i);
    }

    @Override
    public final boolean d(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final void a(ViewGroup viewGroup, int i) {
        // Removes the view from the container but keeps it in pages for reuse.
        viewGroup.removeView((View) this.pages.get(i));
    }
}
