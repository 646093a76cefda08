package app.model;

import android.graphics.PointF;

public class PointTriple
{

	public final PointF end;
	public final PointF middle;
	public final PointF start;

	public PointTriple(){
		this.start = new PointF();
		this.middle = new PointF();
		this.end = new PointF();
		
	}
	
	public PointTriple(PointF start, PointF middle, PointF end){
		this.start = start;
		this.middle = middle;
		this.end = end;
		
	}
	
}
