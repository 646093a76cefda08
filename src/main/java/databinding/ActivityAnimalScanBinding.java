package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.seltalix.fast.cleaner.R;

/**
 * Views of the activity_animal_scan layout that the code reads.
 */
public class ActivityAnimalScanBinding extends ViewDataBinding {
    public final ImageView appIcon;

    public ActivityAnimalScanBinding(View root) {
        super(root);
        appIcon = root.findViewById(R.id.appIcon);
    }
}
