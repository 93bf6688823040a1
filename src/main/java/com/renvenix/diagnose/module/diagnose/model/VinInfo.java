/*
 * Holds the number of free VIN uses and the VINs already used; both are set once in the
 * constructor, and the list is kept by reference.
 */
package com.renvenix.diagnose.module.diagnose.model;

import java.util.List;

/**
 * Free VIN uses: how many are granted and the VINs already used.
 */
public class VinInfo {
    private int free_num;
    private List<String> list;

    public VinInfo(int free_num, List<String> list) {
        this.free_num = free_num;
        this.list = list;
    }

    public int getFree_num() {
        return free_num;
    }

    public List<String> getList() {
        return list;
    }
}
