/*
 * Interface that AppBean implements, made of getters and setters for listing, security and media
 * data. It covers part of AppBean only: tag list, logo bytes, screenshot bytes, catalog and
 * recommendation text are reachable only through AppBean itself. Several getters are derived
 * rather than stored as given, so setters and getters do not pair one to one.
 */
package com.car.plugin.share.bean;

import android.content.Context;

public interface IAppBean {

    int getAppId();
    
    int getmMarketAppId();

    String getName();

    String getDescription();

    String getDetailUrl();

    String getDownloadUrl();

    /**
     * In AppBean this is megabytes to one decimal and never below 0.1; getsizeInt gives the raw
     * byte count.
     */
    double getSize();

    int getsizeInt();

    int getDownloadRankInt();

    String getVersion();

    String getOsversion();

    int getMinsdkversion();

    /**
     * In AppBean only the part before the first space is returned, and null becomes an empty
     * string.
     */
    String getLastUpdateTime();

    String getOfficeHomepage();

    String getLogoUrl();

    String getLogo1url();

    String getLogoThUrls();

    String getPublisherShortName();

    String getSignatureSha1();

    String getOfficialSigSha1();

    String getAdActionTypes();

    String getAdPopupTypes();

    /**
     * Takes a Context because AppBean returns a localized string resource, not a code.
     */
    String getAdType(Context context);

    int getAdRisk();

    int getVirusKind();

    int getVirusBehaviors();

    /**
     * In AppBean this is false only when the virus kind equals 3.
     */
    boolean isSecurity();

    /**
     * In AppBean this is true only when both signature strings are non-null and equal.
     */
    boolean isOfficial();

    String getMarketName();

    String getMarkNameByStr();

    String getPkname();

    String getPageUrl();

    String getShortDesc();

    String getUpdateInfo();

    String[] getSmallImgUrls();

    String[] getMiddleImgUrls();

    String[] getBigImgUrls();

    /**
     * The thumbnail arrays have no setters; AppBean fills them inside setSmallImgUrls,
     * setMiddleImgUrls and setBigImgUrls.
     */
    String[] getSmallThumbImgUrls();

    String[] getMiddleThumbImgUrls();

    String[] getBigThumbImgUrls();

    String[] getStrImageUrls();

    int getVersionCode();

    void setMarketName(String marketName);

    void setLogoUrl(String logoUrl);

    void setUpdateInfo(String updateInfo);

    void setDownloadUrl(String downloadUrl);

    void setDetailUrl(String detailUrl);

    void setLastUpdateTime(String lastUpdateTime);

    void setVersion(String version);

    void setOfficeHomepage(String officeHomepage);

    void setPublisherShortName(String publisherShortName);

    void setAdActionTypes(String adActionTypes);

    void setAdPopupTypes(String adPopupTypes);

    void setAdRisk(int adRisk);

    void setVirusKind(int virusKind);

    void setVirusBehaviors(int virusBehaviors);

    void setShortDesc(String shortDesc);

    void setOsversion(String osversion);

    void setSignatureSha1(String signatureSha1);

    void setOfficialSigSha1(String officialSigSha1);

    void setAppId(int appId);

    void setName(String name);

    void setDescription(String description);

    void setSize(int size);

    void setLogo1url(String logo1url);

    /**
     * These setters split each comma-separated entry, so they fill both the full and the thumbnail
     * arrays in one call.
     */
    void setSmallImgUrls(String[] smallImgUrls);

    void setMiddleImgUrls(String[] middleImgUrls);

    void setBigImgUrls(String[] bigImgUrls);

    void setStrImageUrls(String[] strImageUrls);

    void setMinsdkversion(int minsdkversion);

    void setDownloadRankInt(int downloadRankInt);

    void setPkname(String pkname);

    void setPageUrl(String pageUrl);

    void setSubCatalog(int i);

    int getSubCatalog();

    void setVersionCode(int i);

    void setLogoThUrls(String logoThUrls);

    String getmAppKindId();

    void setmAppKindId(String mAppKindId);

    String getmSubCatalogName();

    void setmSubCatalogName(String string);

    void setmMarketAppId(int parseInt);

}
