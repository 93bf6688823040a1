/*
 * Defaults give an empty site with an empty reserved list, so getSite().getReserved_nickname()
 * needs no null check on a fresh bean.
 */
package com.renvenix.data.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's system config; empty until the server's arrives.
 */
public class SystemConfigBean {
    private SiteBean site = new SiteBean();

    public SiteBean getSite() {
        return site;
    }

    public static class SiteBean {
        private List<String> reserved_nickname = new ArrayList<>();

        public List<String> getReserved_nickname() {
            return reserved_nickname;
        }
    }
}
