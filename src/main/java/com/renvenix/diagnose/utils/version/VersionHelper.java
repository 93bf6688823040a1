/*
 * Reads version strings for an installed app, the firmware and the diagnostic software, and builds
 * download file names for software packages and car icons. Version strings are given a leading "V"
 * unless they already start with one in either case. Firmware comes from the "Version" key of a
 * DOWNLOAD.ini under the directory of the serial number stored in ConfigStore, and diagnostic
 * software versions come from IconManager. The two file-name builders are static and need no
 * Context.
 */
package com.renvenix.diagnose.utils.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.renvenix.diagnose.Common.DiagnosePaths;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.IconManager;
import com.renvenix.framework.config.ConfigStore;
import com.renvenix.framework.utils.lang.Constants;
import com.renvenix.framework.utils.lang.LanguageUtils;
import com.renvenix.framework.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class VersionHelper {
    /**
     * Log tag used by every debug message in this class.
     */
    private String tag = VersionHelper.class.getSimpleName();
    private Context context;
    /**
     * Obtained once in the constructor from the Context and used by getDiagSoftVersion for version
     * lookups.
     */
    private IconManager iconManager;
    public static final String UPGRADE_FLAG_KEY = "tcar_software_has_upgrade";

    public VersionHelper(Context context) {
        this.context = context;
        iconManager = IconManager.getInstance(this.context);
    }

    /**
     * APP的版本
     */
    public String getAppVersion(String packageName) {
        try {
            // Flags 0 asks for no extra package data; a package that is not installed lands in the
            // catch and the method returns null.
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(packageName, 0);
            StringBuffer verLocal = new StringBuffer(pinfo.versionName);
            // Example: versionName "2.1.0" becomes "V2.1.0", while "v2.1.0" is kept as is.
            if (verLocal.charAt(0) != 'V' && verLocal.charAt(0) != 'v') {
                verLocal.insert(0, 'V');
            }
            LogUtils.debug(tag, "getAPPVersion packageName: " + packageName + " verLocal：" + verLocal);
            return verLocal.toString();
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * 固件版本
     */
    public String getFirmwareVersion() {
        // The stored serial number picks the per-device directory that holds the firmware download
        // config.
        String serialNo = ConfigStore.getInstance(context).getString("serialNo");
        // 主目录路径
        String mainPath = DiagnosePaths.getSerialDir(context, serialNo)
                + "Diagnostic/Configure/Download/DOWNLOAD.ini";
        File iniFile = new File(mainPath);
        // A missing path or a directory returns null before any stream is opened.
        if (!iniFile.isFile()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(iniFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        Properties pps = new Properties();
        try {
            // DOWNLOAD.ini is parsed as Java properties, so "Version=1.05" gives the value "1.05".
            pps.load(fileInputStream);
        } catch (IOException e) {
            e.printStackTrace();
            try {
                fileInputStream.close();
                // Each early return after the stream is opened closes it first, so no exit path
                // leaves the file open.
                fileInputStream = null;
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return null;
        }
        if (pps.get("Version") == null) {
            try {
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        StringBuffer version = new StringBuffer(pps.get("Version").toString());
        // The length check keeps charAt(0) from failing when the key is present with an empty
        // value, which is then returned as "".
        if (version.length() > 0) {
            if (version.charAt(0) != 'V' && version.charAt(0) != 'v') {
                version.insert(0, 'V');
            }
        }
        Log.d(tag, "getFirmwareVersion: " + version.toString());
        try {
            fileInputStream.close();
            fileInputStream = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return version.toString();
    }

    public static String getSoftFileName(X431PadDtoSoft soft) {
        // Dots in the version become underscores, so versionNo "1.02" with package id "P" and
        // language code "en" yields "P_1_02_en" before the extension.
        String version = soft.getVersionNo().replace(".", "_");
        StringBuilder sb = new StringBuilder().append(soft.getSoftPackageID()).append("_").append(version)
                .append("_").append(LanguageUtils.toLanguageCode(soft.getLanId()));

        // Type 1 gets ".apk", types 2 and 3 get ".zip", and any other type gets no extension at
        // all.
        if (soft.getType() == 1) {
            sb.append(".apk");
        } else if (soft.getType() == 2) {
            sb.append(".zip");
        } else if (soft.getType() == 3) {
            sb.append(".zip");
        }
        return sb.toString();
    }

    public static String getIconFileName(CarIcon icon) {
        String version = icon.getVersionNo().replace(".", "_");
        // Result has the form packageId_version_serial_suffix.zip, with dots in the version
        // replaced by underscores as for software files.
        return new StringBuilder().append(icon.getSoftPackageId()).append("_").append(version)
                .append("_").append(icon.getSerialNo()).append("_").append(Constants.FILE_NAME_SUFFIX)
                .append(".zip").toString();
    }

    /**
     * 获取诊断软件版本
     *
     * @param serial  当前主机序列号
     * @param softId  软件ID
     * @param langeId 当前语言
     */
    public String getDiagSoftVersion(String serial, String softId, String langeId) {
        LogUtils.debug(tag, "getDiagSoftVersion enter,softId=" + softId + ",lanId=" + langeId);
        String lan = LanguageUtils.toLanguageCode(langeId);
        // The first lookup uses the primary language code; an empty or null result triggers one
        // retry with the fallback code.
        String verLocal = iconManager.getSoftVersion(serial, softId, lan);
        if (TextUtils.isEmpty(verLocal)) {
            lan = LanguageUtils.toFallbackLanguageCode(langeId);
            verLocal = iconManager.getSoftVersion(serial, softId, lan);
        }
        if (!TextUtils.isEmpty(verLocal)) {
            // "V00.00", in any letter case, is reported as an empty string rather than as a real
            // version; a null from both lookups is returned as null.
            if (verLocal.compareToIgnoreCase("V00.00") == 0) {
                verLocal = "";
            }
        }
        return verLocal;
    }

    /**
     * Maps a software type to its module type:
     * 1, 2 and 6 become 3, 4 becomes 1, 5 becomes 2, any other type becomes 4.
     * @param type source software type
     * @return destination module type
     */
    public int mapSoftType(int type) {
        int resultType;
        switch (type) {
            case 1:
            case 2:
            case 6:
                resultType = 3;
                break;
            case 4:
                resultType = 1;
                break;
            case 5:
                resultType = 2;
                break;
            default:
                resultType = 4;
                break;
        }
        return resultType;
    }
}
