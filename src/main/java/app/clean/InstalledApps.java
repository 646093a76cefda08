package app.clean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class InstalledApps
{

	public static List<ApplicationInfo> getInstalledApps(Context context)
	{
		String currentAppName = context.getPackageName();
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
		List<ApplicationInfo> installedApps = new ArrayList<>();

		for (PackageInfo packageInfo : installedPackages)
		{
			if (!packageInfo.packageName.equals(currentAppName))
			{
				ApplicationInfo applicationInfo = packageInfo.applicationInfo;
				installedApps.add(applicationInfo);
			}
		}

		return installedApps;
	}

}
