/*
 * Records crash stack traces in dated .log files under logDir and posts each one to a back-end
 * endpoint. collectDeviceInfo must run first, because uploadCrash sends nothing while
 * deviceInfoMap is empty, and the same map supplies the header at the top of each new log file.
 * recordCrash formats the throwable and hands it to writeLog, which uploads it and then appends it
 * to the file that createLogFile picks. limitLogCount then prunes the oldest logs. All of this
 * state lives in the one instance that getInstance returns.
 */
package com.zalvania.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.R;
import com.zalvania.base.bean.MobileCrashLogVO;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.HttpListener;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 崩溃日志的记录与上传
 */

public class CrashLogger {
    /**
     * Number of newest .log files that limitLogCount keeps once pruning starts.
     */
    public static int maxLogCount = 30;
    /**
     * Read once when the class initializes. writeLog compares its dir argument to this value to
     * tell a crash log, which it uploads, from other logs.
     */
    public static String logDir = StoragePaths.getLogPath();
    private Context context;
    /**
     * Gives the per-day part of a crash log name, so every crash on one day shares a base name.
     */
    private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
    private LinkedHashMap<String,String> deviceInfoMap=new LinkedHashMap<>();
    private String deviceInfoText;
    /**
     * Double-checked locking. It relies on instance being volatile, so a thread never sees a
     * half-built object.
     */
    public static CrashLogger getInstance() {
        if(instance==null){
            synchronized (CrashLogger.class) {
                if (instance == null) {
                    instance = new CrashLogger();
                }
            }
        }
        return instance;
    }
    private static volatile CrashLogger instance=null;


