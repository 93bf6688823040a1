/*
 * Holds a string constant shared across the framework for naming icon package files.
 */
package com.renvenix.framework.utils.lang;

public class Constants {
    /** Last part of an icon package's file name. */
    public static final String FILE_NAME_SUFFIX = "icon";
}
