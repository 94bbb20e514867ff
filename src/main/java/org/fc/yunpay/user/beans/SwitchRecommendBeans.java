/*
 * Serializable holder for ten String settings with defaults: nine start as the empty string and
 * type starts as "0", so no getter returns null unless a setter was given null. Each field has a
 * plain getter and setter, and toString prints all ten in quoted name='value' form.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

public class SwitchRecommendBeans implements Serializable {
    /**
     * These defaults apply to instances made with new; passing null to a setter replaces them with
     * null.
     */
    private String userType = "";
    private String  userTwoType = "";

    public String getUserTwoType() {
        return userTwoType;
    }

    public void setUserTwoType(String userTwoType) {
        this.userTwoType = userTwoType;
    }

    public String getLevelTwoType() {
        return levelTwoType;
    }

    public void setLevelTwoType(String levelTwoType) {
        this.levelTwoType = levelTwoType;
    }


    private String levelType = "";
    private String levelTwoType = "";
    private String recommendType = "";

    /**
     * wtOne, wtTwo, moneyOne and moneyTwo are stored as text with no numeric parsing.
     */
    private String wtOne = "";
    private String wtTwo = "";
    private String moneyOne = "";
    private String moneyTwo = "";
    /**
     * type defaults to "0" rather than "", so a check for an empty type sees a non-empty value on
     * a fresh instance.
     */
    private String type="0";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserType() {
        return userType;
    }
    public void setUserType(String userType) {
        this.userType = userType;
    }
    public String getLevelType() {
        return levelType;
    }
    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }
    public String getRecommendType() {
        return recommendType;
    }
    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }
    public String getWtOne() {
        return wtOne;
    }
    public void setWtOne(String wtOne) {
        this.wtOne = wtOne;
    }
    public String getWtTwo() {
        return wtTwo;
    }
    public void setWtTwo(String wtTwo) {
        this.wtTwo = wtTwo;
    }
    public String getMoneyOne() {
        return moneyOne;
    }
    public void setMoneyOne(String moneyOne) {
        this.moneyOne = moneyOne;
    }
    public String getMoneyTwo() {
        return moneyTwo;
    }
    public void setMoneyTwo(String moneyTwo) {
        this.moneyTwo = moneyTwo;
    }

    /**
     * The quoted form makes an empty default visible, e.g. a fresh instance prints userType=''
     * through moneyTwo='' and then type='0'.
     */
    @Override
    public String toString() {
        return "SwitchRecommendBeans{" +
                "userType='" + userType + '\'' +
                ", userTwoType='" + userTwoType + '\'' +
                ", levelType='" + levelType + '\'' +
                ", levelTwoType='" + levelTwoType + '\'' +
                ", recommendType='" + recommendType + '\'' +
                ", wtOne='" + wtOne + '\'' +
                ", wtTwo='" + wtTwo + '\'' +
                ", moneyOne='" + moneyOne + '\'' +
                ", moneyTwo='" + moneyTwo + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
