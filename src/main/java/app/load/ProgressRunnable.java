/*
 * Sets the load screen's progress bar one step ahead of the given value, so 0 shows 1 and 99 shows
 * 100.
 */
package app.load;

import com.seltalix.top.cleaner.load.LoadView;

public class ProgressRunnable implements Runnable{

    public final LoadView view;
    public final int progress;

    public ProgressRunnable(LoadView view, int progress) {
        this.view = view;
        this.progress = progress;
    }

    @Override
    public void run() {
        view.binding.progressBar.setProgress(progress + 1);
    }
}
