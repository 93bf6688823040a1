/*
 * Runs the diagnose components in one sequence on a single activity, reusing the setup helpers of
 * the other tests, and prints what each one did. It covers the data stream adapter in browse and
 * check modes and under imperial units, then VinDialog in both types, then MyViewPager with
 * scrolling on and off. It ends with the licence step, run with a SeDeviceStandIn and with no
 * device, and with VersionHelper over laid-out files. It makes no assertions of its own; the
 * output is read by eye. State carries through the steps: the adapter keeps its checks and unit
 * setting, and DiagnoseState.vinInfo and the stored serial number stay set.
 */
package com.renvenix.diagnose;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.diagnose.Activity.DiagnoseState;
import com.renvenix.diagnose.Activity.diagnose.adapter.DataStreamAdapter;
import com.renvenix.diagnose.Activity.diagnose.adapter.DataStreamAdapterTest;
import com.renvenix.diagnose.Activity.diagnose.edge.SeLicenseEdgeLogicTest;
import com.renvenix.diagnose.Common.DiagnoseSettings;
import com.renvenix.diagnose.module.diagnose.model.VinInfo;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.version.VersionHelper;
import com.renvenix.diagnose.utils.version.VersionHelperTest;
import com.renvenix.diagnose.widget.dialog.DiagnoseWidgetsTest;
import com.renvenix.diagnose.widget.dialog.MyViewPager;
import com.renvenix.diagnose.widget.dialog.VinDialog;
import com.renvenix.framework.config.ConfigStore;
import com.renvenix.x431.diag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.SeDeviceStandIn;

