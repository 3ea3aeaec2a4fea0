/*
 * Pages a ViewPager through solid-colour screens: the constructor inflates one page per colour up
 * front, and instantiateItem and destroyItem only attach and detach those prebuilt views, so each
 * page keeps the same view for the adapter's life.
 */
package cn.sollelor.flashlight.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.sollelor.flashlight.R;

import java.util.ArrayList;

public class ScreenLightAdapter extends PagerAdapter {
    public final ArrayList<View> views = new ArrayList<>();

    public ScreenLightAdapter(Context context, ArrayList<Integer> colors) {
        for (int color : colors) {
            @SuppressLint("InflateParams") View rootView = View.inflate(context, R.layout.item_screen_light, null);
            rootView.setBackgroundColor(color);
            views.add(rootView);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the view is detached; it stays in the list for reuse when the page returns.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public @NonNull
    Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page view doubles as the page key, which isViewFromObject then matches by identity.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
