package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StopReceiver extends BroadcastReceiver
{

	public Function0<Unit> callback;
	public final Context context;
	public String stopAction;

	public StopReceiver(final Context context,final DefaultConstructorMarker marker){
	    
        this.context = context;
        final String action = "com.tqxd.guard.flag.stop.";
        final String packageName = context.getPackageName();
        this.stopAction = new StringBuilder(action).append(packageName).toString();
        final IntentFilter intentFilter = new IntentFilter(this.stopAction);
		context.registerReceiver(this,intentFilter);
	}


	@Override
	public void onReceive(Context context, Intent intent)
	{
		if(intent == null)return;
		final String action = intent.getAction();
        if (action != null && action.equals(stopAction)) {
            this.context.unregisterReceiver(this);
            final Function0<Unit> callback = this.callback;
            if (callback != null) {
                callback.invoke();
            }
        }
	}

}
