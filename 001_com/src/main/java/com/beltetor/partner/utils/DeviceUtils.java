/*
 * Static helpers that read device, build, network, telephony and process details from Android
 * system services, mostly through the application held by AppHolder, and turn them into strings,
 * flags or maps. Several values are computed once and kept in static fields: the CPU label, the
 * build description and the installation UUID. The channel name is cached in ACache, so the APK is
 * scanned only while that cache entry is blank. getDeviceConfig gathers these values, together
 * with values from the library's own DeviceUtils, into one map. Other helpers run shell commands,
 * identify the current process from /proc, and set stream volumes.
 */
package com.beltetor.partner.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.tongdun.android.shell.FMAgent;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.ACache;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceUtils {

    private static final String HUAWEI = "HUAWEI";
    private static final String MEIZU = "Meizu";
    private static final String XIAOMI = "Xiaomi";

    public static final int ANDROID = 0;




    /**
     * 是否是红米Note
     */
    public static boolean isHongMiNote() {
        // Lower-cases the trimmed model, so the substring matches whatever casing the build
        // reports.
        return getDeviceModel().toLowerCase().contains("hm note");
    }

    public static boolean isMeizu() {
        // Compares the brand rather than the manufacturer, unlike the neighbouring checks, and the
        // comparison is case-sensitive.
        return MEIZU.equals(Build.BRAND);
    }

    public static boolean isXiaoMi() {
        return XIAOMI.equals(getManufacturer());
    }

    public static boolean isHuawei() {
        return HUAWEI.equals(getManufacturer());
    }

    /**
     * 是否是OPPO手机
     */
    public static boolean isOppo() {
        return "OPPO".equals(getManufacturer());
    }


    /**
     * 判断是否是高配机 ，红米pro
     */
    public static boolean isHongmiPro() {
        return "Redmi Pro".equals(Build.MODEL);
    }

    public static String getManufacturer() {
        // Never returns null, so callers may call methods on the result directly.
        return Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER;
    }

    //获取运营商
    public static String getCarrier(Context context) {
        // The SIM operator is read through the application, and the passed context is only
        // forwarded to the analytics helper. An empty operator code, as with no SIM,
        // short-circuits to an empty string.
        TelephonyManager telephonyManager = (TelephonyManager) AppHolder.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        if (!TextUtils.isEmpty(operator)) {
            return SensorsDataUtils.getCarrier(context);
        }
        return "";
    }


    public static String getDeviceModel() {
        return StringUtils.trim(Build.MODEL);
    }


    /**
     * 得到分辨率列表
     */
    public static List<Camera.Size> getResolutionList(Camera camera) {
        // Sizes are returned in the order the camera reports them; sort with ResolutionComparator
        // when an ordered list is needed.
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        return previewSizes;
    }





    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any network in the list that reports connected makes this true, whether or not it is the
        // active one; an empty array gives false.
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        for (int i = 0, len = info.length; i < len; i++) {
            if (info[i].isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前网络是否是手机网络
     */
    public static boolean isMoblieNet(){
        ConnectivityManager cm = (ConnectivityManager) AppHolder.getApplication().getSystemService(AppHolder.getApplication().CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A device with no mobile network type yields null here, which counts as not connected.
        return mobNetInfo != null ? mobNetInfo.isConnected() : false;
    }

    /**
     * 判断是否使用WIFI
     */
    public static boolean isWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppHolder.getApplication().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Only the active network is considered; with no active network the result is false.
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否使用网络
     */
    public static boolean isNetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppHolder.getApplication().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Active networks of other types, such as Ethernet, count as no connection.
        if (activeNetInfo != null
                && (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI
                || activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
            return true;
        }
        return false;
    }

    /**
     * 获取网络名称
     */
    public static String getNetName() {
        // Checks Wi-Fi first, then a connected mobile network, and otherwise returns the
        // no-network label.
        return isWifi() ? "wifi" : (isMoblieNet() ? "蜂窝" : "无网");
    }

    /**
     * Return umeng channel, use cache to make sure only access meta-inf once to get umeng channel.
     */
    public static String getChannelInfoForUmeng() {
        // Passing true means the part before '&' is returned when the stored name has two parts.
        return getChannelInfo(true);
    }

    /**
     * Return channel, use cache to make sure only access meta-inf once to get market channel.
     *
     * @param forceGetEnglishChannel true if should only get english channel.  english channel is used for track.
     */
    public static String getChannelInfo(boolean forceGetEnglishChannel) {
        // The cache holds the raw channel string, which may be a single name or "A&B"; the split
        // below is redone on every call.
        String key = "beltetorChannelInfoWithChinese";
        String channelInfo = ACache.get(AppHolder.getApplication()).getAsString(key);

        // A blank cache entry triggers a scan of the APK. The result, including the fallback name,
        // is stored, so later calls skip the scan.
        if (StringUtils.isBlank(channelInfo)) {
            channelInfo = getChannelInfoFromMetaInf();
            ACache.get(AppHolder.getApplication()).put(key, channelInfo);
        }

        //format A&B, A is english channel name
        if (channelInfo.contains("&")) {
            String[] spliteResult = channelInfo.split("&");
            //consider only A case
            if (forceGetEnglishChannel || spliteResult.length != 2) {
                channelInfo = spliteResult[0];
            } else {//consider A&B case, return B
                channelInfo = spliteResult[1];
            }
        }

        return channelInfo;
    }

    public static String getBlackBox() {
        // Returns whatever FMAgent.onEvent produces for the application context.
        return FMAgent.onEvent(AppHolder.getApplication());
    }

    private static String getChannelInfoFromMetaInf() {
        // Opens the installed APK as a zip archive and looks for a META-INF entry whose name
        // carries the channel marker.
        ApplicationInfo appinfo = AppHolder.getApplication().getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // Entry names with a parent-directory segment are skipped before matching.
                if (entryName.contains("../")) {
                    continue;
                }
                // The first matching entry wins, and its full path is kept for the split below.
                if (entryName.startsWith("META-INF") && entryName.contains("tuotuochannel_")) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                }
            }
        }
        // Read failures are swallowed and leave ret empty. The channel is everything after the
        // first underscore: "META-INF/tuotuochannel_market" splits into two parts, split[0] is
        // "META-INF/tuotuochannel", and the substring after it is "market". An empty ret gives a
        // single part and therefore "default_channel".
        String[] split = ret.split("_");
        if (split == null || split.length < 2) {
            return "default_channel";
        }
        return ret.substring(split[0].length() + 1);
    }



    /**
     * Cached architecture label, filled on the first call to getCpuArch and reused afterwards.
     */
    private static String cpuArch;
    public static final String CPU_ARCH_X86 = "x86";
    public static final String CPU_ARCH_ARCH_64 = "arch64";
    public static final String CPU_ARCH_ARM = "arm";
    public static final String CPU_ARCH_ARM_V7 = "armv7";

    /**
     * 获得cpu指令集
     */
    public static String getCpuArch() {
        if (StringUtils.isNotEmpty(cpuArch)) {
            return cpuArch;
        } else {
            try {
                // Checks run in order, so "armv7l" maps to armv7, "aarch64" maps to arch64 because
                // it contains that text but not "arm", and an unmatched value such as "i686" is
                // kept as is.
                String arch = (System.getProperty("os.arch")).toLowerCase();
                if (arch.contains("v7")) {
                    cpuArch = CPU_ARCH_ARM_V7;
                } else if (arch.contains("arm")) {
                    cpuArch = CPU_ARCH_ARM;
                } else if (arch.contains("x86")) {
                    cpuArch = CPU_ARCH_X86;
                } else if (arch.contains("arch64")) {
                    cpuArch = CPU_ARCH_ARCH_64;
                } else {
                    cpuArch = arch;
                }
            } catch (Exception e) {
                // A missing property makes toLowerCase throw, and the label "error" is then cached
                // like any other value.
                cpuArch = "error";
            }
            return cpuArch;
        }
    }

    /**
     * Cached build description, built once by getDeviceInfo.
     */
    private static String deviceInfo ;

    /*
		获取设备信息	android-19-2.0.0-32
	 */
    public static String getDeviceInfo() {
        // Joins the release version, version name and version code with dashes. For example,
        // release "9", name "2.0.0" and code 32 give "android-9-2.0.0-32".
        if (StringUtils.isBlank(deviceInfo)) {
            StringBuilder stringBuilder = new StringBuilder("android");
            stringBuilder.append("-").append(getAPIVersion());
            stringBuilder.append("-").append(getVersionName());
            stringBuilder.append("-").append(getVersionCode());
            deviceInfo = stringBuilder.toString();
        }
        return deviceInfo ;
    }

    public static PackageInfo info() {
        // Null is returned when the lookup throws NameNotFoundException.
        PackageInfo info = null;
        try {
            PackageManager manager = AppHolder.getApplication().getPackageManager();
            info = manager.getPackageInfo(AppHolder.getApplication().getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获取版本名
     */
    public static String getVersionName() {
        return info().versionName;
    }

    public static int getVersionCode() {
        return info().versionCode;
    }

    /**
     * 判断SdCard是否可用.
     *
     * @return boolean
     */
    public static boolean isSdCardUseful() {
        try {
            // Only the first path in the colon-separated SECONDARY_STORAGE variable is checked; an
            // unset or empty variable means false.
            String secondExternalStorage = System.getenv("SECONDARY_STORAGE");
            if (!StringUtils.isEmpty(secondExternalStorage)) {
                File sd = new File(secondExternalStorage.split(":")[0]);
                //文件可用, 并且可读可写
                if (sd.exists() && sd.canWrite() && sd.canRead()) {
                    // Tests write access by creating a directory with a timestamp suffix and
                    // deleting it again. Any exception along the way yields false.
                    File testDir = new File(sd.getAbsolutePath() + File.separator + "FingerTemp" + System.currentTimeMillis());
                    if (testDir.exists() || testDir.mkdirs()) {
                        testDir.delete();
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Throwable e) {
            return false;
        }
    }



    /**
     * 获取IMEI
     */
    @Deprecated
    public static String getImei() {
        TelephonyManager tm = (TelephonyManager) AppHolder.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    //获取设备id，使用安装时生成的唯一id
    public static String getDeviceId(Context context){
        // Returns the per-installation UUID from id(), not a hardware identifier. It stays the
        // same for as long as the app's files directory keeps the file.
        return id(context);
    }

    /**
     * Gets the device's IP address; returns empty string if the address cannot be accessed. Consider using in a separate thread.
     *
     * @return The device's IP address
     */
    public static String getIPAddress() {
        try {
            // Walks every interface and address and returns the first non-loopback address whose
            // text has no colon, that is, the first IPv4 address. IPv6 addresses are skipped, and
            // an enumeration failure falls through to the empty string.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipAddress = inetAddress.getHostAddress();
                        boolean isIPv4 = ipAddress.indexOf(':') < 0;
                        if (isIPv4) {
                            return ipAddress;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        return "";
    }

    /**
     * 获取需要上传的设备信息
     */
    public static HashMap<String, Object> getDeviceConfig(long userId) {
        // Values from this class are the OS name, the release version, the model with its CPU
        // label, and the installation UUID under the key "imei".
        HashMap<String, Object> deviceConfig = new HashMap<>();
        deviceConfig.put("os", "android");
        deviceConfig.put("osVersion", getAPIVersion());
        deviceConfig.put("model", getAndroidModel());
        deviceConfig.put("imei", getDeviceId(AppHolder.getApplication()));
        deviceConfig.put("userId", String.valueOf(userId));
        // Version, channel, blackBox and realImei come from com.beltetor.library.utils.DeviceUtils,
        // not from this class.
        deviceConfig.put("clientVersion", String.valueOf(com.beltetor.library.utils.DeviceUtils.getVersionCode()));
        deviceConfig.put("channel", com.beltetor.library.utils.DeviceUtils.getChannelInfo(false));
        // The nested map goes under "extendInfo", so the result mixes String and map values.
        HashMap<String, String> externalParam = new HashMap<>();
        externalParam.put("blackBox", com.beltetor.library.utils.DeviceUtils.getBlackBox());
        externalParam.put("realImei", com.beltetor.library.utils.DeviceUtils.getImei());
        deviceConfig.put("extendInfo", externalParam);

        // Logs the whole map, identifiers included, at debug level.
        MLog.d("TAG_DEVICE","DeviceUtils->getDeviceConfig " + deviceConfig.toString());
        return deviceConfig;
    }



    /**
     * 执行shell命令，并返回结果
     * @param command command
     * @return output
     */
    public static ArrayList<String> execCommand(String command){
        // Wraps the single command in an array so it runs through the same shell path as
        // execCommands.
        return execCommands(new String[]{command});
    }

    /**
     * 在同一个shell中执行多条命令，并返回结果
     * @param commands command list
     * @return output
     */
    public static ArrayList<String> execCommands(String[] commands){
        ArrayList<String> results = new ArrayList<String>();
        // Null or empty input returns null, while a failure during execution returns the lines
        // collected so far.
        if (commands == null || commands.length == 0) {
            return null;
        }
        Process process = null;
        DataOutputStream dos = null;
        BufferedReader successReader = null;
        BufferedReader errorReader = null;
        try {
            // Starts one sh process and writes each non-null command plus a newline to its stdin.
            // It then writes "exit", so the shell ends and both output streams reach
            // end-of-stream.
            process = Runtime.getRuntime().exec(COMMAND_SH);
            dos = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command == null) {
                    continue;
                }
                dos.write(command.getBytes());
                dos.writeBytes(COMMAND_LINE_END);
                dos.flush();
            }
            dos.writeBytes(COMMAND_EXIT);
            dos.flush();
            StringBuilder errorMsg = new StringBuilder();
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String lineStr;
            // Standard output is read to the end before standard error. Each stdout line becomes
            // one list entry, and stderr is collected into errorMsg but not returned.
            while ((lineStr = successReader.readLine()) != null) {
                results.add(lineStr);
            }
            while ((lineStr = errorReader.readLine()) != null) {
                errorMsg.append(lineStr);
            }
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                }
                if (successReader != null) {
                    successReader.close();
                }
                if (errorReader != null) {
                    errorReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The process is destroyed after the streams are closed, whether or not execution
            // failed.
            if (process != null) {
                process.destroy();
            }
        }
        return results;
    }
    private static final String COMMAND_SH = "sh";
    private static final String COMMAND_LINE_END = "\n";
    private static final String COMMAND_EXIT = "exit\n";

    public static String getAPIVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }


    public static String getAndroidModel() {
        // Example: model "MI 8" with os.arch "aarch64" gives "MI 8-cpu-arch64".
        return Build.MODEL + "-cpu-" + getCpuArch();
    }

    public static boolean isInstalledSinaWeibo() {
        // Scans the full installed-package list for one exact package name. If listing fails, the
        // list stays null and the result is false.
        List<PackageInfo> packages = null;
        try {
            PackageManager pm = AppHolder.getApplication().getPackageManager();
            packages = pm.getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean result = false;
        if (packages != null) {
            for (PackageInfo pi : packages) {
                if ("com.sina.weibo".equals(pi.packageName)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public static class ResolutionComparator implements Comparator<Camera.Size> {
        public int compare(Camera.Size size1, Camera.Size size2) {
            // Orders by height, then by width, both ascending. For example, 640x480 sorts before
            // 1280x720, and 640x480 before 720x480.
            if (size1.height != size2.height)
                return size1.height - size2.height;
            else
                return size1.width - size2.width;
        }
    }

    /**
     * 获取手机SIM信息<br>
     */
    public static String getSimInfo() {
        TelephonyManager tm = (TelephonyManager) AppHolder
                .getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        String SIMInfo = null;
        try {
            // At least 6 characters are required before slicing. Any
            // exception gives "unknown".
            if (StringUtils.isNotEmpty(tm.getSubscriberId())
                    && tm.getSubscriberId().length() >= 6) {
                // Example: subscriber id "123456789" with country ISO "us" gives "123-45-us", made
                // of the first three characters, the next two, and the ISO code.
                SIMInfo = tm.getSubscriberId().substring(0, 3) + "-";
                SIMInfo += tm.getSubscriberId().substring(3, 5) + "-";
                SIMInfo += tm.getSimCountryIso();
            } else {
                SIMInfo = "unknown";
            }
        } catch (Exception e) {
            e.printStackTrace();
            SIMInfo = "unknown";
        }
        return SIMInfo;
    }

    public static boolean isInstalledQQClient() {
        List<PackageInfo> packages = null;
        try {
            PackageManager pm = AppHolder.getApplication().getPackageManager();
            packages = pm.getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean result = false;
        if (packages != null) {
            for (PackageInfo pi : packages) {
                // Matches either of two package names, ignoring case.
                if (pi.packageName.equalsIgnoreCase("com.tencent.qqlite")
                        || pi.packageName
                                .equalsIgnoreCase("com.tencent.mobileqq")) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * on this app's channel, should auto update this app
     */
    public static boolean shouldAutoUpdate(){
        // Auto-update is off only when the channel name from the library's DeviceUtils is exactly
        // "GOOGLEPLAY".
        return !"GOOGLEPLAY".equals(com.beltetor.library.utils.DeviceUtils.getChannelInfo(true));
    }
    /**
     * 判断当前应用进程是否主进程
     */
    public static boolean isMainProcess(Context context) {
        // A null context falls back to the application. The main process is the one whose name
        // equals the package name.
        if(null == context){
            context = AppHolder.getApplication();
        }
        String mainProcessName = context.getPackageName(); // 包名即为主进程
        return isProcess(mainProcessName);

    }

    /**
     * 判断当前应用进程是否推送进程
     */
    public static boolean isPushProcess() {
        // Compares against a fixed process name with a ":pushservice" suffix rather than one built
        // from the running package.
        String pushProcess = "com.beltetor.solo:pushservice";
        return isProcess(pushProcess);
    }

    /**
     * 判断当前应用进程
     */
    public static boolean isProcess(String applicationName) {
        String name = applicationName;
        boolean result = false;
        try {
            String processName = getProcessName(android.os.Process.myPid());
            // Any exception leaves the result false.
            result =  name.equals(processName);
        } catch (Exception e) {

        }
        return result;
    }

    public static String getProcessName(int pid) {
        String processName = "unknow";
        BufferedReader bufferedReader = null;
        try {
            // Reads the first line of /proc/<pid>/cmdline; trim strips the trailing NUL padding,
            // so "com.app\0" becomes "com.app". An unreadable or empty file leaves "unknow".
            File cmdlineFile = new File("/proc/" + pid + "/cmdline");
            bufferedReader = new BufferedReader(new FileReader(
                    cmdlineFile));
            processName = bufferedReader.readLine().trim();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return processName;
    }


    /**
     * Name of the file in the app's files directory that stores the installation UUID.
     */
    private static final String INSTALLATION = "INSTALLATION";
    /**
     * In-memory copy of the UUID, loaded at most once per process.
     */
    private static String sID = null;

    /**
     * Synchronized so concurrent first calls do not both create the file. The file is written only
     * when missing and then read back, so the same UUID survives restarts. Any I/O failure is
     * rethrown as a RuntimeException.
     */
    private synchronized static String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists())
                    writeInstallationFile(installation);
                sID = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        // A random UUID, encoded as UTF-8, is the whole content of the file.
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes("UTF-8"));
        out.close();
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file into one buffer sized from its length, so the returned id is
        // exactly the stored text.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes, "UTF-8");
    }

    /**
     * 修改系统通话音量
     * @param context
     * @param index 大小
     */
    public static void setSystemCallPhoneVolume(Context context,int index){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if(audioManager != null){
            // The index is in the voice-call stream's own volume steps, and FLAG_PLAY_SOUND plays
            // a feedback tone.
            audioManager.setStreamVolume (AudioManager.STREAM_VOICE_CALL, index, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * 修改系统多媒体音量
     * @param context
     * @param index 大小
     */
    public static void setSystemMediaVolume(Context context,int index){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if(audioManager != null){
            // Same as the call-volume setter, but for the music stream.
            audioManager.setStreamVolume (AudioManager.STREAM_MUSIC, index, AudioManager.FLAG_PLAY_SOUND);
        }
    }
}
