/*
 * Gives the splash screen's code its guide and loading panels, the agreement checkbox, the start
 * button, the privacy text and the progress bar, each found once by id. inflate builds the layout
 * without a parent and wraps it in a binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.seltalix.fast.cleaner.R;

/**
 * Views of the activity_load_view layout that the code reads.
 */
public class ActivityLoadViewBinding extends ViewDataBinding {
    public final LinearLayout guideLayout;
    public final LinearLayout loadingLayout;
    public final CheckBox agreeCheckBox;
    public final Button startButton;
    public final TextView privacyText;
    public final ProgressBar progressBar;

    public ActivityLoadViewBinding(View root) {
        super(root);
        guideLayout = root.findViewById(R.id.guideLayout);
        loadingLayout = root.findViewById(R.id.loadingLayout);
        agreeCheckBox = root.findViewById(R.id.agreeCheckBox);
        startButton = root.findViewById(R.id.startButton);
        privacyText = root.findViewById(R.id.privacyText);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public static ActivityLoadViewBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the root's layout_* attributes are not applied
        // until the view gets a parent. The caller must attach getRoot() itself, for example
        // through setContentView.
        return new ActivityLoadViewBinding(inflater.inflate(R.layout.activity_load_view, null, false));
    }
}
