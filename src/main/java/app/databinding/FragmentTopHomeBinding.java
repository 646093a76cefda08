/*
 * Holds direct references to the home fragment's views so callers read fields instead of calling
 * findViewById. A binding can be built from an existing root, or through inflate, which uses
 * ViewDataBinding's inflation path.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.RingView;
import com.seltalix.fast.cleaner.R;

/**
 * Views of the fragment_top_home layout that the code reads.
 */
public class FragmentTopHomeBinding extends ViewDataBinding {
    public final FrameLayout bannerContainer;
    public final TextView percentText;
    public final RingView ringView;
    public final ProgressBar cleanProgress;
    public final TextView sizeText;
    public final TextView memoryText;
    public final RecyclerView recyclerView;
    public final TextView firstButton;
    public final TextView secondButton;

    /**
     * Each lookup returns null if the layout lacks that id. Nothing here checks for that, so a
     * missing view only shows up later as a NullPointerException wherever the field is used.
     */
    public FragmentTopHomeBinding(View root) {
        super(root);
        bannerContainer = root.findViewById(R.id.bannerContainer);
        percentText = root.findViewById(R.id.percentText);
        ringView = root.findViewById(R.id.ringView);
        cleanProgress = root.findViewById(R.id.cleanProgress);
        sizeText = root.findViewById(R.id.sizeText);
        memoryText = root.findViewById(R.id.memoryText);
        recyclerView = root.findViewById(R.id.recyclerView);
        firstButton = root.findViewById(R.id.firstButton);
        secondButton = root.findViewById(R.id.secondButton);
    }

    /**
     * attach decides whether the inflated view is added to parent. The cast holds only if the
     * binding produced for fragment_top_home is this class.
     */
    public static FragmentTopHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach, Object component) {
        return (FragmentTopHomeBinding) inflateInternal(inflater, R.layout.fragment_top_home, parent, attach, component);
    }
}
