/*
 * Checks VersionHelper and IconManager against files written under the serial directory of
 * 98900001 in the Robolectric app. It covers the firmware version read from DOWNLOAD.ini and the
 * diagnostic software versions taken from the names of version folders that hold a language .ini.
 * It also covers the file names built for software and icon packages. layOut is shared with
 * DiagnoseExample so both build the same trees.
 */
package com.renvenix.diagnose.utils.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.renvenix.diagnose.Common.DiagnosePaths;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.IconManager;
import com.renvenix.framework.config.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class VersionHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final VersionHelper helper = new VersionHelper(context);

    /** Writes <serial dir>/path with the given text. */
    public static void layOut(Context context, String path, String text) throws IOException {
        // The path is appended straight to the result of getSerialDir, so the given paths start
        // without a slash.
        File file = new File(DiagnosePaths.getSerialDir(context, "98900001") + path);
        // mkdirs creates the whole missing folder chain.
        file.getParentFile().mkdirs();
        // FileWriter without append replaces an existing file; versionsAndFileNames relies on this
        // when it rewrites DOWNLOAD.ini.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    @Test
    public void versionsAndFileNames() throws IOException {
        // The app version is expected as the package's version with a V in front.
        assertEquals("V1.0", helper.getAppVersion(context.getPackageName()));
        context.getSharedPreferences(ConfigStore.NAME, 0).edit().putString("serialNo", "98900001").commit();
        // The serial is now stored, but no DOWNLOAD.ini exists yet, so there is no firmware
        // version.
        assertNull(helper.getFirmwareVersion());
        layOut(context, "Diagnostic/Configure/Download/DOWNLOAD.ini", "Name=BENZ\n");
        assertNull(helper.getFirmwareVersion()); // no Version entry
        layOut(context, "Diagnostic/Configure/Download/DOWNLOAD.ini", "Version=11.02\n");
        assertEquals("V11.02", helper.getFirmwareVersion());
        // Dots in the version become underscores, zh-TW keeps only its region TW, and en becomes
        // EN. Type 2 gives .zip and type 1 gives .apk.
        assertEquals("BENZ_10_02_TW.zip", VersionHelper.getSoftFileName(new X431PadDtoSoft("BENZ", "10.02", "zh-TW", 2)));
        assertEquals("BENZ_10_02_EN.apk", VersionHelper.getSoftFileName(new X431PadDtoSoft("BENZ", "10.02", "en", 1)));
        assertEquals("BENZ_10_02_98900001_icon.zip", VersionHelper.getIconFileName(new CarIcon("BENZ", "10.02", "98900001")));
        // mapSoftType maps 4, 5 and 6 to 1, 2 and 3, and maps 9 to 4.
        assertEquals(3, helper.mapSoftType(6));
        assertEquals(1, helper.mapSoftType(4));
        assertEquals(2, helper.mapSoftType(5));
        assertEquals(4, helper.mapSoftType(9));
    }

    @Test
    public void diagSoftVersionFallsBackAndTreatsV0000AsNone() throws IOException {
        assertNull(helper.getAppVersion("no.such.package"));
        // Nothing is laid out for BENZ yet, so the result is null.
        assertNull(helper.getDiagSoftVersion("98900001", "BENZ", "de"));
        layOut(context, "Diagnostic/Vehicles/BENZ/V10.20/EN.ini", "");
        assertEquals("V10.20", helper.getDiagSoftVersion("98900001", "BENZ", "de")); // no DE.ini: EN
        layOut(context, "Diagnostic/Vehicles/BMW/V00.00/TW.ini", "");
        // A V00.00 folder yields an empty string, not null.
        assertEquals("", helper.getDiagSoftVersion("98900001", "BMW", "zh-TW"));
    }

    @Test
    public void iconManagerFindsNewestVersionWithTheLanguage() throws IOException {
        // V9.99 and V10.20 both hold EN.ini. Expecting V10.20 shows that versions are compared as
        // numbers, because as plain strings V9.99 would sort higher.
        layOut(context, "Diagnostic/Vehicles/AUDI/V9.99/EN.ini", "");
        layOut(context, "Diagnostic/Vehicles/AUDI/V10.20/EN.ini", "");
        layOut(context, "Diagnostic/Vehicles/AUDI/V10.30/CN.ini", "");
        // A folder whose name is not a version must not be chosen.
        layOut(context, "Diagnostic/Vehicles/AUDI/backup/EN.ini", "");
        IconManager icons = IconManager.getInstance(context);
        assertEquals("V10.20", icons.getSoftVersion("98900001", "AUDI", "EN"));
        assertEquals("V10.30", icons.getSoftVersion("98900001", "AUDI", "CN"));
        // No folder holds DE.ini, so there is no version.
        assertNull(icons.getSoftVersion("98900001", "AUDI", "DE"));
    }
}
