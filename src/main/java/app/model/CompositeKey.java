package app.model;

import java.util.List;

import app.content.ContentItem;
import app.hash.Hashes;

public class CompositeKey
{

	public final List<ContentItem> items;
    public final char separator;
    public final double weight;
    public final String name;
	
    public final String tag;
	
	public CompositeKey(List<ContentItem> list, char separator, double size, double weight, String name, String tag)
	{
		items = list;
		this.separator = separator;
		this.weight = weight;
		this.name = name;
		this.tag = tag;
	}

	public static int hashOf(char separator, String tag, String name)
	{
		int tagHash = Hashes.addHash(tag, separator * 31, 31);
		return name.hashCode() + tagHash;
	}

	public @Override int hashCode()
	{
		return hashOf(separator, tag, name);
	}
	
	
	
}
