/*
 * Exposes the animation image and the progress text of activity_top_clear_up. Here animationView
 * is a plain ImageView, unlike the Lottie view of the same name in the other bindings.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.seltalix.fast.cleaner.R;

/**
 * Views of the activity_top_clear_up layout that the code reads.
 */
public class ActivityTopClearUpBinding extends ViewDataBinding {
    public final ImageView animationView;
    public final TextView progressText;

    public ActivityTopClearUpBinding(View root) {
        super(root);
        animationView = root.findViewById(R.id.animationView);
        progressText = root.findViewById(R.id.progressText);
    }
}
