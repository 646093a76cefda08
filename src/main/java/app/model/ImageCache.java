package app.model;

import app.cache.CacheEntry;

public class ImageCache
{

	public static final ImageCache INSTANCE = new ImageCache();
	public final androidx.collection.LruCache<String,CacheEntry> cache = new androidx.collection.LruCache<>(20);
	
	public void put(final String key,CacheEntry drawable){
		if(key == null) return;
		this.cache.put(key,drawable);
		
	}
	
}
