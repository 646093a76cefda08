/*
 * Gives code using activity_optimized its four card rows and its banner container, each found once
 * by id. It also offers an inflate helper that builds the layout without a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.seltalix.fast.cleaner.R;

/**
 * Views of the activity_optimized layout that the code reads.
 */
public class ActivityOptimizedBinding extends ViewDataBinding {
    public final LinearLayout batteryCard;
    public final LinearLayout boostCard;
    public final LinearLayout cleanCard;
    public final LinearLayout cpuCard;
    public final FrameLayout bannerContainer;

    public ActivityOptimizedBinding(View root) {
        super(root);
        // Field names differ from the ids: cv_battery becomes batteryCard, and the other cards
        // follow the same pattern, so searching for an id will not find a field of the same name.
        batteryCard = root.findViewById(R.id.cv_battery);
        boostCard = root.findViewById(R.id.cv_boost);
        cleanCard = root.findViewById(R.id.cv_clean);
        cpuCard = root.findViewById(R.id.cv_cpu);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }

    public static ActivityOptimizedBinding inflate(LayoutInflater inflater) {
        // Null parent and no attach: the root keeps default layout parameters until it is
        // attached.
        return new ActivityOptimizedBinding(inflater.inflate(R.layout.activity_optimized, null, false));
    }
}
