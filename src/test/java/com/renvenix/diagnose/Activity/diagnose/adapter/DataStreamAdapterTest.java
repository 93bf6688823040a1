/*
 * Drives DataStreamAdapter inside a Robolectric activity and checks what its rows show and how it
 * reacts to taps. showRows builds one adapter with a title map, one sample range and six fixed
 * rows. Each test then changes the adapter and reads the laid-out row views back through row and
 * text. The tests cover check mode, the bulk check calls and the check mask, the stored unit
 * system and browse-mode clicks. showRows and storeUnitSystem are public static so that
 * DiagnoseExample can reuse the same setup.
 */
package com.renvenix.diagnose.Activity.diagnose.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.diagnose.Common.DiagnoseSettings;
import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicSampleDataStreamBean;
import com.renvenix.framework.config.ConfigStore;
import com.renvenix.x431.diag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataStreamAdapterTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own activity, list
     * and adapter. The field order matters because showRows needs the two fields above it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ListView listView = new ListView(activity);
    private final DataStreamAdapter adapter = showRows(activity, listView);

    /** Six rows in listView: a mapped title, one out of its sample range, one without a unit. */
    public static DataStreamAdapter showRows(Activity activity, ListView listView) {
        activity.setContentView(listView);
        DataStreamAdapter adapter = new DataStreamAdapter("Engine", "000000", activity, false);
        // "rpm_raw" is the name of row 0, so this map turns that row's title into "Engine speed".
        adapter.setDataMap(new SerializableMap(Collections.singletonMap("rpm_raw", "Engine speed")));
        // The sample bean is keyed "2", which is the id of the coolant row, and gives that row the
        // range 80 to 105.5.
        adapter.setSampleData(true, new ArrayList<>(Collections.singletonList(
                new BasicSampleDataStreamBean("2", "80", "105.5"))));
        adapter.setDataStreams(rows());
        listView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Builds a new list on every call, so appliesStoredUnitSystem can hand the adapter unconverted
     * values again. The last constructor argument is the value status, and it is "1" only on the
     * unit-less lamp row.
     */
    static ArrayList<BasicDataStreamBean> rows() {
        return new ArrayList<>(Arrays.asList(
                new BasicDataStreamBean("1", "rpm_raw", "900", "rpm", "600-1000", "0"),
                new BasicDataStreamBean("2", "Coolant", "130", "°C", "", "0"),
                new BasicDataStreamBean("3", "Speed", "50", "km/h", "", "0"),
                new BasicDataStreamBean("4", "Intake pressure", "100", "kPa", "", "0"),
                new BasicDataStreamBean("5", "Fault lamp", "ON", "", "", "1"),
                new BasicDataStreamBean("6", "Battery", "12.5", "V", "", "0")));
    }

    private View row(int position) {
        // Idling the main looper runs the pending layout, so the children match the adapter's
        // current state. getChildAt counts visible children, so the index equals the adapter
        // position only while the list sits at its top with all six rows on screen.
        shadowOf(Looper.getMainLooper()).idle();
        return listView.getChildAt(position);
    }

    private TextView text(int position, int id) {
        return row(position).findViewById(id);
    }

    @Test
    public void showsRows() {
        assertEquals("Engine speed", text(0, R.id.title).getText());
        assertEquals("600-1000", text(0, R.id.standValue).getText());
        // Row 1 has no range of its own, so the standard value column shows the sample's minimum
        // and maximum joined by " - ".
        assertEquals("80 - 105.5", text(1, R.id.standValue).getText());
        assertFalse(row(0).isActivated());
        assertTrue(row(1).isActivated()); // 130 is above the sample's 105.5
        // The out-of-range value is also drawn in the red data-stream colour.
        assertEquals(activity.getColor(R.color.datastream_show_value_red), text(1, R.id.value).getCurrentTextColor());
        assertEquals(Typeface.ITALIC, text(4, R.id.title).getTypeface().getStyle()); // no unit
        assertEquals(activity.getColor(R.color.blue), text(4, R.id.title).getCurrentTextColor());
        assertTrue(row(4).isActivated()); // value status "1"
    }

    @Test
    public void checkModeTakesFourRows() {
        adapter.setCheckMode(true);
        // Rows 0 to 3 get checked through three paths: a row click, the row's checkbox and
        // selectItem.
        row(0).performClick();
        row(1).performClick();
        text(2, R.id.cb_list_select).performClick();
        adapter.selectItem(4); // no unit: cannot be graphed
        adapter.selectItem(3);
        // Four rows are now checked, so this fifth pick is refused and raises the graph_over_limit
        // toast asserted below.
        row(5).performClick();
        // Once the limit is reached, the test expects row 5's checkbox to carry no click listener,
        // unlike row 2's checkbox earlier.
        assertFalse(text(5, R.id.cb_list_select).hasOnClickListeners());
        adapter.selectItem(5);
        // The mask has one character per row, '1' for checked. Rows 0 to 3 are checked, row 4 was
        // skipped for lacking a unit, and row 5 was refused by the limit.
        assertEquals("111100", adapter.getCheckedMask());
        assertEquals(activity.getString(R.string.graph_over_limit), ShadowToast.getTextOfLatestToast());
        adapter.setCheckMode(false);
        // Leaving check mode clears every check.
        assertEquals(0, adapter.getCheckedCount());
    }

    @Test
    public void bulkChecksAndMask() {
        // setAllChecked ignores both the four-row limit and row 4's missing unit, so all six
        // positions read '1'.
        adapter.setAllChecked(true);
        assertEquals("111111", adapter.getCheckedMask());
        // toggleAll flips 111111 to 000000. checkRange(2, 3) then checks both of its ends, which
        // gives 001100.
        adapter.toggleAll();
        adapter.checkRange(2, 3);
        assertEquals("001100", adapter.getCheckedMask());
        assertEquals(Arrays.asList(2, 3), adapter.getSelectedIndexes());
        assertEquals(2, adapter.getCheckedCount());
        // Replaces the check list with three unchecked entries, so the mask shrinks to three
        // characters while six rows remain.
        adapter.resetCheckStates(3);
        adapter.setCheckMode(true);
        adapter.selectItem(5); // past the check list: left unchecked
        assertEquals("000", adapter.getCheckedMask());
        adapter.setSelectedPosition(2);
        assertEquals(2, adapter.getSelectedPosition());
    }

    private String valueAndUnit(int position) {
        return text(position, R.id.value).getText() + " " + text(position, R.id.unit).getText();
    }

    @Test
    public void appliesStoredUnitSystem() {
        // Writes the preference first, then sets fresh rows and refreshes them. 130 °C becomes 266
        // °F (130 × 9 / 5 + 32), 50 km/h becomes 31.07 mph and 100 kPa becomes 14.5 psi. The volt
        // row stays as it is, and the unit-less lamp row leaves a trailing space.
        storeUnitSystem(activity, DiagnoseSettings.IMPERIAL);
        adapter.setDataStreams(rows());
        adapter.refreshData(); // applying it again changes nothing
        assertEquals("266 °F, 31.07 mph, 14.5 psi, ON , 12.5 V", valueAndUnit(1) + ", " + valueAndUnit(2)
                + ", " + valueAndUnit(3) + ", " + valueAndUnit(4) + ", " + valueAndUnit(5));
        storeUnitSystem(activity, DiagnoseSettings.METRIC);
        // Switching back and refreshing without new rows is expected to restore the metric values,
        // so converting must not lose the originals.
        adapter.refreshData();
        assertEquals("130 °C, 50 km/h, 100 kPa", valueAndUnit(1) + ", " + valueAndUnit(2) + ", " + valueAndUnit(3));
    }

    public static void storeUnitSystem(Activity activity, String system) {
        // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so the adapter's next read
        // already sees the new system.
        activity.getSharedPreferences(ConfigStore.NAME, 0).edit()
                .putString(DiagnoseSettings.KEY_DATA_STREAM_UNIT, system).commit();
    }

    @Test
    public void browseClickReportsPosition() {
        final List<Integer> clicked = new ArrayList<>();
        // Outside check mode, a row click goes to this listener with the row's position instead of
        // toggling a check.
        adapter.setOnItemCheckListener(clicked::add);
        row(2).performClick();
        row(4).performClick(); // no unit: not clickable
        assertEquals(Collections.singletonList(2), clicked);
        // The click also becomes the adapter's selected position.
        assertEquals(2, adapter.getSelectedPosition());
    }
}
