/*
 * Runnable that adds a size to the view's running selectedSize and then refreshes three texts from
 * the new total: the size label, the scan caption built from the given label, and the clean
 * caption built from the formatted total.
 */
package app.clean.tasks;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.clean.TopCleanView;

public class UpdateSizeTask implements Runnable {
    public final TopCleanView view;
    public final long addedSize;
    public final String label;

    public UpdateSizeTask(TopCleanView view, long addedSize, String label) {
        this.view = view;
        this.addedSize = addedSize;
        this.label = label;
    }

    @Override
    public void run() {
        // The total accumulates, so two runs with 100 add 200; ClearSizeTask resets only the
        // label, not this sum.
        view.selectedSize += addedSize;
        view.sizeText.setText(com.facebook.common.CommonUtils.formatSize(view.selectedSize));
        view.binding.scanText.setText(view.getResources().getString(R.string.top_scan_a, label));
        view.binding.cleanText.setText(view.getResources().getString(R.string.top_clean_a,
                com.facebook.common.CommonUtils.formatSize(view.selectedSize)));
    }
}
