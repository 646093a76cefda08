package app.model;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public interface SelectionListener
{
	public abstract void onSelectionChanged(KeyPath node,int level,List<KeyPath> collected,KeyPath partial);
	public abstract <T> void onResult(T value,LottieValueCallback<T> callback);
	
	


}
