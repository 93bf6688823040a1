package com.renvenix.diagnose.Activity;

import com.renvenix.diagnose.module.diagnose.model.VinInfo;

/**
 * State shared by the diagnose screens.
 */
public class DiagnoseState {
    /** Free VIN uses, set once the server has told them. */
    public static VinInfo vinInfo;
}
