/*
 * Both methods receive the step that finished and its successor, which the caller can use to go on
 * down the chain or to stop.
 */
package com.renvenix.diagnosemodule;

/**
 * Handed in by the chain's caller: told whether a step let diagnosis start.
 */
public interface IDiagnoseEdgeLogicCallback {
    void diagnoseStartSuccessfully(IDiagnoseEdgeLogic current, IDiagnoseEdgeLogic next);

    void diagnoseStartFailed(IDiagnoseEdgeLogic current, IDiagnoseEdgeLogic next);
}
