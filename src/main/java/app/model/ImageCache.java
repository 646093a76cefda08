package app.model;

import app.cache.CacheEntry;

public class ImageCache
{

	public static final ImageCache INSTANCE = new ImageCache();
	public final u24a.u6cf_2<String,CacheEntry> cache = new u24a.u6cf_2<>(20);
	
	public void put(final String key,CacheEntry drawable){
		if(key == null) return;
		this.cache.put(key,drawable);
		
	}
	
}
