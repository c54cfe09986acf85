/*
 * Appends diagnostic text to .log files under logDir through one shared instance; logHttpLimit is
 * the entry point, writing one file per day named "limit-" plus the day. In append mode
 * resolveLogFile picks the current numbered file and starts each new one with a device-info
 * header, so collectDeviceInfo should run first or the header is empty. After each write,
 * trimOldLogs removes the oldest .log files once the directory holds too many.
 */
package com.zalvania.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zalvania.base.R;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.LogUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileLogger {
    public static final String TAG = "k";
    /**
     * 日志文件的最大数
     */
    public static int maxLogCount = 30;

    /**
     * 日志的目录
     */
    public static String logDir = StoragePaths.getLogPath();

    /**
     * 持有对象
     */
    private static FileLogger instance = null;
    /**
     * 日期格式
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 日期格式
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

    /**
     * 设备信息文本
     */
    private String logText;

    /**
     * 保存设备信息的 map
     */
    private LinkedHashMap<String, String> deviceInfo = new LinkedHashMap<String, String>();

    /**
     * 根据日志时间修改时间来排序
     */
    private Comparator<File> modifiedComparator = new Comparator<File>() {
        // Orders files by last-modified time, oldest first, so trimOldLogs deletes from the front
        // of the sorted array.
        @Override
        public int compare(File file1, File file2) {
            if (file1.lastModified() > file2.lastModified()) {
                return 1;
            } else if (file1.lastModified() == file2.lastModified()) {
                return 0;
            } else {
                return -1;
            }
        }
    };

    /**
     * 保持单例
     *
     * @return 本类实例
     */
    public static FileLogger getInstance() {
        // Lazily creates the shared instance; the second check inside the lock keeps two threads
        // that both saw null from creating two.
        if (instance == null) {
            synchronized (FileLogger.class) {
                if (instance == null) {
                    instance = new FileLogger();
                }
            }
        }

        return instance;
    }

    /**
     * 限制日志的数量
     */
    private void trimOldLogs() {
        try {
            File logDirectory = new File(logDir);
            if (logDirectory.isDirectory()) {
                File[] oldLogs = logDirectory.listFiles(new LogFileFilter());
                // Trimming starts only above 10 files but then keeps maxLogCount of them. With 35
                // files the loop deletes the 5 oldest; with 11 to 30 files its bound is zero or
                // negative and nothing is deleted. Every .log file in the directory counts, not
                // only those sharing one name.
                if (oldLogs != null && oldLogs.length > 10) {
                    Arrays.sort(oldLogs, modifiedComparator);
                    for (int i = 0; i < oldLogs.length - maxLogCount; i++) {
                        oldLogs[i].delete();
                    }
                }
            }
        } catch (Exception ex) {
            LogUtils.logTaggedEvent(TAG, "logLimitCount"
                    + " - " + ex.getMessage());
        }
    }

    /**
     * 写入设备信息到日志文件
     *
     */
    private void writeDeviceInfo(String filePath) {
        // Truncates the file at filePath and writes one "key:value" line per collected entry in
        // insertion order; with no entries the file is still created, empty. The logText field is
        // overwritten along the way.
        StringBuffer sb = new StringBuffer("");
        logText = "";
        if ((null != deviceInfo) && (deviceInfo.size() > 0)) {
            for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key + ":" + value + "\n");
            }
            logText = sb.toString();
        }

        BufferedWriter bfw = null;
        try {
            bfw = new BufferedWriter(new FileWriter(new File(filePath)));
            bfw.append(logText);
            bfw.flush();
        } catch (Exception e) {
            LogUtils.logTaggedEvent(TAG, "exceptionWriterSd"
                    + " - " + e.getMessage());
        } finally {
            if (bfw != null) {
                try {
                    bfw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 收集设备参数信息
     *
     * @param context
     */
    public void collectDeviceInfo(Context context) {
        // Collects only once, since later calls return while the map holds entries. If
        // getPackageInfo throws, the catch also skips the model and version lines, the map stays
        // empty and the next call tries again. Labels for the last three entries come from string
        // resources.
        if (context == null) {
            return;
        }
        try {
            // 已收集过则不再添加
            if (!deviceInfo.isEmpty()) {
                return;
            }
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    String versionName = pi.versionName == null ? "null"
                            : pi.versionName;
                    String versionCode = pi.versionCode + "";
                    String pakNames = pi.packageName == null ? "null"
                            : pi.packageName;
                    deviceInfo.put("versionName", versionName);
                    deviceInfo.put("versionCode", versionCode);
                    deviceInfo.put("packName", pakNames);
                }
            }
            deviceInfo.put(context.getResources().getString(R.string.phone_model), Build.MODEL);
            deviceInfo.put(context.getResources().getString(R.string.system_version), Build.VERSION.SDK + "");
            deviceInfo.put(context.getResources().getString(R.string.android_version), Build.VERSION.RELEASE);
        } catch (Exception e) {
            LogUtils.logTaggedEvent(TAG, "collectDeviceInfo"
                    + " - " + e.getMessage());
        }
    }

    /**
     * 写入日志到log文件
     *
     * @param logDir   对于日志文件的夹
     * @param filePath log文件名（不包含后缀）
     * @param logText  日志文本
     * @param isAppend 是否追加日志
     */
    public void writeLog(String logDir, String filePath, String logText,
                         boolean isAppend) {
        // The logDir and logText parameters shadow the fields of the same names. Append mode adds
        // to the file with a separator and a timestamp directly followed by the text; otherwise
        // the file is overwritten. Each entry also records the caller's stack trace, taken from a
        // fresh Throwable.
        BufferedWriter bfw = null;
        try {
            filePath = resolveLogFile(filePath, logDir, isAppend);
            bfw = new BufferedWriter(new FileWriter(new File(filePath), isAppend));
            if (isAppend) {
                bfw.append("\n--------------------------\n");
                bfw.append(timeFormat.format(new Date()));
            }
            bfw.append(logText);
            bfw.append(Log.getStackTraceString(new Throwable()));
            bfw.append("\n--------------------------\n");
            bfw.flush();
        } catch (Exception e) {
            LogUtils.logTaggedEvent(TAG, "exceptionWriterSd"
                    + " - " + e.getMessage());
        } finally {
            if (bfw != null) {
                try {
                    bfw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析获取日志文件路径
     *
     * @param filePath 文件名（不包含后缀）
     * @param logDir   文件夹
     * @param isAppend 是否是追加模式
     * @return 可用日志文件路径
     */
    private String resolveLogFile(String filePath, String logDir, boolean isAppend) {
        // Returns the .log path to write. In append mode it counts files in logDir whose names
        // start with the base name and end in .log; with more than one, the highest-numbered file
        // is used, so files "x.log" and "x(1).log" give count 2 and the path "x(1).log". A missing
        // directory is created and the base name is kept.
        int count = 0;
        final String name = filePath;
        File dir = new File(logDir);
        String path = "";
        // 目录不存在的处理
        if (!dir.exists()) {
            dir.mkdirs();
        } else if (isAppend) {
            // 文件过多时处理
            // 通过获取当前logDir目录下文件名开头都是name，并且以.log结尾的文件，获取文件个数，看是否大于指定个数
            count = dir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.startsWith(name) && filename.endsWith(".log");
                }
            }).length;
            if (count > 1) {
                filePath += "(" + (count - 1) + ")";
            }
        }

        path = dir.getAbsolutePath() + File.separator + filePath + ".log";
        // 不是追加模式则直接写到默认文件的后面
        if (!isAppend) {
            return path;
        }
        // 追加模式，判断当前序号文件是否存在
        File curFile = new File(path);
        // A file that does not exist yet gets the device-info header before the caller appends to
        // it.
        if (!curFile.exists()) {
            // 新的文件，默认就写入设备信息
            writeDeviceInfo(path);
            return path;
        }
        // 判断当前序号文件大小是否达到300
        if (FileNameUtil.fileSize(path, 2) >= 300) {
            if (count > 0) {
                path = dir.getAbsolutePath() + File.separator + name + "(" + count + ")" + ".log";
                writeDeviceInfo(path);
            } else {
                writeDeviceInfo(path);
            }

        }
        return path;
    }

    private class LogFileFilter implements FileFilter {
        @Override
        public boolean accept(File filePath) {
            // Accepts any .log file, whatever its base name.
            return filePath != null && filePath.getName().endsWith(".log");
        }
    }

    /**
     * 接口限流日志
     */
    public void logHttpLimit(String logText) {
        // Empty text is ignored and every exception is swallowed, so no error reaches the caller.
        // Writing happens before trimming, so the file just written counts toward the limit.
        try {
            if (TextUtils.isEmpty(logText)) return;
            LogUtils.logTaggedEvent("ch_log", "----http limit log address == "+ logDir);
            // One base name per calendar day, so each day's entries rotate through their own
            // numbered files.
            String fileName = "limit-" + dayFormat.format(new Date());
            writeLog(logDir, fileName, logText, true);
            trimOldLogs();
        } catch (Exception e) {

        }
    }
}
