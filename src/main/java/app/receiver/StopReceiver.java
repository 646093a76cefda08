package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import u582.u987_2;

import app.settings.ConfigOptions;

public final class StopReceiver extends BroadcastReceiver
{

	public u456.u99f_2<u987_2> callback;
	public final Context context;
	public String stopAction;

	public StopReceiver(final Context context,final ConfigOptions configOptions){
	    
        this.context = context;
        final String action = "com.tqxd.guard.flag.stop.";
        final String packageName = context.getPackageName();
        this.stopAction = android.support.v4.media.u163_2.ট(action).append(packageName).toString();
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
            final u456.u99f_2<u987_2> callback = this.callback;
            if (callback != null) {
                callback.ট();
            }
        }
	}

}
