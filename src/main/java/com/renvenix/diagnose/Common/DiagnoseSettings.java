/*
 * Reads the data stream unit system from ConfigStore and narrows it to one of two constants.
 */
package com.renvenix.diagnose.Common;

import android.content.Context;

import com.renvenix.framework.config.ConfigStore;

/**
 * Diagnose settings kept in ConfigStore.
 */
public class DiagnoseSettings {
    /** ConfigStore key of the unit system the data stream is shown in. */
    public static final String KEY_DATA_STREAM_UNIT = "data_stream_unit";
    public static final String METRIC = "metric";
    public static final String IMPERIAL = "imperial";

    /**
     * The stored unit system: IMPERIAL, or METRIC (the default).
     */
    public static String getDataStreamSetting(Context context) {
        String unit = ConfigStore.getInstance(context).getString(KEY_DATA_STREAM_UNIT);
        // The comparison is exact and case-sensitive, so null (nothing stored), "Imperial" or any
        // other text all give METRIC.
        return IMPERIAL.equals(unit) ? IMPERIAL : METRIC;
    }
}
