/*
 * Reads device, network, package, channel and process details, mostly through
 * AppHolder.getApplication() instead of a passed context. A few results are cached in static
 * fields and are computed once per process: the CPU label, the device string and the installation
 * ID. The channel is instead cached through ACache. getDeviceConfig gathers many of these getters
 * into one map for a given user. execCommand wraps a single command for execCommands, which runs
 * everything through one shell process.
 */
package com.beltetor.library.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.tongdun.android.shell.FMAgent;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.beltetor.library.AppHolder;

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
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceUtils {

    public static final int ANDROID = 0;
    /**
     * getCpuArch returns one of these labels; any other os.arch value is returned lowercased as it
     * is.
     */
    public static final String CPU_ARCH_ARM = "arm";
    public static final String CPU_ARCH_ARM_V7 = "armv7";
    public static final String CPU_ARCH_X86 = "x86";
    public static final String CPU_ARCH_ARCH_64 = "arch64";
    private static final String HUAWEI = "HUAWEI";
    private static final String MEIZU = "Meizu";
    private static final String XIAOMI = "Xiaomi";

    private static final String COMMAND_SH = "sh";
    private static final String COMMAND_LINE_END = "\n";
    private static final String COMMAND_EXIT = "exit\n";

    /**
     * Once non-empty, getCpuArch returns this unchanged. That includes the "error" label it stores
     * when reading the property fails.
     */
    private static String cpuArch;
    private static String deviceInfo;

    /**
     * Installation ID loaded by id(). It is read and written only inside that synchronized method.
     */
    private static String sID = null;
    private static final String INSTALLATION = "INSTALLATION";

    public static boolean isHongMiNote(){
        // Matches any trimmed model that contains the text in any letter case.
        return getDeviceModel().toLowerCase().contains("hm note");
    }

    public static boolean isMeizu() {
        // Checks the brand rather than the manufacturer, and is case-sensitive like the checks
        // below.
        return MEIZU.equals(Build.BRAND);
    }

    public static boolean isXiaoMi() {
        return XIAOMI.equals(getManufacturer());
    }

    public static boolean isHuawei() {
        return HUAWEI.equals(getManufacturer());
    }

    public static boolean isOppo() {
        return "OPPO".equals(getManufacturer());
    }

    public static boolean isHongmiPro(){
        return  "Redmi Pro".equals(Build.MODEL);
    }


    public static String getManufacturer(){

        // A null manufacturer becomes "UNKNOWN", so the equals checks above never compare against
        // null.
        return Build.MANUFACTURER == null?"UNKNOWN":Build.MANUFACTURER;
    }

    public static String getCarrier(Context context) {
        // The SIM operator code is read through the application context. The carrier name comes
        // from SensorsDataUtils with the passed context, and an empty string is returned when
        // there is no operator code.
        TelephonyManager manager = (TelephonyManager) AppHolder.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager.getSimOperator();
        if (!TextUtils.isEmpty(operator)) {
            return SensorsDataUtils.getCarrier(context);
        }
        return "";
    }

    public static String getDeviceModel() {
        return StringUtils.trim(Build.MODEL);
    }

    /**
     * 按高度、再按宽度升序排列
     */
    public static class ResolutionComparator implements java.util.Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size size1, Camera.Size size2) {
            // Subtraction gives the sign. For example, 1280x720 sorts after 640x480 because 720 >
            // 480, and two sizes with the same height fall back to width.
            if (size1.height != size2.height) {
                return size1.height - size2.height;
            } else {
                return size1.width - size2.width;
            }
        }

    }

    public static List<Camera.Size> getResolutionList(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // Returned in the order the camera reports them; nothing here sorts the list.
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        return previewSizes;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean flag = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
        // Returns true as soon as any network of any type reports connected.
        for (int i = 0, len = networkInfos.length; i < len; i++) {
            if (networkInfos[i].isConnected()) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public static boolean isMoblieNet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppHolder.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);//获取手机所有连接管理对象(包括对wi-fi,net等连接的管理)
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);//获取网络的连接情况
        // Devices with no cellular network can return null here, which is treated as not
        // connected.
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }

    public static boolean isWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppHolder.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = connectivityManager.getActiveNetworkInfo();
        // Looks only at the type of the active network, not at its connected state.
        if (net != null && net.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }


    public static boolean isNetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppHolder.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = connectivityManager.getActiveNetworkInfo();
        // An active network of any other type gives false.
        if (net != null && (net.getType() == ConnectivityManager.TYPE_WIFI || net.getType() == ConnectivityManager.TYPE_MOBILE)) {
            return true;
        }
        return false;
    }

    public static String getNetName() {
        // Wi-Fi is checked first, so it wins when both Wi-Fi and mobile data are present.
        if (isWifi()) {
            return "wifi";
        } else if (isMoblieNet()) {
            return "蜂窝";
        } else {
            return "无网";
        }
    }

    /**
     * 获取友盟渠道信息
     *
     * @return
     */
    public static String getChannelInfoForUmeng() {
        return getChannelInfo(true);
    }

    public static String getChannelInfo(boolean getEnChannel) {
        String ChannelInfo = "";
        // ACache key under which the raw channel string is stored.
        String ChannelInfoWithChinese = "beltetorChannelInfoWithChinese";

        ChannelInfo = ACache.get(AppHolder.getApplication()).getAsString(ChannelInfoWithChinese);
        // A blank cached value triggers a rescan of the APK, and the result is stored again. That
        // includes the "default_channel" fallback.
        if (StringUtils.isBlank(ChannelInfo)) {
            ChannelInfo = getChannelInfoFromMetaInf();
            ACache.get(AppHolder.getApplication()).put(ChannelInfoWithChinese, ChannelInfo);
        }
        // The raw value "abc&def" gives "abc" in English mode and "def" otherwise.
        if (ChannelInfo.contains("&")) {
            String[] result = ChannelInfo.split("&");
            // When there are not exactly two parts, both modes take the first. For example,
            // "a&b&c" gives "a".
            if (getEnChannel || result.length != 2) {
                ChannelInfo = result[0];
            } else {
                ChannelInfo = result[1];
            }
        }
        return ChannelInfo;
    }

    /**
     * 同盾黑盒
     *
     * @return
     */
    public static String getBlackBox() {
        // Returns whatever FMAgent.onEvent produces for the application context.
        return FMAgent.onEvent(AppHolder.getApplication());
    }

    /**
     * Reads the installed APK as a zip and takes the channel from the name of a marker entry under
     * META-INF.
     */
    private static String getChannelInfoFromMetaInf() {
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
                // Entry names containing a parent-directory step are skipped.
                if (entryName.contains("../")) {
                    continue;
                }
                // The first matching entry wins, and scanning stops there.
                if (entryName.startsWith("META-INF") && entryName.contains("tuotuochannel_")) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            ret = "";
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    // A failed close is ignored; the name already found is still used.
                    zipfile = null;
                }
            }
        }
        // "META-INF/tuotuochannel_abc" splits so that split[0] is "META-INF/tuotuochannel", and
        // the substring after it plus the underscore is "abc". With no match, ret is "" and splits
        // to one element, which gives "default_channel".
        String[] split = ret.split("_");
        if (split == null || split.length < 2) {
            return "default_channel";
        }
        ret = ret.substring(split[0].length() + 1);
        return ret;
    }

    public static String getCpuArch() {
        if (StringUtils.isNotEmpty(cpuArch)) {
            return cpuArch;
        } else {
            try {
                // A null property throws here, and the catch stores "error". The order of checks
                // matters: "armv7l" also contains "arm", so "v7" must be tested first. A value
                // such as "aarch64" matches "arch64".
                String cpuAbi = System.getProperty("os.arch").toLowerCase();
                if (cpuAbi.contains("v7")) {
                    cpuArch = CPU_ARCH_ARM_V7;
                } else if (cpuAbi.contains("arm")) {
                    cpuArch = CPU_ARCH_ARM;
                } else if (cpuAbi.contains("x86")) {
                    cpuArch = CPU_ARCH_X86;
                } else if (cpuAbi.contains("arch64")) {
                    cpuArch = CPU_ARCH_ARCH_64;
                } else {
                    cpuArch = cpuAbi;
                }
            } catch (Exception e) {
                cpuArch = "error";
            }
            return cpuArch;
        }
    }

    /**
     * 设备信息: android-系统版本-版本名-版本号
     *
     * @return
     */
    public static String getDeviceInfo() {
        // Built once. For example, release "9", version name "1.2.0" and code 120 give
        // "android-9-1.2.0-120".
        if (StringUtils.isBlank(deviceInfo)) {
            StringBuilder buffer = new StringBuilder();
            String appType = "android";
            buffer.append(appType);
            buffer.append("-").append(getAPIVersion());
            buffer.append("-").append(getVersionName());
            buffer.append("-").append(getVersionCode());
            deviceInfo = buffer.toString();
        }
        return deviceInfo;
    }

    /**
     * Returns null when the package lookup throws NameNotFoundException; the getters below read
     * fields from the result directly.
     */
    public static PackageInfo info() {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = AppHolder.getApplication()
                    .getPackageManager();
            packageInfo = packageManager.getPackageInfo(AppHolder.getApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return packageInfo;
    }

    public static String getVersionName() {
        return info().versionName;
    }

    public static int getVersionCode() {
        return info().versionCode;
    }

    public static boolean isSdCardUseful() {
        try {
            // Uses the first path before any ':' in SECONDARY_STORAGE. It proves write access by
            // creating a timestamped directory and deleting it, and any Throwable along the way
            // gives false.
            String ext = System.getenv("SECONDARY_STORAGE");
            if (!StringUtils.isEmpty(ext)) {
                File tempDir = new File(ext.split(":")[0]);
                if (tempDir.exists() && tempDir.canWrite() && tempDir.canRead()) {
                    File tempFile = new File(tempDir.getAbsolutePath() + File.separator + "FingerTemp" + System.currentTimeMillis());
                    if (tempFile.exists() || tempFile.mkdirs()) {
                        tempFile.delete();
                        return true;
                    }
                }
            }
        } catch (Throwable t) {

        }
        return false;
    }

    /**
     * 获取设备的唯一标志:iemi
     *
     * @return
     */
    @Deprecated
    public static String getImei() {
        TelephonyManager tm = (TelephonyManager) AppHolder.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public static String getDeviceId(Context context) {
        // Returns the per-install UUID kept by id(), not a telephony identifier.
        return id(context);
    }

    /**
     * 获取手机IP地址
     *
     * @return String 手机IP地址
     */
    public static String getIPAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Takes the first non-loopback address whose text has no ':' as IPv4,
                    // following the order the interfaces enumerate. It returns "" when none is
                    // found or any exception occurs.
                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = inetAddress.getHostAddress();
                        boolean isIPv4 = ip.indexOf(':') < 0;
                        if (isIPv4) {
                            return ip;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }

    public static HashMap<String, Object> getDeviceConfig(long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("os", "android");
        params.put("osVersion", getAPIVersion());
        params.put("model", getAndroidModel());
        // "imei" carries the installation UUID, while "realImei" in extendInfo carries the
        // telephony device ID. The channel uses the second '&' part when there is one.
        params.put("imei", getDeviceId(AppHolder.getApplication()));
        params.put("userId", String.valueOf(userId));
        params.put("clientVersion",String.valueOf(getVersionCode()));
        params.put("channel", getChannelInfo(false));

        HashMap<String,String> extendInfo = new HashMap<>();
        extendInfo.put("blackBox", getBlackBox());
        extendInfo.put("realImei", getImei());
        params.put("extendInfo", extendInfo);
        // Logs the whole map, including both identifiers.
        MLog.d("TAG_DEVICE", "DeviceUtils->getDeviceConfig "  + params.toString());
        return params;
    }

    public static ArrayList<String> execCommand(String command) {
        String[] commands = new String[1];
        commands[0] = command;
        return execCommands(commands);
    }

    /**
     * All commands go to one sh process, one per line and followed by exit. The output is read
     * before the process is awaited. Null input or an empty array returns null rather than an
     * empty list, and null entries are skipped. Only stdout lines are returned. Stderr is read but dropped.
     */
    public static ArrayList<String> execCommands(String[] commands) {
        ArrayList<String> results =  new ArrayList<>();
        if (commands == null || commands.length == 0) {
            return null;
        }
        Process process = null;
        BufferedReader errorReader = null;
        BufferedReader successReader = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec(COMMAND_SH);
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command == null)
                    continue;
                // Command bytes use the platform default charset, and each command is ended with a
                // newline.
                os.write(command.getBytes());
                os.writeBytes(COMMAND_LINE_END);
                os.flush();
            }
            // Sending exit ends the shell, so the stdout read below reaches end of stream.
            os.writeBytes(COMMAND_EXIT);
            os.flush();
            StringBuilder errorMsg = new StringBuilder();
            String lineStr;
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            while ((lineStr = successReader.readLine()) != null) {
                results.add(lineStr);
            }
            while ((lineStr = errorReader.readLine()) != null) {
                errorMsg.append(lineStr);
            }
            // Waits only after both streams have been drained.
            process.waitFor();
        } catch (Exception e) {
            // Any failure is logged, and the lines collected so far are still returned.
            ThrowableExtension.printStackTrace(e);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successReader != null) {
                    successReader.close();
                }
                if (errorReader != null) {
                    errorReader.close();
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
            if (process != null) {
                // The process is destroyed on every path once it has been started.
                process.destroy();
            }
        }
        return results;
    }

    public static String getAPIVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSDKVersion(){
        return Build.VERSION.SDK_INT;
    }

    public static String getAndroidModel() {
        // For model "X1" on an armv7 device this gives "X1-cpu-armv7".
        StringBuilder builder = new StringBuilder();
        builder.append(Build.MODEL);
        builder.append("-");
        builder.append("cpu" + "-");
        builder.append(getCpuArch());
        return builder.toString();
    }

    public static boolean isInstalledSinaWeibo() {
        boolean installed = false;
        List<PackageInfo> packages = null;
        try {
            packages = AppHolder.getApplication().getPackageManager().getInstalledPackages(0);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // If listing packages threw, packages stays null and the result is false.
        if (packages != null) {
            for (PackageInfo pak : packages) {
                if ("com.sina.weibo".equals(pak.packageName)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    public static String getSimInfo() {
        TelephonyManager tm = (TelephonyManager) AppHolder.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Needs a subscriber ID of at least 6 characters. For "460011234" the result is
            // "460-01-" plus the SIM country ISO code. Any exception gives "unknown".
            if (StringUtils.isNotEmpty(tm.getSubscriberId()) && tm.getSubscriberId().length() >= 6) {
                String mcc = tm.getSubscriberId().substring(0, 3) + "-";
                String mnc = tm.getSubscriberId().substring(3, 5) + "-";
                return mcc + mnc + tm.getSimCountryIso();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return "unknown";

    }

    public static boolean isInstalledQQClient() {
        boolean installed = false;
        List<PackageInfo> packages = null;
        try {
            packages = AppHolder.getApplication().getPackageManager().getInstalledPackages(0);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (packages != null) {
            for (PackageInfo pak : packages) {
                // Matches either package name, ignoring case.
                if (pak.packageName.equalsIgnoreCase("com.tencent.qqlite")
                        || pak.packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    public static boolean shouldAutoUpdate() {

        // True unless the first channel part equals this literal exactly.
        return !"GOOGLEPLAY".equals(getChannelInfo(true));
    }

    public static boolean isMainProcess(Context context) {
        Context myContext = context;
        // A null context falls back to the application.
        if (context == null) {
            myContext = AppHolder.getApplication();
        }
        String mainProcessName = myContext.getPackageName();
        return isProcess(mainProcessName);
    }
    public static boolean isPushProcess() {
        // Fixed name of the process this compares against: the package plus a ":pushservice"
        // suffix.
        String pushProcessName = "com.beltetor.solo:pushservice";
        return isProcess(pushProcessName);
    }
    public static boolean isProcess(String applicationName) {
        boolean isMainProcess = false;
        try {
            int pid = android.os.Process.myPid();
            String name = getProcessName(pid);
            // A failed read gives the "unknow" name, which does not match, and any exception
            // leaves the result false.
            isMainProcess = applicationName.equals(name);
        } catch (Exception e) {
        }
        return isMainProcess;
    }

    public static String getProcessName(int pid) {
        String processName = "unknow";
        BufferedReader mBufferedReader = null;
        try {
            // cmdline holds NUL-separated arguments. readLine reads up to a newline, and trim
            // removes the trailing NUL characters because they are below the space character.
            File file = new File("/proc/" + pid + "/cmdline");
            mBufferedReader = new BufferedReader(new FileReader(file));
            processName = mBufferedReader.readLine().trim();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (mBufferedReader != null) {
                try {
                    mBufferedReader.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return processName;
    }

    /**
     * 获得设备的唯一标识
     */
    private synchronized static String id(Context context) {
        // Synchronized and lazy. The first call writes a new UUID file if none exists and then
        // reads it back, so the same value survives restarts until the files directory is cleared.
        // I/O failures surface as RuntimeException.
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
        // A random UUID string of 36 characters, stored as UTF-8 bytes.
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes("UTF-8"));
        out.close();
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // The buffer is sized to the whole file, so readFully returns exactly the stored UUID
        // text.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes, "UTF-8");
    }
}
