/*
 * A PagerAdapter over fragments and titles that callers fill, and it keeps pages alive. Each page
 * is added to the container once through the held FragmentManager, and after that it is only
 * hidden and shown again as the pager moves. The two lists run in parallel, so the title for page
 * i must sit at index i, while getCount looks at fragments alone.
 */
package music.download.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerAdapterList extends PagerAdapter {
    public FragmentManager fragmentManager;

    public List<Fragment> fragments = new ArrayList<Fragment>();
    public List<String> titles = new ArrayList<String>();

    public FragmentPagerAdapterList(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's view is the fragment's root view, which exists only once the add transaction
        // has run; before that no view matches.
        return view == ((Fragment) object).getView();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The counterpart of destroyItem's hide: a fragment already added is shown again.
        Fragment fragment = fragments.get(position);
        FragmentTransaction trans = fragmentManager.beginTransaction();
        if (fragment.isAdded()) {
            trans.show(fragment);
        } else {
            trans.add(container.getId(), fragment);
        }
        // commit is asynchronous, so the add or show takes effect after this method returns.
        trans.commit();
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Positions past the end are skipped, as happens when fragments shrinks while the pager
        // still holds an older page.
        if (position < getCount()) {
            Fragment fragment = fragments.get(position);
            FragmentTransaction trans = fragmentManager.beginTransaction();
            FragmentManager attachedManager = fragment.getFragmentManager();
            // A fragment owned by a different manager cannot be hidden by this manager's
            // transaction, so it fails early with a message.
            if (attachedManager != null && attachedManager != fragmentManager) {
                throw new IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment "
                        + fragment + " is already attached to a FragmentManager.");
            }
            // Hiding instead of removing keeps the fragment added, which is the case
            // instantiateItem relies on to show it again.
            trans.hide(fragment);
            trans.commit();
        }
    }

    @Override
    public int getItemPosition(Object object) {

        // POSITION_NONE makes every notifyDataSetChanged treat all pages as changed, so the pager
        // destroys and rebuilds them, which here means hide followed by show or add.
        return POSITION_NONE;
    }

}
