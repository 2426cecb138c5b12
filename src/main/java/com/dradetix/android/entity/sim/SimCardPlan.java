/*
 * Read-only plan entry whose fields, including the face price, are kept as raw strings, so callers
 * must parse or format values themselves. With no setters, the fields are filled only
 * reflectively, such as by a JSON parser.
 */
package com.dradetix.android.entity.sim;

public class SimCardPlan {

    private String id;
    private String type; //普通套餐还是尾号选号套餐
    private String name;
    private String facePrice;
    private String planNo;
    private String createTime;
    private String custCode; //客户号

    public String getCreateTime() {
        return createTime;
    }

    public String getCustCode() {
        return custCode;
    }

    public String getFacePrice() {
        return facePrice;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlanNo() {
        return planNo;
    }

    public String getType() {
        return type;
    }
}
