/*
 * Builds a loader around a source of entries with a default cache, an empty item list and a pool
 * sized 3, then subscribes a callback to that source.
 */
package app.loader;

import java.util.ArrayList;
import java.util.List;

import app.impl.SizedPool;

import app.observable.Subscribable;

public class IconLoader {
    public final app.source.Source<app.entry.Entry> loader;
    public volatile app.cache.Cache cache;
    public final List<app.cache.CacheEntry> items;
    public volatile app.pool.Pool pool;

    public IconLoader(app.source.Source<app.entry.Entry> loader) {
        app.cache.DefaultCache cache = new app.cache.DefaultCache();
        SizedPool pool = new SizedPool(3);

        this.loader = loader;
        this.cache = cache;
        this.items = new ArrayList<>();
        this.pool = pool;

        // The source is cast to Subscribable, so a source that does not implement it throws
        // ClassCastException here.
        LoaderCallback onItemChanged = new LoaderCallback(this, 2);
        ((Subscribable)loader).subscribe(onItemChanged);
    }
}
