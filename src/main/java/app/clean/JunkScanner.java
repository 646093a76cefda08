package app.clean;

import android.content.ContentResolver;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.ui.MediaStoreConstants;

import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.bean.CaBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class JunkScanner
{

	public static List<CaBean> scanJunkFiles(boolean isFT)
	{
		if (isFT)
		{
			List<CaBean> resultList = new ArrayList<>();
			ContentResolver resolver = TopApp.application.getContentResolver();
			Uri filesUri = MediaStoreConstants.filesUri;

			String[] projection = MediaStoreConstants.projection;

			Cursor cursor = resolver.query(filesUri, projection, "(_display_name LIKE '%ad%')", null, "date_modified DESC");

			List<CaBean> list = new ArrayList<>();

			while (cursor.moveToNext())
			{
				String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
				String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
				long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));

				if (displayName != null && filePath != null && fileSize > 500)
				{
					File file = new File(filePath);
					if (file.exists() && file.isFile()){
						CaBean bean = new CaBean();
						bean.setFile(file);
						list.add(bean);
					}
				}
			}
			cursor.close();
			resultList.addAll(list);
			resultList.addAll(generateFakeJunk());
			return resultList;
		}
		return generateFakeJunk();
	}

	public static List<CaBean> generateFakeJunk()
	{
		List<CaBean> fakeJunkList = new ArrayList<>();
		long lastCleanTime = (long) PrefsHelper.getPref("top_clean_ue_time", 0L);
		long currentTime = System.currentTimeMillis();
		long cleanInterval = 10 * 60 * 1000; // 10 minutes

		if (currentTime > lastCleanTime + cleanInterval)
		{
			// the bound is drawn again on every pass
			for (int i = 0; i < 15 + new Random().nextInt(10); i++)
			{
				CaBean bean = new CaBean();
				bean.setFile(null);
				bean.setSize(new Random().nextInt(1024 * 1024));

				int nameLength = 10 + new Random().nextInt(5);
				Random random = new Random();
				StringBuffer name = new StringBuffer();

				for (int j = 0; j < nameLength; j++)
				{
					switch (random.nextInt(3))
					{
						case 0:
							name.append(String.valueOf((char) Math.round(Math.random() * 25 + 65)));
							break;
						case 1:
							name.append(String.valueOf((char) Math.round(Math.random() * 25 + 97)));
							break;
						case 2:
							name.append(String.valueOf(new Random().nextInt(10)));
							break;
					}
				}

				bean.setName(name.toString());
				fakeJunkList.add(bean);
			}
		}

		return fakeJunkList;
	}


	public static List<CaBean> scanApkFiles()
	{
		List<CaBean> apkFilesList = new ArrayList<>();
		ContentResolver resolver = TopApp.application.getContentResolver();
		Uri filesUri = MediaStoreConstants.filesUri;
		String[] projection = MediaStoreConstants.projection;
		Cursor cursor = resolver.query(filesUri, projection, "(_display_name LIKE '%.apk%')", null, "date_modified DESC");

		String[] extensions = {".apk"};
		List<CaBean> tempList = new ArrayList<>();

		while (cursor.moveToNext())
		{
			String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
			String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
			long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));

			if (displayName != null && filePath != null && fileSize > 1000)
			{
				File file = new File(filePath);
				for (int i = 0; i < 1; i++)
				{
					if (filePath.endsWith(extensions[i]) && file.exists() && file.isFile())
					{
						CaBean bean = new CaBean();
						bean.setFile(file);
						tempList.add(bean);
					}
				}
			}
		}
		cursor.close();

		apkFilesList.addAll(tempList);
		return apkFilesList;
	}

	public static List<CaBean> findOrphanAndroidData(List<ApplicationInfo> installedApps)
	{
		List<CaBean> orphanAndroidData = new ArrayList<>();
		File androidDataFolder = new File(MediaStoreConstants.externalStoragePath + File.separatorChar + "Android" + File.separatorChar + "data");

		if (!androidDataFolder.exists())
		{
			return orphanAndroidData;
		}

		List<CaBean> dataFileBeans = listChildFiles(androidDataFolder);
		for (CaBean dataFileBean : dataFileBeans)
		{
			boolean isOrphan = true;
			for (ApplicationInfo appInfo : installedApps)
			{
				if (dataFileBean.getFile().getPath().contains(appInfo.packageName))
				{
					isOrphan = false;
					break;
				}
			}
			if (isOrphan)
			{
				orphanAndroidData.add(dataFileBean);
			}
		}

		return orphanAndroidData;
	}
	public static List<CaBean> listChildFiles(File parentFile)
	{
		List<CaBean> childFilesList = new ArrayList<>();
	
		if (parentFile.exists())
		{
			if (parentFile.isDirectory())
			{
				File[] files = parentFile.listFiles();
				if (files != null)
				{
					for (File file : files)
					{
						CaBean bean = new CaBean();
						bean.setFile(file);
						childFilesList.add(bean);
					}
				}
			}
		}
		else
		{
			return null;
		}
		return childFilesList;
	}

	public static List<CaBean> findLeftoverData(List<ApplicationInfo> list)
	{
		File androidDataFolder = new File(MediaStoreConstants.externalStoragePath + File.separatorChar + "Android" + File.separatorChar + "data");

		if (!androidDataFolder.exists())
		{
			return new ArrayList<>();
		}

		List<CaBean> androidDataBeans = listChildFiles(androidDataFolder);
		List<CaBean> leftoverList = new ArrayList<>();

		Iterator<ApplicationInfo> installedAppsIterator = new ArrayList<>(list).iterator();
		while (installedAppsIterator.hasNext())
		{
			ApplicationInfo appInfo = installedAppsIterator.next();

			for (CaBean dataBean : androidDataBeans)
			{
				if (dataBean.getFile().getAbsolutePath().contains(appInfo.packageName))
				{
					leftoverList.add(dataBean);
					installedAppsIterator.remove();
					break;
				}
			}
		}

		return leftoverList;
	}


}
