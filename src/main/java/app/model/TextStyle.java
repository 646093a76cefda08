package app.model;

import app.hash.Hashes;

public class TextStyle
{

	public final int backgroundColor;
	public final boolean bold;
	public final int color;
	public final int gravity;
	public final String fontName;
	public final float textSize;
	public final float alpha;
	public final float lineSpacing;
	public final float letterSpacing;
	public final int maxLines;
	public final String text;
	
	
	public TextStyle(String fontName, String text, float textSize, int color, int backgroundColor, float lineSpacing, float letterSpacing, int maxLines, int gravity, float alpha,boolean bold){
		this.fontName = fontName;
		this.text = text;
		this.textSize = textSize;
		this.color = color;
		this.backgroundColor = backgroundColor;
		this.lineSpacing = lineSpacing;
		this.letterSpacing = letterSpacing;
		this.maxLines = maxLines;
		this.gravity = gravity;
		this.alpha = alpha;
		this.bold = bold;
	}

	@Override
	public int hashCode()
	{
		int fontHash = fontName.hashCode() * 31;
		int textHash = (int) (Hashes.addHash(text, fontHash, 31) + textSize) * 31;
		int colorHash = (Integer.hashCode(color) + textHash) * 31 + backgroundColor;
		long spacingBits = Float.floatToRawIntBits(lineSpacing);
		return (colorHash * 31 + (int) (spacingBits ^ spacingBits >>> 32)) * 31 + maxLines;
		
	}
	
}
