/*
 * Exposes the list and the action button of activity_manager_view, each looked up once by id when
 * the binding is constructed from an inflated root; a missing id leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltalix.fast.cleaner.R;

/**
 * Views of the activity_manager_view layout that the code reads.
 */
public class ActivityManagerViewBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Button actionButton;

    public ActivityManagerViewBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recyclerView);
        actionButton = root.findViewById(R.id.actionButton);
    }
}
