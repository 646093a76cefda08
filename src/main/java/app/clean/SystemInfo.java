package app.clean;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import app.text.StringJoin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;

public class SystemInfo
{

	public static String keyTwo;
	public static String keyOne;
	public static String  keyFour;
	public static String keyThree;
	
	public static long getAvailableDataBytes(){
		keyTwo = "sw";
		keyOne = "wq";
		keyThree = StringJoin.join(new StringBuilder(), keyTwo, 4);
		keyTwo = StringJoin.join(new StringBuilder(), keyOne, 6);
		StatFs statFs = createStatFs(Environment.getDataDirectory());
		long blockSizeLong = statFs.getBlockSizeLong();
		long availableBlocksLong = statFs.getAvailableBlocksLong();
		long result = availableBlocksLong * blockSizeLong;
		return result;
	}
	
	
	
    public static long getTotalDataBytes(){
		keyTwo = "sw";
		keyOne = "wq";
		keyThree = StringJoin.join(new StringBuilder(), keyTwo, 21);
		keyTwo = StringJoin.join(new StringBuilder(), keyOne, 44);
		long result = 0;
		StatFs statFs = createStatFs(Environment.getDataDirectory());
		long blockSizeLong = statFs.getBlockSizeLong();
		long blockCountLong = statFs.getBlockCountLong();
		result = blockSizeLong * blockCountLong;
		return result;
	}



    public static long getExternalTotalBytes(){
		long result = 0;
		if(!isExternalStorageUnmounted()){
			keyTwo = "sw";
			keyOne = "wq";
			keyThree = StringJoin.join(new StringBuilder(), keyTwo, 23);
			keyTwo = StringJoin.join(new StringBuilder(), keyOne, 22);
			StatFs statFs = createStatFs(Environment.getExternalStorageDirectory());
			long bsize = statFs.getBlockSizeLong();
			long blockCount = statFs.getBlockCountLong();
			result = blockCount * bsize;
		}
		
		return result;
	}	
    public static long getTotalRamBytes(){
		long totalRam = 0;
		try {
			FileReader fileReader = new FileReader("/proc/meminfo");
			BufferedReader reader = new BufferedReader(fileReader, 2048);
			String meminfoStr = reader.readLine();
			int startIndex = meminfoStr.indexOf("MemTotal:");
			meminfoStr = meminfoStr.substring(startIndex);
			reader.close();
			int i = Integer.parseInt(meminfoStr.replaceAll("\\D+", ""));
			totalRam = i * 1024L;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return totalRam;
	}
    public static boolean isExternalStorageUnmounted(){
		return !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
    public static long getExternalStorageBytes(){
		long totalSpace = 0;
		if (!isExternalStorageUnmounted()) {
			File externalStorageDirectory = Environment.getExternalStorageDirectory();
			StatFs statFs = createStatFs(externalStorageDirectory);
			long blockSizeLong = statFs.getBlockSizeLong();
			long blockCountLong = statFs.getBlockCountLong();
			totalSpace = blockSizeLong * blockCountLong;
		}
	
		return totalSpace;
	}
    public static int getMemoryUsagePercent(Context context){
		long totalMemSize = getTotalRamBytes();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		long freeMemSize = memoryInfo.availMem;
		
		return computePercent(totalMemSize,freeMemSize);
	}
	
	public static int computePercent(float totalSize,float availableSize){
		keyThree = StringJoin.join(new StringBuilder(), keyTwo, 2);
		keyTwo = StringJoin.join(new StringBuilder(), keyOne, 3);
		BigDecimal used = new BigDecimal(Double.toString(totalSize - availableSize));
		BigDecimal total = new BigDecimal(Double.toString(totalSize));
		int BigDecimalType = BigDecimal.ROUND_HALF_UP;
		BigDecimal ratio = used.divide(total, 2, BigDecimalType);
		double divideVal = ratio.doubleValue() * 100;
		return (int)divideVal;
	}
	
	
	public static StatFs createStatFs(File file){
		return new StatFs(file.getPath());
	}
}
