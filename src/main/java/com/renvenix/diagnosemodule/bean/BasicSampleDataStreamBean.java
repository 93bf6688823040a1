package com.renvenix.diagnosemodule.bean;

/**
 * The recorded sample range of one data stream item.
 */
public class BasicSampleDataStreamBean {
    private String id;
    /**
     * Bounds stay unparsed here, so each getter call converts the string again.
     */
    private String leastValue;
    private String maximalValue;

    public BasicSampleDataStreamBean(String id, String leastValue, String maximalValue) {
        this.id = id;
        this.leastValue = leastValue;
        this.maximalValue = maximalValue;
    }

    public String getId() {
        return id;
    }

    public double getDbLeastValue() {
        return BasicDataStreamBean.toDouble(leastValue);
    }

    public double getDbMaximalValue() {
        return BasicDataStreamBean.toDouble(maximalValue);
    }
}
