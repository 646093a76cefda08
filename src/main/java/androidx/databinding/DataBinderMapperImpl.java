/*
 * Maps a layout resource id to a new binding over a root view that is already inflated.
 * getDataBinder switches on the id and constructs the matching binding class, and each binding
 * looks up its own views from that root. The ten layouts it knows are spread over the
 * app.databinding, binding and databinding packages.
 */
package androidx.databinding;

import android.view.View;

import com.seltalix.fast.cleaner.R;

import app.databinding.FragmentTopHomeBinding;
import binding.ActivityMainBinding;
import databinding.ActivityAnimalAactivityBinding;
import databinding.ActivityAnimalScanBinding;
import databinding.ActivityLoadViewBinding;
import databinding.ActivityManagerViewBinding;
import databinding.ActivityOptimizedBinding;
import databinding.ActivityTopCleanViewBinding;
import databinding.ActivityTopClearUpBinding;
import databinding.ActivityTopOverBinding;

/**
 * The layout-id to binding map that generated data-binding code would hold. A layout without a
 * binding gives null.
 */
public class DataBinderMapperImpl {

    /**
     * Each call builds a fresh binding, so two calls with the same root give two objects that
     * point at the same views. Callers must check the result for null before using it.
     */
    public ViewDataBinding getDataBinder(View root, int layoutId) {
        switch (layoutId) {
            // Case labels must be constant expressions, so this switch relies on the R.layout
            // fields being final constants.
            case R.layout.activity_animal_aactivity:
                return new ActivityAnimalAactivityBinding(root);
            case R.layout.activity_animal_scan:
                return new ActivityAnimalScanBinding(root);
            case R.layout.activity_top_clear_up:
                return new ActivityTopClearUpBinding(root);
            case R.layout.activity_top_over:
                return new ActivityTopOverBinding(root);
            case R.layout.activity_main:
                return new ActivityMainBinding(root);
            case R.layout.activity_manager_view:
                return new ActivityManagerViewBinding(root);
            case R.layout.activity_top_clean_view:
                return new ActivityTopCleanViewBinding(root);
            case R.layout.activity_load_view:
                return new ActivityLoadViewBinding(root);
            case R.layout.activity_optimized:
                return new ActivityOptimizedBinding(root);
            case R.layout.fragment_top_home:
                return new FragmentTopHomeBinding(root);
            // Any other id, including 0, ends here with null instead of throwing.
            default:
                return null;
        }
    }
}
