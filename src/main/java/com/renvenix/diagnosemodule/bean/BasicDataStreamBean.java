package com.renvenix.diagnosemodule.bean;

/**
 * One data stream row as the diagnose software reports it: texts as received.
 */
public class BasicDataStreamBean {
    private String id;
    private String title;
    private String value;
    private String unit;
    private String standardvalue;
    private String valuestatus;
    /**
     * Starts as this row itself; only withValue sets it to another row.
     */
    private BasicDataStreamBean source = this;

    public BasicDataStreamBean(String id, String title, String value, String unit,
                               String standardvalue, String valuestatus) {
        this.id = id;
        this.title = title;
        this.value = value;
        this.unit = unit;
        this.standardvalue = standardvalue;
        this.valuestatus = valuestatus;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getStandardvalue() {
        return standardvalue;
    }

    public String getValuestatus() {
        return valuestatus;
    }

    /**
     * A copy that shows value in unit; it keeps the row as the device reported it.
     */
    public BasicDataStreamBean withValue(String value, String unit) {
        BasicDataStreamBean copy = new BasicDataStreamBean(id, title, value, unit, standardvalue, valuestatus);
        // Copies the source rather than this, so chained copies all point at the original:
        // converting a 100 km/h row to 62.1 mph, and then converting again, still leaves getSource
        // at the 100 km/h row.
        copy.source = source;
        return copy;
    }

    public BasicDataStreamBean getSource() {
        return source;
    }

    /**
     * The value as a number, NaN when it is not one.
     */
    public double getDbValue() {
        return toDouble(value);
    }

    static double toDouble(String text) {
        try {
            // Spaces at either end are trimmed, so " 12.5 " gives 12.5.
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }
}
