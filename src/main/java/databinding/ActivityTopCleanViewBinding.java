/*
 * Holds the scan and clean status texts, the list of found items, a tip text and the clean button
 * of activity_top_clean_view, each looked up once by id from the inflated root. Any id the layout
 * lacks leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltalix.fast.cleaner.R;

/**
 * Views of the activity_top_clean_view layout that the code reads.
 */
public class ActivityTopCleanViewBinding extends ViewDataBinding {
    public final TextView scanText;
    public final TextView cleanText;
    public final RecyclerView recyclerView;
    public final TextView tipText;
    public final Button cleanButton;

    public ActivityTopCleanViewBinding(View root) {
        super(root);
        scanText = root.findViewById(R.id.scanText);
        cleanText = root.findViewById(R.id.cleanText);
        recyclerView = root.findViewById(R.id.recyclerView);
        tipText = root.findViewById(R.id.tipText);
        cleanButton = root.findViewById(R.id.cleanButton);
    }
}
