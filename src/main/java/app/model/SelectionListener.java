package app.model;

import androidx.fragment.app.u5db_2;

import java.util.List;

public interface SelectionListener
{
	public abstract void onSelectionChanged(PathNode node,int level,List<PathNode> collected,PathNode partial);
	public abstract <T> void onResult(T value,u5db_2 callback);
	
	


}
