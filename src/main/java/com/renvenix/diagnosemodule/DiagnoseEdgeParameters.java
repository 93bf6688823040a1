package com.renvenix.diagnosemodule;

/**
 * Parameters handed along the diagnose start chain.
 */
public class DiagnoseEdgeParameters {
}
