/*
 * ViewPager2 adapter that serves fragments from a list supplied by the caller. The page count is
 * the list size, and each position returns the fragment stored at that index.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleFragmentAdapter extends FragmentStateAdapter {

    public final List<Fragment> fragments;

    public SubtitleFragmentAdapter(FragmentManager fragmentManager,
                                   Lifecycle lifecycle, ArrayList<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        // The caller's list is stored, not copied, so later changes to it change what getItemCount
        // and createFragment return.
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}
