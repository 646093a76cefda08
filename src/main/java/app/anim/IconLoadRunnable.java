/*
 * Loads the launcher icon of one installed app and shows it through Glide in the scan screen's
 * icon view, with 12-pixel rounded corners and no disk caching. The list holds ApplicationInfo
 * objects, and the one shown is chosen by the index fixed at construction.
 */
package app.anim;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.seltalix.top.cleaner.animal.AnimalScanActivity;

import java.util.List;
import java.util.Objects;

public class IconLoadRunnable implements Runnable{
    public final AnimalScanActivity activity;
    public final List packages;
    public final int index;

    public IconLoadRunnable(AnimalScanActivity activity, List packages, int index) {
        this.activity = activity;
        this.packages = packages;
        this.index = index;
    }

    @Override
    public void run() {
        // A null activity fails here with this message instead of deeper inside Glide.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // The raw list is cast element by element, so an index out of range or an entry that is
        // not an ApplicationInfo throws here.
        Drawable icon = ((ApplicationInfo) packages.get(index)).loadIcon(activity.getPackageManager());
        ImageView view = activity.binding.appIcon;
        // Must run on the main thread, so this Runnable is posted there.
        Glide.with(activity)
                .load(icon)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(new RequestOptions().transform(new RoundedCorners(12)))
                .into(view);
    }
}
