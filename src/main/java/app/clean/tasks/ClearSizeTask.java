/*
 * Runnable that resets the view's size label to "0 B"; it leaves the view's selectedSize total
 * unchanged.
 */
package app.clean.tasks;

import com.seltalix.top.cleaner.clean.TopCleanView;

public class ClearSizeTask implements Runnable {
    public final TopCleanView view;

    public ClearSizeTask(TopCleanView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.sizeText.setText("0 B");
    }
}
