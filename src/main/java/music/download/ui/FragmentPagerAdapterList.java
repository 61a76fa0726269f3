package music.download.ui;

import android.view.View;
import android.view.ViewGroup;

import c.m.a.E;
import c.m.a.i;
import c.m.a.p;
import c.m.a.x;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerAdapterList extends c.z.a.a_2 {
    public p fragmentManager;

    public List<i> fragments = new ArrayList<i>();
    public List<String> titles = new ArrayList<String>();

    public FragmentPagerAdapterList(p fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int a() {
        // The count is the size of fragments; titles is not consulted.
        return fragments.size();
    }

    @Override
    public boolean a(View view, Object object) {
        // An object matches a view only if that view is the one returned by the fragment's
        // getView().
        return view == ((i) object).getView();
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // Positions at or past the fragment count are ignored.
        if (position < a()) {
            i fragment = fragments.get(position);
            E trans = fragmentManager.a();
            c.m.a.a_2 record = (c.m.a.a_2) trans;
            x attachedManager = fragment.mFragmentManager;
            // A fragment tied to a different manager throws IllegalStateException and is not
            // queued.
            if (attachedManager != null && attachedManager != record.r) {
                throw new IllegalStateException(app.text.StringBuilders.of("Cannot hide Fragment attached to a different FragmentManager. Fragment ")
                        .append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
            }
            // 操作码 4：隐藏该 Fragment
            record.a(new E.a_2(4, fragment));
            trans.b();
        }
    }

    @Override
    public int a(Object object) {

        // The same value is returned for every object, whatever its position.
        return -2;
    }

}
