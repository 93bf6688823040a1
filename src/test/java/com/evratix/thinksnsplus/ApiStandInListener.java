/*
 * JUnit run listener that starts the ApiStandIn server once, before any test, from the given
 * properties data. Both the API and licence address properties then point at that server, unless
 * an API address was given from outside, in which case nothing is started.
 */
package com.evratix.thinksnsplus;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stubs.ApiStandIn;

/**
 * Before any test, starts the API stand-in on a free port and points the API and licence address
 * settings at it, unless thinkcar.api.url is given.
 */
public class ApiStandInListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        if (System.getProperty("thinkcar.api.url") == null) {
            // Port 0 lets the system choose a free port; the port actually bound is read back to
            // build the addresses.
            int port = ApiStandIn.start(0, "stubs/api-data.properties").getAddress().getPort();
            System.setProperty("thinkcar.api.url", "http://localhost:" + port + "/");
            // LicenseManager reads this property, so licence requests in tests reach the same
            // server; with an outside API address it stays unset.
            System.setProperty("thinkcar.license.url", "http://localhost:" + port + "/");
        }
    }
}
