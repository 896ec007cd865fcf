/*
 * Serves a ViewPager a list of fragments and a parallel list of tab titles, with only the current
 * page resumed. To swap pages, call removeFragments while the old list is still held, then
 * setFragments with the new list, then setTitles. setTitles calls notifyDataSetChanged, which
 * makes the pager ask for positions again. Identity-based item ids, and POSITION_NONE for
 * fragments no longer listed, make the pager build the new fragments instead of keeping the old
 * ones.
 */
package core.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of titled fragments for a ViewPager with tabs; the pages can be replaced as a whole.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Empty until setFragments; getCount reads its size, so the pager shows no pages before then.
     */
    private List<? extends Fragment> fragments = new ArrayList<>();
    /**
     * May be shorter than fragments; getPageTitle gives "" for every position past its end.
     */
    private List<String> titles = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
    }

    /**
     * Does not notify the pager; the following setTitles call is what makes it pick up the new
     * list.
     */
    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    /**
     * Takes the shown pages out of the fragment manager, so that new pages in the same places are made anew.
     */
    public void removeFragments(ViewPager viewPager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                transaction.remove(fragment);
            }
        }
        // Commits synchronously, so the old fragments are gone before the pager is told of the new
        // list; allowing state loss lets this run even after state is saved.
        transaction.commitNowAllowingStateLoss();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each fragment's tag from this id, so a new fragment object
        // at an old position gets a new tag.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        // A fragment no longer in the list answers POSITION_NONE, so the pager drops its page.
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : "";
    }
}
