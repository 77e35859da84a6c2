/*
 * Builds the request sent by RemoteDataApi.uploadExpertAuth from an ExpertAuthBean and normalises
 * its two image ids in the constructor. The accessors cover these fields plus the access_token
 * inherited from BaseRequest.
 */
package com.car.plugin.data.remote.request;

import com.car.plugin.data.bean.ExpertAuthBean;

public class UploadExpertAuthRequest extends BaseRequest{
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getBusiness_card_image_id() {
        return business_card_image_id;
    }

    public void setBusiness_card_image_id(String business_card_image_id) {
        this.business_card_image_id = business_card_image_id;
    }

    public String getWork_card_image_id() {
        return work_card_image_id;
    }

    public void setWork_card_image_id(String work_card_image_id) {
        this.work_card_image_id = work_card_image_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String business_card_image_id;
    private String work_card_image_id;
    private String description;

    public UploadExpertAuthRequest(ExpertAuthBean authBean) {
        business_card_image_id = authBean.getBusiness_card_image_id();
        // The constructor never leaves null in either image id: a null business card id with work
        // card id "w1" gives "" and "w1".
        if (business_card_image_id == null){
            business_card_image_id = "";
        }
        work_card_image_id = authBean.getWork_card_image_id();
        if (work_card_image_id == null){
            work_card_image_id = "";
        }
        // The description is copied unchanged and may be null, unlike the two ids above.
        description = authBean.getDescription();
    }
}
