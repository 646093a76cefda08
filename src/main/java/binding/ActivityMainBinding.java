/*
 * Gives the main activity's code typed references to its toolbar, its drawer layout with the
 * NavigationView, and the ViewPager2 of pages. Each view is found by id once, when the binding is
 * built.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.seltalix.fast.cleaner.R;

/**
 * Views of the activity_main layout that the code reads.
 */
public class ActivityMainBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final ViewPager2 viewPager;

    /**
     * The root must already be the inflated activity_main view. Any id the layout lacks leaves its
     * field null.
     */
    public ActivityMainBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        drawerLayout = root.findViewById(R.id.drawerLayout);
        navView = root.findViewById(R.id.navView);
        viewPager = root.findViewById(R.id.viewPager);
    }
}
