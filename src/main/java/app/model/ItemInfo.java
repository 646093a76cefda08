package app.model;

public class ItemInfo
{

	public final String icon;
	public final String subtitle;
	public final String title;
	public ItemInfo(String title,String subtitle,String icon,float scale){
		this.title = title;
		this.subtitle = subtitle;
		this.icon = icon;
		
	}
	
}
