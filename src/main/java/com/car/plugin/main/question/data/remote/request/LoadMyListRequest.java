/*
 * Request for a paged list filtered by target user, label and brands. Each field has a getter and
 * a setter and none is checked, so any combination, including none at all, can be sent.
 */
package com.car.plugin.main.question.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

import java.util.List;

public class LoadMyListRequest extends BaseRequest {

    private String cursor;
    /**
     * Unlike LoadAnswersRequest, the page size starts at 0 here, so callers must set it.
     */
    private int number;
    private String target_uid;
    private String label_id;
    private List<String> brand_ids;

    public String getTarget_uid() {
        return target_uid;
    }

    public void setTarget_uid(String target_uid) {
        this.target_uid = target_uid;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public void setBrand_ids(List<String> brand_ids) {
        // The caller's list is stored by reference, so later changes to that list also show up in
        // this request.
        this.brand_ids = brand_ids;
    }

    public List<String> getBrand_ids() {
        return brand_ids;
    }
}
