/*
 * Sends a licence request for a device to the licence server and parses the JSON answer into
 * LicenseResult with Gson. Every failure (encoding, network or parsing) becomes a null result, so
 * callers check for null first and then read the code.
 */
package com.renvenix.diagnose.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the licence server: POSTs serialNo, signature and seInfo to <base>license/request,
 * where <base> is the system property URL_PROPERTY (default: this machine).
 */
public class LicenseManager {
    public static final String URL_PROPERTY = "thinkcar.license.url";

    /**
     * The context argument is not used.
     */
    public LicenseManager(Context context) {
    }

    /**
     * The server's answer, null when there is none or it cannot be read.
     */
    public LicenseResult requestLicense(String serialNo, String signature, String seInfo) {
        HttpURLConnection connection = null;
        try {
            // ApiStandInListener sets this property in tests; without it, the request goes to a
            // default address on the local machine.
            connection = (HttpURLConnection) new URL(System.getProperty(URL_PROPERTY, "http://localhost:8088/")
                    + "license/request").openConnection();
            // Ten seconds each to connect and to read, so a silent server ends in an exception and
            // a null result.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Enabling output makes HttpURLConnection send a POST carrying the form body written
            // below.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Each value is URL-encoded as UTF-8; a null argument throws inside encode, and the
            // catch turns that into null.
            connection.getOutputStream().write(("serialNo=" + URLEncoder.encode(serialNo, "UTF-8")
                    + "&signature=" + URLEncoder.encode(signature, "UTF-8")
                    + "&seInfo=" + URLEncoder.encode(seInfo, "UTF-8")).getBytes("UTF-8"));
            // A refusal may come with an HTTP error status; its JSON body still carries the code.
            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            // An error status with no body gives a null stream, and the reader then throws; an
            // empty body makes Gson return null. Both cases end as null.
            LicenseResult result = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), LicenseResult.class);
            // Dropping results that have no code lets getCode unbox safely on every result that is
            // returned.
            return result == null || result.code == null ? null : result;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The licence server's JSON answer {"code":0,"message":"...","data":"<hex licence>"}; code 0 grants it.
     */
    public static class LicenseResult {
        /**
         * Boxed so that a code missing from the JSON stays null and is caught in requestLicense.
         */
        private Integer code;
        private String data;

        public int getCode() {
            return code;
        }

        public String getData() {
            return data;
        }
    }
}
