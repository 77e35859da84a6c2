/*
 * Submits owner and expert verification by uploading each image through
 * NewsRepository.uploadAuthImage first and putting the returned image id into the bean that is
 * then submitted. Each flow reports its outcome once through an OnUploadStatus, with 0 on success.
 * The expert flow chains up to two image uploads before the form, and mTempUploadImageId carries
 * the business-card id between the nested callbacks. Several early-return paths (missing file,
 * null bean, neither expert image present) return without invoking the callback at all.
 */
package com.car.plugin.setting.manager;

import android.support.annotation.NonNull;

import com.car.plugin.data.bean.AuthImage;
import com.car.plugin.data.bean.CarAuthBean;
import com.car.plugin.data.bean.ExpertAuthBean;
import com.car.plugin.data.source.LoadDataCallback;
import com.car.plugin.data.source.NewsRepository;

import java.io.File;

/**
 * 车主认证、专家认证上传功能的管理
 */
public class SettingAuthManager {

    // 临时保存 uploadImageImpl 处理后的图片 id
    private String mTempUploadImageId;

    // 先上传行驶证图片，成功后再上传车主认证信息
    public void uploadCarAuthentication(File file, CarAuthBean car, @NonNull final OnUploadStatus<Integer> callBack) {
        // The owner form is sent only after the licence image upload succeeds, because it needs
        // that image id.
        uploadImageImpl(file, new OnUploadStatus<AuthImage>() {
            @Override
            public void onSuccess(AuthImage authImage) {
                car.setLicense_image_id(authImage.getImage_id());
                uploadCarAuthenticationImpl(car, callBack);
            }

            @Override
            public void onError() {
                callBack.onError();
            }
        });
    }

    // 上传认证图片，文件不存在时不做处理
    private void uploadImageImpl(File file, @NonNull final OnUploadStatus<AuthImage> callBack) {
        // A missing file returns at once, and neither onSuccess nor onError is called.
        if (!file.exists()) {
            return;
        }

        NewsRepository.getInstance().uploadAuthImage(file, new LoadDataCallback<AuthImage>() {
            @Override
            public void onSuccess(AuthImage authImage) {
                // A reply whose status is not 0 counts as a failure even though the request itself
                // completed.
                if (authImage.getStatus() != 0) {
                    callBack.onError();
                    return;
                }

                callBack.onSuccess(authImage);
            }

            @Override
            public void onError(int errorCode, String data) {
                callBack.onError();
            }
        });
    }

    // 上传车主认证信息
    private void uploadCarAuthenticationImpl(CarAuthBean car, @NonNull final OnUploadStatus<Integer> callBack) {
        // A null bean returns without sending anything or calling the callback.
        if (car == null) {
            return;
        }

        NewsRepository.getInstance().uploadCarAuth(car, new LoadDataCallback<Void>() {
            @Override
            public void onSuccess(Void ret) {
                // Success carries 0, and the Integer has no other meaning here.
                callBack.onSuccess(0);
            }

            @Override
            public void onError(int errorCode, String data) {
                callBack.onError();
            }
        });
    }

    // 专家认证：两张图片都不存在时不做处理，存在的图片依次上传后再上传认证信息
    public void uploadExpertAuthentication(File card, File id, String description, @NonNull final OnUploadStatus<Integer> callBack) {
        // When both files are missing, nothing is uploaded and the callback is never called.
        if (!card.exists() && !id.exists()) {
            return;
        }

        // Cleared so that an id left over from an earlier expert upload cannot be combined with
        // this one.
        mTempUploadImageId = null;
        if (card.exists()) {
            uploadImageImpl(card, new OnUploadStatus<AuthImage>() {
                @Override
                public void onSuccess(AuthImage c) {
                    mTempUploadImageId = c.getImage_id();
                    // The work-card file is checked again here, after the card upload has
                    // finished.
                    if (!id.exists()) {
                        // 只传名片
                        ExpertAuthBean ret = createExpertAuthBean(mTempUploadImageId, null, description);
                        uploadExpertAuthenticationImpl(ret, callBack);
                        return;
                    }

                    // The second upload starts only after the first succeeds, and a failure at
                    // either step reports onError once and stops the chain.
                    uploadImageImpl(id, new OnUploadStatus<AuthImage>() {
                        @Override
                        public void onSuccess(AuthImage authImage) {
                            // 名片和工作证都上传
                            ExpertAuthBean ret = createExpertAuthBean(mTempUploadImageId, authImage.getImage_id(), description);
                            uploadExpertAuthenticationImpl(ret, callBack);
                        }

                        @Override
                        public void onError() {
                            callBack.onError();
                        }
                    });
                }

                @Override
                public void onError() {
                    callBack.onError();
                }
            });
        } else {
            // Reached only when the card file is missing, so the earlier check guarantees that id
            // exists.
            uploadImageImpl(id, new OnUploadStatus<AuthImage>() {
                @Override
                public void onSuccess(AuthImage authImage) {
                    // 只传工作证
                    ExpertAuthBean ret = createExpertAuthBean(null, authImage.getImage_id(), description);
                    uploadExpertAuthenticationImpl(ret, callBack);
                }

                @Override
                public void onError() {
                    callBack.onError();
                }
            });
        }
    }

    // 上传专家认证信息
    private void uploadExpertAuthenticationImpl(ExpertAuthBean expert, @NonNull final OnUploadStatus<Integer> callBack) {
        if (expert == null) {
            return;
        }

        NewsRepository.getInstance().uploadExpertAuth(expert, new LoadDataCallback<Void>() {
            @Override
            public void onSuccess(Void ret) {
                callBack.onSuccess(0);
            }

            @Override
            public void onError(int errorCode, String data) {
                callBack.onError();
            }
        });
    }

    /**
     * An image that was not uploaded is passed as null and stays null in the bean.
     */
    private ExpertAuthBean createExpertAuthBean(String card, String id, String description) {
        ExpertAuthBean expert = new ExpertAuthBean();
        expert.setBusiness_card_image_id(card);
        expert.setWork_card_image_id(id);
        expert.setDescription(description);
        return expert;
    }

    // 上传结果回调
    public interface OnUploadStatus<T> {
        void onSuccess(T info);

        void onError();
    }
}
