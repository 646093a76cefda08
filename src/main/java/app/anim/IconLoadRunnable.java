package app.anim;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.seltalix.top.cleaner.animal.AnimalScanActivity;

import java.util.List;
import java.util.Objects;

import app.request.BaseRequestOptions;
import app.request.RequestOptions;

import app.util.Executors;
import app.util.Util;

import app.bitmap.CenterCrop;
import app.bitmap.CenterInside;
import app.bitmap.DownsampleStrategy;
import app.bitmap.FitCenter;
import app.bitmap.RoundedCorners;

import app.engine.DiskCacheStrategy;

import app.target.BitmapImageViewTarget;
import app.target.DrawableImageViewTarget;
import app.target.ViewTarget;

/**
 * Loads the icon of the app at index into appIcon with rounded corners and no disk caching.
 */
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
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManager requestManager = Glide.get(activity).requestManagerRetriever.get(activity);
        // packages must hold ApplicationInfo items; a wrong type or an index out of range throws
        // here.
        Drawable icon = ((ApplicationInfo) packages.get(index)).loadIcon(activity.getPackageManager());
        // The loaded Drawable itself becomes the model, so isModelSet is raised by hand.
        RequestBuilder builder = new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context);
        builder.model = icon;
        builder.isModelSet = true;
        RequestBuilder uncachedBuilder = builder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
        RequestBuilder roundedBuilder = uncachedBuilder.apply((RequestOptions) new RequestOptions().transform(new RoundedCorners(12), true));
        ImageView view = activity.binding.appIcon;
        // Throws unless run on the main thread, so this Runnable must be posted there.
        Util.assertMainThread();
        Objects.requireNonNull(view, "Argument must not be null");

        // Without an explicit transformation, pick one from the view's scale type
        BaseRequestOptions requestOptions = roundedBuilder;
        if (!BaseRequestOptions.isSet(roundedBuilder.fields, 2048) && roundedBuilder.isTransformationAllowed && view.getScaleType() != null) {
            switch (view.getScaleType()) {
                case CENTER_CROP:
                    // Scale-type transforms go on a clone, and only those options reach into() as
                    // requestOptions.
                    requestOptions = roundedBuilder.clone().optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
                    break;
                case CENTER_INSIDE:
                    requestOptions = roundedBuilder.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                    requestOptions.isScaleOnlyOrNoTransform = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions = roundedBuilder.clone().optionalTransform(DownsampleStrategy.FIT_CENTER, new FitCenter());
                    requestOptions.isScaleOnlyOrNoTransform = true;
                    break;
                case FIT_XY:
                    // FIT_XY is handled like CENTER_INSIDE.
                    requestOptions = roundedBuilder.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                    requestOptions.isScaleOnlyOrNoTransform = true;
                    break;
                // Other scale types, such as CENTER and MATRIX, keep the rounded options
                // unchanged.
                default:
                    break;
            }
        }

        // The target follows the transcode class: Bitmap gets a bitmap target, any Drawable
        // subtype a drawable target, and anything else throws.
        Class transcodeClass = roundedBuilder.transcodeClass;
        ViewTarget target;
        if (Bitmap.class.equals(transcodeClass)) {
            target = new BitmapImageViewTarget(view);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new DrawableImageViewTarget(view);
        }
        // Results are delivered through the main thread executor.
        roundedBuilder.into(target, null, requestOptions, Executors.MAIN_THREAD_EXECUTOR);
    }
}
