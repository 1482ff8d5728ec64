/*
 * Plain holder for a list of ParentPhotoModel plus school id and face upload flag ints; setters
 * store values without checks and the list by reference, and resultList stays null until set.
 */
package com.solvitia.nm.campus.widget.view.parentphotosview;

import java.util.ArrayList;

public class ParentPhotodData {
    private ArrayList<ParentPhotoModel> resultList;
    private int schoolId;
    private int faceUploadFlag;

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getFaceUploadFlag() {
        return faceUploadFlag;
    }

    public void setFaceUploadFlag(int faceUploadFlag) {
        this.faceUploadFlag = faceUploadFlag;
    }

    public ArrayList<ParentPhotoModel> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<ParentPhotoModel> resultList) {
        this.resultList = resultList;
    }
}
