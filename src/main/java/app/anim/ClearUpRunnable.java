/*
 * Counts clean-up progress from 1% to 100% in 20 ms steps and posts each label update through
 * runOnUiThread. It then opens the finished screen and closes the clean-up activity.
 */
package app.anim;

import android.content.Intent;

import com.seltalix.top.cleaner.animal.TopClearUpActivity;
import com.seltalix.top.cleaner.animal.TopOverActivity;

public class ClearUpRunnable implements Runnable {
    public final TopClearUpActivity activity;

    public ClearUpRunnable(TopClearUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i < 100; i++) {
            // The anonymous Runnable can only capture an effectively final variable, so the
            // counter is copied here. i runs 0 to 99, so the label shows 1% to 100% over about 2
            // seconds.
            int finalI = i;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.binding.progressText.setText(finalI + 1 + "%");
                }
            });
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent(activity, TopOverActivity.class);
        if (activity.topCleanSize != null) {
            intent.putExtra("topCleanSize", activity.topCleanSize);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
