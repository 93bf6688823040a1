/*
 * Converts diagnostic data-stream rows between metric and imperial units using parallel tables,
 * where index i of each array describes one unit pair.
 */
package com.renvenix.diagnose.Common;

import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DataStreamUtils {
    // Metric unit, imperial unit, and imperial = metric * FACTOR + OFFSET.
    private static final String[] METRIC_UNITS = {"km/h", "°C", "kPa", "km"};
    private static final String[] IMPERIAL_UNITS = {"mph", "°F", "psi", "mile"};
    private static final double[] FACTOR = {0.621371, 1.8, 0.145038, 0.621371};
    private static final double[] OFFSET = {0, 32, 0, 0};

    /**
     * Returns the rows shown in the unit system of setting (DiagnoseSettings.METRIC or IMPERIAL):
     * each numeric row whose unit belongs to the other system is converted, value and unit. Other
     * rows are kept as they are. It always starts from the rows as the device reported them, so
     * applying a setting twice changes nothing and switching back loses nothing.
     */
    public static ArrayList<BasicDataStreamBean> applySetting(String setting, List<BasicDataStreamBean> rows) {
        // Any setting other than IMPERIAL, null included, converts toward metric.
        boolean imperial = DiagnoseSettings.IMPERIAL.equals(setting);
        String[] from = imperial ? METRIC_UNITS : IMPERIAL_UNITS;
        String[] to = imperial ? IMPERIAL_UNITS : METRIC_UNITS;
        // US symbols keep a dot as decimal separator in every locale; at most two decimals, so
        // 62.1371 prints as 62.14 and 68.0 as 68.
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        ArrayList<BasicDataStreamBean> result = new ArrayList<>();
        // Null rows give an empty list, never null.
        if (rows == null) {
            return result;
        }
        for (BasicDataStreamBean row : rows) {
            row = row.getSource();
            int i = indexOf(from, row.getUnit());
            double value = row.getDbValue();
            if (i >= 0 && !Double.isNaN(value)) {
                // Imperial: 100 km/h gives 100 × 0.621371 = 62.14 mph and 20 °C gives 20 × 1.8 +
                // 32 = 68 °F; metric inverts it, so 68 °F gives (68 − 32) / 1.8 = 20 °C. NaN
                // values are left as they are.
                value = imperial ? value * FACTOR[i] + OFFSET[i] : (value - OFFSET[i]) / FACTOR[i];
                row = row.withValue(format.format(value), to[i]);
            }
            result.add(row);
        }
        return result;
    }

    private static int indexOf(String[] units, String unit) {
        for (int i = 0; i < units.length; i++) {
            // Case is ignored, so KM/H matches km/h; a null unit matches nothing.
            if (units[i].equalsIgnoreCase(unit)) {
                return i;
            }
        }
        return -1;
    }
}
