/*
 * Gson fills code from the JSON field of the same name.
 */
package com.renvenix.data.beans;

/**
 * The server's answer; its code tells how the request went.
 */
public class BaseResult<T> {
    private int code;

    public int getCode() {
        return code;
    }
}
