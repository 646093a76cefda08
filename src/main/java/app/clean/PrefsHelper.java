package app.clean;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltalix.top.cleaner.TopApp;

public class PrefsHelper
{

	public static void putPref(String key, Object obj)
	{
		String type = obj.getClass().getSimpleName();
		SharedPreferences sharedPreferences = TopApp.application.getSharedPreferences("top_sp_data", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();

		if (type.equals("String"))
		{
			edit.putString(key, (String) obj);
		}
		else if (type.equals("Integer"))
		{
			edit.putInt(key, (Integer) obj);
		}
		else if (type.equals("Long"))
		{
			edit.putLong(key, (Long) obj);
		}
		else if (type.equals("Float"))
		{
			edit.putFloat(key, (Float) obj);
		}
		else if (type.equals("Boolean"))
		{
			edit.putBoolean(key, (Boolean) obj);
		}

		edit.commit();
	}

	public static Object getPref(String key, Object obj)
	{
		String type = obj.getClass().getSimpleName();
		SharedPreferences sharedPreferences = TopApp.application.getSharedPreferences("top_sp_data", Context.MODE_PRIVATE);

		if (type.equals("String"))
		{
			return sharedPreferences.getString(key, (String) obj);
		}
		else if (type.equals("Integer"))
		{
			return sharedPreferences.getInt(key, (Integer) obj);
		}
		else if (type.equals("Long"))
		{
			return sharedPreferences.getLong(key, (Long) obj);
		}
		else if (type.equals("Float"))
		{
			return sharedPreferences.getFloat(key, (Float) obj);
		}
		else if (type.equals("Boolean"))
		{
			return sharedPreferences.getBoolean(key, (Boolean) obj);
		}

		return null;
	}

}