    /**
     * Sorts files by last-modified time, oldest first, so the front of the sorted array holds the
     * files to delete.
     */
    private Comparator<File> fileComparator = new Comparator<File>() {
        @Override
        public int compare(File file, File file1) {
            if (file.lastModified() > file1.lastModified()) {
                return 1;
            } else if (file.lastModified() < file1.lastModified()) {
                return -1;
            }
            return 0;
        }
    };
    /**
     * Fills deviceInfoMap once. Any later call returns early while the map is non-empty, even if
     * an earlier run stopped partway on an exception. Package name, version name and version code
     * go in first, then model, SDK level and release under labels taken from string resources.
     */
    public void collectDeviceInfo(final Context context){
        if(context == null){
            return ;
        }
        try {
            if(!deviceInfoMap.isEmpty()){
                return;
            }
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    String versionName = pi.versionName == null ? "null" : pi.versionName;
                    String versionCode = pi.versionCode + "";
                    String appPackName = "" + pi.packageName;
                    deviceInfoMap.put("versionName",versionName);
                    deviceInfoMap.put("versionCode",versionCode);
                    deviceInfoMap.put("packName",appPackName);

                }
            }
            deviceInfoMap.put( context.getResources().getString(R.string.phone_model), Build.MODEL);
            deviceInfoMap.put( context.getResources().getString(R.string.system_version), Build.VERSION.SDK+"");
            deviceInfoMap.put( context.getResources().getString(R.string.android_version), Build.VERSION.RELEASE);

        } catch (Exception e) {
            LogUtils.logTaggedEvent("AppCrashLog.class", "collectDeviceInfo - " +e.getMessage());
        }
    }

    /**
     * Builds "Exception:" followed by the stack trace of the throwable and then of each nested
     * cause in turn. It appends this text to crash-<yyyy-MM-dd> under logDir and then prunes old
     * logs. An Exception thrown on the way is only logged.
     */
    public void recordCrash(Throwable throwable){
        if (throwable == null) return;
        try{
            String err = null;
            LogUtils.logTaggedEvent("ch_log", "----log address == " + logDir);
            StringBuffer sb = new StringBuffer();
            StringWriter info = new StringWriter();
            PrintWriter printWriter = new PrintWriter(info);
            throwable.printStackTrace(printWriter);
            Throwable cause = throwable.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause= cause.getCause();
            }
            printWriter.close();
            err= info.toString();
            sb.append("Exception:\n").append(""+err);
            String appPackName = "crash";
            // Because dir equals logDir here, writeLog also passes this text to uploadCrash before
            // writing it.
            writeLog(logDir, appPackName + '-' + dateFormat.format(new Date()), sb.toString(), true);
            limitLogCount();

        }catch (Exception e){
            LogUtils.logTaggedEvent("AppCrashLog.class", "crashExceptionWriterFile - " + e.getMessage());
        }
    }
    /**
     * Prunes only when more than ten .log files exist, and then deletes the oldest until
     * maxLogCount remain. With 35 files and maxLogCount 30, the five oldest go. With 20 files the
     * loop bound is negative and nothing is deleted.
     */
    private void limitLogCount() {
        try {
            File dir = new File(logDir);
            if (dir.isDirectory()) {
                File[] logs = dir.listFiles(new LogFileFilter());
                if (logs != null && logs.length > 10) {
                    final int start = 0;
                    Arrays.sort(logs, fileComparator);
                    for (int i = start; i < logs.length - maxLogCount; i++) {
                        logs[i].delete();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logTaggedEvent("AppCrashLog.class", "logLimitCount - " + e.getMessage());
        }
    }
    private class LogFileFilter implements FileFilter {

        @Override
        public boolean accept(File file) {
            return file != null && file.getName().endsWith(".log");
        }

    }
    /**
     * Uploads crash logs first, then writes logInfo to the file that createLogFile picks. In
     * append mode a separator block with the current time goes before each entry, so entries in
     * one file stay apart. Errors are only logged, and an opened writer is closed in finally.
     */
    public void writeLog(String dir, String logName, String logInfo, boolean append) {
        BufferedWriter writer = null;
        try {
            if (logDir.equals(dir)) { //only crash logs are sent to the back-end
                uploadCrash(logInfo);
            }
            // In append mode this may create a new file that starts with the device header, so it
            // has to run before the FileWriter opens the path.
            logName = createLogFile(logName, dir, append);
            File logFile = new File(logName);
            writer = new BufferedWriter(new FileWriter(logFile, append));
            if (append) {
                writer.append("\n--------------------------\n");
                writer.append(new Date().toString());
                writer.append("\n--------------------------\n");
            }
            writer.append(logInfo);
            writer.flush();
        } catch (Exception e) {
            LogUtils.logTaggedEvent("AppCrashLog.class", "exceptionWriterSd - " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (null != writer) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
    /**
     * create a new log file, and its name is followed by "fileName(append count).log"
     * @param fileName which is the basic file name. e.g. fileName.log
     * @param filePath which is the destination
     * @param append if set true, the new written logs will be inserted into the previous log files, or the log will start anew.
     * @return the path of the log file to write
     */
    private String createLogFile(String fileName, String filePath, boolean append) {
        // When appending into an existing directory, this counts the files that start with
        // fileName and end in ".log". A "(count - 1)" suffix is added only when at least two exist;
        // for example, two matches give name(1).log.
        File fd = new File(filePath);
        int count = 0;
        String name = fileName;
        if (!fd.exists()) {
            fd.mkdirs();
        } else if (append){
            String[] files = fd.list(new FilenameFilter() {
                @Override
                public boolean accept(File file, String s) {
                    return s.startsWith(fileName) && s.endsWith(".log");
                }
            });
            count = files.length;
            if (files.length > 1) {
                name += "(" + (count - 1) + ")";
            }
        }
        String logName = fd.getAbsolutePath() + File.separator + name + ".log";
        if (!append) {
            return logName; // for creating a completely new log
        }
        File tmpLog = new File(logName);
        // create a new log the first time it is called
        if (!tmpLog.exists()) {
            // A new file gets the device header first, and the caller then appends the separator
            // and the log after it.
            writeToFile(logName);
        } else {
            double logSize = FileNameUtil.getFileSize(logName, 2);
            // The size comes from FileNameUtil.getFileSize with argument 2. At 300 or more the log
            // rolls over. With name.log and name(1).log present, count is 2 and name(1).log is
            // checked; if it is full, name(2).log is started with the header.
            if (logSize >= 300) {
                if (count > 0) {
                    name = fileName + "(" + count + ")";
                    logName = fd.getAbsolutePath() + File.separator + name + ".log";
                    writeToFile(logName);
                } else {
                    writeToFile(logName);
                }
            }
        }
        return logName;
    }
    /**
     * write device info and app info into the log file
     * @param logName path of the log file
     */
    private void writeToFile(String logName) {
        BufferedWriter logger = null;
        try {
            StringBuffer sb=new StringBuffer("");
            this.deviceInfoText="";
            if(this.deviceInfoMap!=null&&this.deviceInfoMap.size()>0){
                for (Map.Entry<String, String> entry : deviceInfoMap.entrySet()) {
                    sb.append(entry.getKey()).append(":").append(entry.getValue()).append("\n");
                }
                this.deviceInfoText=sb.toString();
            }
            logger = new BufferedWriter(new FileWriter(new File(logName)));
            logger.append(deviceInfoText);
            logger.flush();
        } catch(Exception e) {
            LogUtils.logTaggedEvent("AppCrashLog.class", "exceptionWriterSd - " +e.getMessage());
        } finally {
            if (null != logger) {
                try {
                    logger.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
    /**
     * FIRST_CRASH names the cache entry, under the CRASH_TAG tag, that holds the last detail
     * uploaded successfully.
     */
    private static final String FIRST_CRASH = "crash";
    private static final String LAST_CRASH = "last_crash_time";// 保存上次crash的时间long
    private static final String CRASH_TAG = "crash";
    /**
     * 当本次Crash的StackTrace跟上次上传成功的相同时不上传
     * 或者尚无上传记录且上次崩溃没过5分钟
     * 跳过OutOfMemoryError
     * @param detail 崩溃详情
     */
    public void uploadCrash(final String detail) {
        // Nothing is sent before collectDeviceInfo has filled the map, or when detail is empty.
        if (deviceInfoMap != null && !deviceInfoMap.isEmpty() && !TextUtils.isEmpty(detail)) {
            if(detail.contains("OutOfMemoryError")){
                return;
            }
            String FirstCrash= PrefUtils.readCacheFile(CRASH_TAG, FIRST_CRASH);
            if(TextUtils.isEmpty(FirstCrash)){
                // The five-minute wait applies only while no upload has ever succeeded. An
                // unparsable stored time is printed and ignored, and the upload goes ahead.
                String lastCrashTime= PrefUtils.getStoredString(context,LAST_CRASH);
                if(!TextUtils.isEmpty(lastCrashTime))
                    try{
                        long last= Long.parseLong(lastCrashTime);
                        long current=System.currentTimeMillis();
                        // 5*60*1000 is 300000 ms. A crash 299999 ms after the stored time is
                        // dropped; one at 300000 ms is sent.
                        if(current-last<5*60*1000){//上次crash没过5分钟
                            return;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
            }
            // Compares the whole trace text, so the same stack with any other character changed is
            // uploaded again.
            if(detail.equals(FirstCrash)){
                return;
            }
            // The endpoint takes a list, so the single entry is wrapped: device info as JSON plus
            // the raw trace text.
            List<MobileCrashLogVO> logList= new ArrayList<MobileCrashLogVO>();
            MobileCrashLogVO crashVo=new MobileCrashLogVO();
            crashVo.crashInfoJson= GsonUtils.toJson2(deviceInfoMap);
            crashVo.crashDetailJson=detail;
            logList.add(crashVo);
            String json = GsonUtils.toJson2(logList);
            HttpManager.getInstance().postRequest("/sys/mobileCrashLog/batchCreate",
                    json, new HttpListener() {
                        @Override
                        public void onResponse(MZResponsePacking result) {
                            // Only a response records detail as the last upload. After an I/O
                            // error nothing is stored, so the same trace can be sent again with
                            // the next crash.
                            PrefUtils.writeCacheFile(CRASH_TAG, FIRST_CRASH, detail);
                        }

                        @Override
                        public void onIoError(IOException exception) {


                        }
                    }, new TypeToken<HttpResult<Boolean>>() {
            }.getType(),"AppCrashLog.class");

        }
    }

}
