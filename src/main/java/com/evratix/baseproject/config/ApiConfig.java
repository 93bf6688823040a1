/*
 * Central URLs for the API server; the host must end with a slash, since Retrofit rejects a base
 * URL without one and PRIVACY_POLICY is appended to it directly.
 */
package com.evratix.baseproject.config;

/**
 * The API server's address and paths. The address is the system property thinkcar.api.url; by
 * default the server on this machine.
 */
public class ApiConfig {
    public static final String API_HOST = System.getProperty("thinkcar.api.url", "http://localhost:8088/");
    public static final String APP_PATH_GET_SYSTEM_CONFIG = "api/v2/system/config";
    public static final String APP_PATH_CHECK_USER_NAME = "api/v2/user/check-name";

    public static class H5ApiConfig {
        public static final String PRIVACY_POLICY = API_HOST + "privacy-policy";
    }
}
