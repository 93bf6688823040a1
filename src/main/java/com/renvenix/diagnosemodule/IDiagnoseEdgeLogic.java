/*
 * One link in a chain of checks run before diagnosis starts. Each step holds its successor through
 * setNext and next, reports through the callback given to diagnoseInit, and exposes a sort number.
 */
package com.renvenix.diagnosemodule;

import android.content.Context;

/**
 * One step of the chain that runs before diagnosis starts.
 */
public interface IDiagnoseEdgeLogic {
    void diagnoseInit(Context context, DiagnoseEdgeParameters parameters, IDiagnoseEdgeLogicCallback callback);

    boolean isNeedBreak();

    void startFailedAction();

    boolean isForbidden();

    IDiagnoseEdgeLogic next();

    void setNext(IDiagnoseEdgeLogic diagnoseEdgeLogic);

    void diagnoseStart();

    int getSortNo();
}
