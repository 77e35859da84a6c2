/*
 * Caches, in a lazily created singleton, the personal info the server returns for the logged-in
 * account. init sends a request carrying the token and account id from UserBasicInfo and stores
 * the result asynchronously when it succeeds. The getters read only this cache and return
 * fallbacks (status 1, empty string, age 0) while nothing is loaded, so calling them before the
 * callback fires yields those defaults. The status getters translate the server's codes through
 * serviceToReport.
 */
package com.car.plugin.setting.manager;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.remote.request.PersonalInfoRequest;
import com.car.plugin.data.source.LoadDataCallback;
import com.car.plugin.data.source.NewsRepository;
import com.car.plugin.main.utils.UserBasicInfo;

/**
 * 管理服务器返回的 PersonalInfo 信息
 */
public class PersonalInfoManager {
    // 实例
    private static PersonalInfoManager mInstance;

    public static PersonalInfoManager getInstance() {
        // Created on the first call, and every later call returns the same instance and its cached
        // data.
        if (mInstance == null) {
            mInstance = new PersonalInfoManager();
        }

        return mInstance;
    }

    // 获取到的用户数据
    private PersonalInfo mPersonalInfo;

    public void init() {
        PersonalInfoRequest req = new PersonalInfoRequest();
        req.setAccess_token(UserBasicInfo.getInstance().getToken());
        req.setUid(UserBasicInfo.getInstance().getAccountid());

        // The result arrives through the callback, so getPersonalInfo can still return null, or
        // the previous value, right after init returns.
        NewsRepository.getInstance().loadPersonalInfo(req, new LoadDataCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                mPersonalInfo = personalInfo;
            }

            @Override
            public void onError(int errorCode, String data) {

            }
        });
    }

    public PersonalInfo getPersonalInfo() {
        // Null until the first successful load.
        return mPersonalInfo;
    }

    /**************/
    /**    具体信息获取处理     **/
    /**************/

    /**
     * 获取专家认证审核状态
     *
     * @return 1 请求后台失败；
     *         2 专家认证审核中；
     *         3 专家认证审核成功；
     *         4 专家认证审核失败；
     */
    public int getExpertStatus() {
        // 1 covers both "nothing loaded yet" and "missing certification block", as well as any
        // unknown server code mapped below.
        int ret = 1;
        if (mPersonalInfo == null) {
            return ret;
        }

        PersonalInfo.ProfessionalCertificationBean professional = mPersonalInfo.getProfessional_certification();
        if (professional != null) {
            ret = serviceToReport(professional.getStatus());
        }

        return ret;
    }

    /**
     * 获取专家认证的描述信息
     *
     * @return 描述信息
     */
    public String getExpertDesc() {
        if (mPersonalInfo == null) {
            return "";
        }

        PersonalInfo.ProfessionalCertificationBean professional = mPersonalInfo.getProfessional_certification();
        // Empty string when either the info or its certification block is absent.
        return (professional == null) ? "" : professional.getDescription();
    }

    /**
     * 获取车主认证审核状态
     *
     * @return 1 请求后台失败；
     *         2 车主认证审核中；
     *         3 车主认证审核成功；
     *         4 车主认证审核失败；
     */
    public int getCarStatus() {
        int ret = 1;
        if (mPersonalInfo == null) {
            return ret;
        }

        // The car status comes from the personal certification block, while the expert status
        // comes from the professional one.
        PersonalInfo.PersonalCertificationBean personali = mPersonalInfo.getPersonal_certification();
        if (personali != null) {
            ret = serviceToReport(personali.getStatus());
        }

        return ret;
    }

    /**
     * 获取车主车辆型号
     *
     * @return 车辆型号信息
     */
    public String getCarModel() {
        if (mPersonalInfo == null) {
            return "";
        }

        PersonalInfo.PersonalCertificationBean personali = mPersonalInfo.getPersonal_certification();
        return (personali == null) ? "" : personali.getModel();
    }

    /**
     * 获取车主车辆年份
     *
     * @return 车辆年份
     */
    public float getCarAge() {
        if (mPersonalInfo == null) {
            return 0;
        }

        PersonalInfo.PersonalCertificationBean personali = mPersonalInfo.getPersonal_certification();
        // 0 serves as the value for "no data", since the age is a float with no separate flag.
        return (personali == null) ? 0 : personali.getAge();
    }

    /**
     * 服务器返回的枚举 转成 客户端的枚举
     *
     * @param service 值来源于服务器
     * @return 客户端使用的值
     */
    private int serviceToReport(int service) {
        int ret;
        // Maps server codes to client codes: 0→4 (failed), 1→2 (under review), 2→3 (approved), and
        // anything else →1. For example, a server status of 1 makes getCarStatus return 2.
        switch (service) {
            case 0:
                ret = 4;
                break;
            case 1:
                ret = 2;
                break;
            case 2:
                ret = 3;
                break;
            default:
                ret = 1;
        }

        return ret;
    }
}