/**
 * The diagnose components used the way their caller uses them; prints what each did.
 * Run: mvn -q test -Dtest=DiagnoseExample
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseExample {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void print(String text) {
        System.out.println(text);
    }

    /**
     * Idles the main looper first so the list has laid out its rows. It then joins title, value,
     * unit and standard value, and marks activated rows as red.
     */
    private static String row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position);
        StringBuilder sb = new StringBuilder(row.isActivated() ? "[red] " : "");
        for (int id : new int[]{R.id.title, R.id.value, R.id.unit, R.id.standValue}) {
            sb.append(((TextView) row.findViewById(id)).getText()).append(" | ");
        }
        return sb.toString();
    }

    @Test
    public void run() throws Exception {
        ListView list = new ListView(activity);
        DataStreamAdapter adapter = DataStreamAdapterTest.showRows(activity, list);
        // getCount is six, and all rows are expected on screen, so getChildAt(i) is row i.
        for (int i = 0; i < adapter.getCount(); i++) {
            print("Data stream row " + i + ": " + row(list, i));
        }
        adapter.setCheckMode(true);
        // Row 4 has no unit, and row 3 is the fourth check, so row 5 is refused. The expected mask
        // is 111100, and the latest toast is the graph limit message.
        for (int i = 0; i < 6; i++) {
            adapter.selectItem(i);
        }
        print("Check mode, selectItem 0..5: " + adapter.getCheckedMask() + ", toast " + ShadowToast.getTextOfLatestToast());
        adapter.setAllChecked(true);
        adapter.toggleAll();
        // setAllChecked followed by toggleAll leaves nothing checked. checkRange(1, 2) then checks
        // both ends, which gives mask 011000, indexes [1, 2] and count 2.
        adapter.checkRange(1, 2);
        print("setAllChecked, toggleAll, checkRange(1, 2): " + adapter.getCheckedMask() + ", indexes "
                + adapter.getSelectedIndexes() + ", count " + adapter.getCheckedCount());
        DataStreamAdapterTest.storeUnitSystem(activity, DiagnoseSettings.IMPERIAL);
        adapter.refreshData();
        // Leaving check mode clears the checks and lets the row click below reach the browse
        // listener.
        adapter.setCheckMode(false);
        print("Imperial units, refreshData: " + row(list, 1) + " / " + row(list, 2));
        adapter.setOnItemCheckListener(p -> print("Browse mode: the listener got the click on row " + p));
        // The click needs no idle first, because the row print above already laid the list out.
        list.getChildAt(3).performClick();

        // VinDialog reads this shared static. Five free uses with two VINs in the list give 3 for
        // type 0 and 2 for type 1, as DiagnoseWidgetsTest checks.
        DiagnoseState.vinInfo = new VinInfo(5, Arrays.asList("VIN1", "VIN2"));
        for (int type = 0; type < 2; type++) {
            // Type 0 is closed with Go, which runs this callback, and type 1 with the close icon,
            // which does not. Both leave the dialog hidden.
            VinDialog vin = new VinDialog(activity, type, () -> print("VinDialog: Go confirmed"));
            vin.show();
            vin.findViewById(type == 0 ? R.id.btn_go : R.id.iv_close).performClick();
            print("VinDialog type " + type + " (free_num 5, 2 used): " + ((TextView) vin.findViewById(R.id.tv_vin_num))
                    .getText() + ", showing after " + (type == 0 ? "Go: " : "close: ") + vin.isShowing());
        }

        int[] lastAction = {-1};
        // lastAction is a one-element array so the page's touch listener can write into it from
        // inside a lambda.
        MyViewPager pager = DiagnoseWidgetsTest.pagerWithPages(activity, lastAction);
        DiagnoseWidgetsTest.swipeLeft(pager);
        print("MyViewPager swiped: page " + pager.getCurrentItem() + ", the page's last action " + lastAction[0]);
        // With scrolling off, the second swipe should leave the pager on page 1.
        pager.setScrollable(false);
        DiagnoseWidgetsTest.swipeLeft(pager);
        print("Not scrollable, swiped: page " + pager.getCurrentItem() + ", the page's last action "
                + lastAction[0] + " (3 = CANCEL: the pager took it; 1 = UP: the page kept it)");

        // the licence server is the API stand-in that ApiStandInListener started
        for (SeDeviceStandIn device : new SeDeviceStandIn[]{new SeDeviceStandIn(new byte[]{0x12, 0x34}), null}) {
            List<String> reports = new ArrayList<>();
            // The SeDeviceStandIn run is expected to end in the licence server's refusal, and the
            // null run in the no-device failure. Each run gets its own reports list.
            String dialog = SeLicenseEdgeLogicTest.runStep(activity, device, reports);
            print("Licence step, " + (device == null ? "no device" : "device stand-in") + ": dialog \""
                    + dialog + "\", confirmed: " + reports);
        }

        VersionHelper versions = new VersionHelper(activity);
        // The files laid out below sit under the directory for this serial number, so the stored
        // serial and the layOut serial must match.
        activity.getSharedPreferences(ConfigStore.NAME, 0).edit().putString("serialNo", "98900001").commit();
        print("App version " + versions.getAppVersion(activity.getPackageName())
                + "; firmware without DOWNLOAD.ini: " + versions.getFirmwareVersion());
        // The firmware version comes from the Version entry of DOWNLOAD.ini, so 11.02 is printed
        // as V11.02.
        VersionHelperTest.layOut(activity, "Diagnostic/Configure/Download/DOWNLOAD.ini", "Version=11.02\n");
        // BENZ has no DE.ini, so asking for de falls back to EN.ini and gives V10.20. BMW's only
        // folder is V00.00, which counts as no version and prints as empty quotes.
        VersionHelperTest.layOut(activity, "Diagnostic/Vehicles/BENZ/V10.20/EN.ini", "");
        VersionHelperTest.layOut(activity, "Diagnostic/Vehicles/BMW/V00.00/DE.ini", "");
        print("Firmware " + versions.getFirmwareVersion()
                + "; BENZ for de (EN fallback): " + versions.getDiagSoftVersion("98900001", "BENZ", "de")
                + "; BMW V00.00: \"" + versions.getDiagSoftVersion("98900001", "BMW", "de") + "\"");
        // A package name joins the car name, the version with its dots turned into underscores,
        // and a language code, with .zip for type 2. Icon names add the serial and end in
        // _icon.zip.
        print("File names " + VersionHelper.getSoftFileName(new X431PadDtoSoft("BENZ", "10.20", "zh-CN", 2))
                + ", " + VersionHelper.getIconFileName(new CarIcon("BENZ", "10.20", "98900001"))
                + "; mapSoftType 1..6: " + versions.mapSoftType(1) + versions.mapSoftType(2)
                + versions.mapSoftType(3) + versions.mapSoftType(4) + versions.mapSoftType(5) + versions.mapSoftType(6));
    }
}
