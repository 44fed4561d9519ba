/*
 * Gathers the inputs of one reconsideration form: two prices and a description held as strings,
 * two photo lists, and two video lists, one of ReconItem entries and one of plain strings.
 */
package com.garlanix.jcpt.data.vo;

import java.util.ArrayList;
import java.util.List;

public class ReconsiderationCache {
    /**
     * The prices are kept as text, so any arithmetic needs parsing first, and an empty or null
     * value has to be handled by the caller.
     */
    private String assessmentPrice;
    private String salePrice;
    private String des;
    private List<PhotoItem> fyPhotoList;
    private List<PhotoItem> specialList;
    /**
     * The two video lists start empty so callers can add to them at once, while fyPhotoList and
     * specialList stay null until set.
     */
    private List<ReconItem> listDiveo = new ArrayList<>();

    public List<String> getListDiveoSubmit() {
        return listDiveoSubmit;
    }

    /**
     * Each setter stores the given list itself, not a copy, so later changes made by the caller
     * show up here.
     */
    public void setListDiveoSubmit(List<String> listDiveoSubmit) {
        this.listDiveoSubmit = listDiveoSubmit;
    }

    private List<String> listDiveoSubmit = new ArrayList<>();

    public List<PhotoItem> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(List<PhotoItem> specialList) {
        this.specialList = specialList;
    }

    public String getAssessmentPrice() {
        return assessmentPrice;
    }

    public void setAssessmentPrice(String assessmentPrice) {
        this.assessmentPrice = assessmentPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public List<PhotoItem> getFyPhotoList() {
        return fyPhotoList;
    }

    public void setFyPhotoList(List<PhotoItem> fyPhotoList) {
        this.fyPhotoList = fyPhotoList;
    }

    public List<ReconItem> getListDiveo() {
        return listDiveo;
    }

    public void setListDiveo(List<ReconItem> listDiveo) {
        this.listDiveo = listDiveo;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
