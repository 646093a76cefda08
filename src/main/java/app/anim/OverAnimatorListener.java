package app.anim;

import android.animation.Animator;
import android.content.Intent;

import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.animal.TopOverActivity;
import com.seltalix.top.cleaner.optimized.OptimizedActivity;

public class OverAnimatorListener implements Animator.AnimatorListener {
    public final TopOverActivity activity;

    public OverAnimatorListener(TopOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Loading is marked finished before branching. When ready, isReady is cleared and the
        // result screen opens through the shared interstitial; otherwise it starts directly and this
        // activity finishes.
        activity.isLoadFinished = true;
        if (activity.isReady) {
            activity.isNavigated = true;
            activity.isReady = false;
            TopApp.resultInterstitial.showAd(new Intent(activity, OptimizedActivity.class).putExtra("topTypeId", 0), activity, 0);
        } else {
            activity.startActivity(new Intent(activity, OptimizedActivity.class).putExtra("topTypeId", 0));
            activity.finish();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
