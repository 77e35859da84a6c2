/*
 * Runs the car-owner and expert authentication flows as chains of callbacks. Images are uploaded
 * first through uploadLicenseImage; each upload's callback then either uploads the next image or
 * builds a bean and calls uploadCarAuth or uploadExpertAuth. The final result reaches the caller's
 * AuthCallback as 0 on success or as onFailure. The expert flow shares the first uploaded image id
 * with later callbacks through the package-visible imageId field.
 */
package com.car.plugin.main.news.setting.auth3;

import android.support.annotation.NonNull;

import com.car.plugin.data.bean.AuthImage;
import com.car.plugin.data.bean.CarAuthBean;
import com.car.plugin.data.bean.ExpertAuthBean;
import com.car.plugin.data.callback.CarRepository;

import java.io.File;

public class AuthSubmitter {
    /**
     * Business card image id. ExpertImageCallback sets it after the first upload, and
     * ExpertIdentityCallback reads it when it builds the bean.
     */
    String imageId;

    ExpertAuthBean buildExpertAuthBean(String image1Id, String image2Id, String description) {
        ExpertAuthBean b = new ExpertAuthBean();
        b.setBusiness_card_image_id(image1Id);
        b.setWork_card_image_id(image2Id);
        b.setDescription(description);
        return b;
    }

    /**
     * A null bean sends nothing, and callback is never invoked.
     */
    void uploadCarAuth(CarAuthBean bean, @NonNull final AuthCallback<Integer> callback) {
        if (bean != null) {
            CarRepository.getInstance().submitCarAuth(bean, new CarAuthResultCallback(this, callback));
        }
    }

    /**
     * A null bean sends nothing, and callback is never invoked.
     */
    void uploadExpertAuth(ExpertAuthBean bean, @NonNull final AuthCallback<Integer> callback) {
        if (bean != null) {
            CarRepository.getInstance().submitExpertAuth(bean, new ExpertAuthResultCallback(this, callback));
        }
    }

    /**
     * If the file does not exist, nothing is uploaded and callback is never called, so the flow
     * stalls silently.
     */
    void uploadLicenseImage(File image, @NonNull final AuthCallback<AuthImage> callback) {
        if (image.exists()) {
            CarRepository.getInstance().uploadAuthImage(image, new AuthImageCallback(this, callback));
        }
    }

    public void submitCarAuth(File licenseImage, CarAuthBean bean, @NonNull AuthCallback<Integer> callback) {
        uploadLicenseImage(licenseImage, new CarLicenseCallback(this, bean, callback));
    }

    public void submitExpertAuth(File businessCardImage, File workCardImage, String description, @NonNull AuthCallback<Integer> callback) {
        // If neither file exists, no request is sent and the callback is never called. If the
        // business card exists, it is always uploaded first, and the work card follows inside
        // ExpertImageCallback.
        boolean authed = businessCardImage.exists() || workCardImage.exists();
        if (authed) {
            // Cleared before a new round so the id from an earlier submission does not stay in
            // place while this one is pending.
            imageId = null;
            if (businessCardImage.exists()) {
                uploadLicenseImage(businessCardImage, new ExpertImageCallback(this, workCardImage, description, callback));
            } else {
                uploadLicenseImage(workCardImage, new ExpertWorkCallback(this, description, callback));
            }
        }
    }
}
