/*
 * Holds one child's evaluation detail for a single dimension: the child's name and uuid, the name,
 * id and description of the chosen level, the dimension info, the available levels, and three text
 * fields. The accessors only store and return references, with no copying or validation. Because
 * the class is Serializable, writing an instance out succeeds only if the objects in dimInfo and
 * dimLevelVOList are serializable too.
 */
package com.dallemex.asmbjyproject.mbjy.observation.bean;

import java.io.Serializable;
import java.util.ArrayList;

/*
    观察计-个体观察记录-观察结果-观察详情
*/
public class ObservationEvaluationInfo implements Serializable{
    private String childUserName;//	子用户名称
    private String childUserUuid;//	子用户uuid
    /**
     * The three selected-level fields are set independently, and nothing here keeps them
     * consistent with an entry of dimLevelVOList.
     */
    private String levelNameSelected;
    private String levelIdSelected;
    private String levelDescriptionSelected;
    private ObservationDimInfo  dimInfo;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through
     * getDimLevelVOList.
     */
    private ArrayList<ObservationEvaluationLevelInfo> dimLevelVOList;
    /**
     * advice, evaluate and typical are plain strings with no null or length checks, named like the
     * text fields of ObservationFinalEvaluationDetail.
     */
    private String advice;
    private String evaluate;
    private String typical;


    public String getLevelDescriptionSelected() {
        return levelDescriptionSelected;
    }

    public void setLevelDescriptionSelected(String levelDescriptionSelected) {
        this.levelDescriptionSelected = levelDescriptionSelected;
    }

    public String getLevelIdSelected() {
        return levelIdSelected;
    }

    public void setLevelIdSelected(String levelIdSelected) {
        this.levelIdSelected = levelIdSelected;
    }

    public String getLevelNameSelected() {
        return levelNameSelected;
    }

    public void setLevelNameSelected(String levelNameSelected) {
        this.levelNameSelected = levelNameSelected;
    }

    public ObservationDimInfo getDimInfo() {
        return dimInfo;
    }

    public void setDimInfo(ObservationDimInfo dimInfo) {
        this.dimInfo = dimInfo;
    }

    public ArrayList<ObservationEvaluationLevelInfo> getDimLevelVOList() {
        return dimLevelVOList;
    }

    public void setDimLevelVOList(ArrayList<ObservationEvaluationLevelInfo> dimLevelVOList) {
        this.dimLevelVOList = dimLevelVOList;
    }

    public String getChildUserName() {
        return childUserName;
    }

    public void setChildUserName(String childUserName) {
        this.childUserName = childUserName;
    }

    public String getChildUserUuid() {
        return childUserUuid;
    }

    public void setChildUserUuid(String childUserUuid) {
        this.childUserUuid = childUserUuid;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getTypical() {
        return typical;
    }

    public void setTypical(String typical) {
        this.typical = typical;
    }
}
