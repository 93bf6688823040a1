/*
 * Holds one software package's id, version and language id as text, plus an integer type, all set
 * once in the constructor and only read afterwards.
 */
package com.renvenix.diagnose.module.diagnose.model;

/**
 * A downloadable software package.
 */
public class X431PadDtoSoft {
    private String softPackageID;
    private String versionNo;
    private String lanId;
    private int type;

    public X431PadDtoSoft(String softPackageID, String versionNo, String lanId, int type) {
        this.softPackageID = softPackageID;
        this.versionNo = versionNo;
        this.lanId = lanId;
        this.type = type;
    }

    public String getSoftPackageID() {
        return softPackageID;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getLanId() {
        return lanId;
    }

    public int getType() {
        return type;
    }
}
