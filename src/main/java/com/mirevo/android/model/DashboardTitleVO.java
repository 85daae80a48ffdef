/*
 * Holds one grouped block of dashboard data: a category title and id, an int view_type, one
 * DashboardNewVO.Data item, a list of DashboardNewVO.Data tiles and a list of DashboardVO.Data
 * entries. Callers fill it through the setters and read it back through the getters. Nothing
 * validates or links the fields, so any object field may be null, and view_type is 0 until it is
 * set.
 */
package com.mirevo.android.model;

import java.util.List;

public class DashboardTitleVO {
    private String categoryTitle;
    private String categoryId;
    private DashboardNewVO.Data propertyData;
    private int view_type;
    /**
     * Both lists are stored and returned as the same reference. A caller that changes a list after
     * setting it changes what later getters return.
     */
    private List<DashboardNewVO.Data> tilesData;
    private List<DashboardVO.Data> dataBrand;

    public List<DashboardVO.Data> getDataBrand() {
        return dataBrand;
    }

    public void setDataBrand(List<DashboardVO.Data> dataBrand) {
        this.dataBrand = dataBrand;
    }

    public int getView_type() {
        return view_type;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    public List<DashboardNewVO.Data> getTilesData() {
        return tilesData;
    }

    public void setTilesData(List<DashboardNewVO.Data> tilesData) {
        this.tilesData = tilesData;
    }

    public DashboardNewVO.Data getPropertyData() {
        return propertyData;
    }

    public void setPropertyData(DashboardNewVO.Data propertyData) {
        this.propertyData = propertyData;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }
}
