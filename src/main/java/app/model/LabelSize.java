package app.model;

public class LabelSize
{

	public final String label;
	public final float spacing;
	public final float size;
	
	public LabelSize(String label, float size, float spacing){
		this.label = label;
		this.spacing = spacing;
		this.size = size;
	}
	
	
}
