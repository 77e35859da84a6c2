/*
 * Serializable record for one app listing: identity, size, version, signatures, ad and virus
 * codes, and logo and screenshot URLs. Most members read or write one field. A few derive values:
 * some string getters return empty instead of null, getLastUpdateTime drops everything after the
 * first space, and getSize converts bytes to megabytes. The image-URL setters split each
 * comma-separated entry into a full and a thumbnail URL, and getAdType and isOfficial classify the
 * app from its ad codes and signatures.
 */
package com.car.plugin.share.bean;

import android.content.Context;

import com.car.plugin.main.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppBean implements IAppBean, Serializable {

    /**
     * Fixed ID, so serialized instances stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = -7634610473734883825L;

    private int appId;
    private String name;        //应用名称
    private String description; //应用描述
    private String detailUrl;
    /**
     * Raw byte count; getSize divides it by 1024 twice to report megabytes.
     */
    private int size;
    private String logo1url;
    private String logoUrl;
    private String[] strImageUrls;
    private String pkname;//包名
    private String shortDesc;   //短描述
    private String version;   //版本号
    private String officeHomepage; // 发布人网址
    private String signatureSha1;  // sha1签名
    private String officialSigSha1; // 官网签名sha1
    /**
     * getAdType searches this list for codes wrapped in commas, such as ",1,", so a code only
     * counts when a comma sits on each side.
     */
    private String adActionTypes;  // 广告行为类型
    private String adPopupTypes;  //广告弹出类型
    private int adRisk;
    /**
     * isSecurity treats only the value 3 as unsafe.
     */
    private int virusKind; //病毒类别
    private int virusBehaviors;//病毒行为 
    private String lastUpdateTime;  //更新时间
    private String downloadUrl; //下载url
    private int minsdkversion;  
    private String osversion;
    private String updateInfo;
    private String marketName;
    private int downloadRankInt;    //下载次数
    private String pageUrl;

    /**
     * The six image arrays below are filled only through the three setters, which build full URLs
     * from entry part 0 and thumbnail URLs from part 1.
     */
    private String[] mSmallImgUrls;

    private String[] mMiddleImgUrls;

    private String[] mBigImgUrls;
    
    private String[] mSmallThumbImgUrls;

    private String[] mMiddleThumbImgUrls;

    private String[] mBigThumbImgUrls;
    
    private byte[] logobyte;

    private String publisherShortName;//发布人简短信息

    private List<byte[]> strImageUrlsByte;

    private int subCatalog;

    /**
     * Defaults to 1 rather than 0 when never set.
     */
    private int mCatalog = 1;

    private int versionCode;

    private String logoThUrls;

    /**
     * Starts as an empty list, but setAppTagList may replace it with null.
     */
    private ArrayList<AppTagBean> appTagList = new ArrayList<AppTagBean>();
    //推荐文字
    private String mRcmText;
    private String mSubCatalogName;
    private String mAppKindId;
    private int mMarketAppId;

    public String getmRcmText() {
        return mRcmText;
    }

    public void setmRcmText(String mRcmText) {
        this.mRcmText = mRcmText;
    }

    public String getmSubCatalogName() {
        return mSubCatalogName;
    }

    public void setmSubCatalogName(String mSubCatalogName) {
        this.mSubCatalogName = mSubCatalogName;
    }

    public String getmAppKindId() {
        return mAppKindId;
    }

    public void setmAppKindId(String mAppKindId) {
        this.mAppKindId = mAppKindId;
    }

    @Override
    public String getPkname() {
        return pkname;
    }

    @Override
    public void setPkname(String pkname) {
        this.pkname = pkname;
    }

    /**
     * getVersion, getUpdateInfo, getPublisherShortName, getOsversion, getDescription and
     * getLastUpdateTime return empty for null. The other string getters return the field as
     * stored, null included.
     */
    @Override
    public String getVersion() {
        return version != null ? version : "";
    }

    public ArrayList<AppTagBean> getAppTagList() {
        return appTagList;
    }

    public void setAppTagList(ArrayList<AppTagBean> appTagList) {
        this.appTagList = appTagList;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public String getUpdateInfo() {
        return updateInfo != null ? updateInfo : "";
    }

    @Override
    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    @Override
    public String getPublisherShortName() {
        return publisherShortName != null ? publisherShortName : "";
    }

    @Override
    public void setPublisherShortName(String publisherShortName) {
        this.publisherShortName = publisherShortName;
    }

    @Override
    public int getMinsdkversion() {
        return minsdkversion;
    }

    @Override
    public void setMinsdkversion(int minsdkversion) {
        this.minsdkversion = minsdkversion;
    }

    @Override
    public String getOsversion() {
        return osversion != null ? osversion : "";
    }

    @Override
    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    @Override
    public String getLastUpdateTime() {
        if (lastUpdateTime == null) {
            return "";
        }
        // date part before the first space; whole value if there is none
        int spaceIndex = lastUpdateTime.indexOf(" ");
        // Example: "abc def" gives "abc", and a value that starts with a space gives an empty
        // string.
        return spaceIndex != -1 ? lastUpdateTime.substring(0, spaceIndex) : lastUpdateTime;
    }

    @Override
    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public String getDetailUrl() {
        return detailUrl;
    }

    @Override
    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setDownloadRankInt(int downloadRankInt) {
        this.downloadRankInt = downloadRankInt;
    }
    public int getDownloadRankInt() {
        return downloadRankInt;
    }

    @Override
    public String[] getStrImageUrls() {
        return strImageUrls;
    }

    @Override
    public void setStrImageUrls(String[] strImageUrls) {
        this.strImageUrls = strImageUrls;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public String getShortDesc() {
        return shortDesc;
    }

    @Override
    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    @Override
    public String getOfficeHomepage() {
        return officeHomepage;
    }

    @Override
    public void setOfficeHomepage(String officeHomepage) {
        this.officeHomepage = officeHomepage;
    }

    @Override
    public String getSignatureSha1() {
        return signatureSha1;
    }

    @Override
    public void setSignatureSha1(String signatureSha1) {
        this.signatureSha1 = signatureSha1;
    }

    @Override
    public String getOfficialSigSha1() {
        return officialSigSha1;
    }

    @Override
    public void setOfficialSigSha1(String officialSigSha1) {
        this.officialSigSha1 = officialSigSha1;
    }

    public String getAdActionTypes() {
        return adActionTypes;
    }

    public void setAdActionTypes(String adActionTypes) {
        this.adActionTypes = adActionTypes;
    }

    public String getAdPopupTypes() {
        return adPopupTypes;
    }

    public void setAdPopupTypes(String adPopupTypes) {
        this.adPopupTypes = adPopupTypes;
    }
 
    public int getAdRisk() {
        return adRisk;
    }

    public void setAdRisk(int adRisk) {
        this.adRisk = adRisk;
    }

    public int getVirusKind() {
        return virusKind;
    }

    public void setVirusKind(int virusKind) {
        this.virusKind = virusKind;
    }

    public int getVirusBehaviors() {
        return virusBehaviors;
    }

    public void setVirusBehaviors(int virusBehaviors) {
        this.virusBehaviors = virusBehaviors;
    }
 
    @Override
    public int getAppId() {
        return appId;
    }

    @Override
    public void setAppId(int appId) {
        this.appId = appId;
    }

    @Override
    public String getLogo1url() {
        return logo1url;
    }

    @Override
    public void setLogo1url(String logo1url) {
        this.logo1url = logo1url;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDescription() {
        return description != null ? description : "";
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Rounds to one decimal of a megabyte. For 5,500,000 bytes: 5.245 MB times 10 is 52.45, which
     * rounds to 52, giving 5.2. Any result of 0 or less, including size 0, negative sizes and
     * 40,000 bytes (0.38 rounds to 0), is reported as 0.1.
     */
    @Override
    public double getSize() {
        double calculatenum = 0;
        if (size > 0) {
            double sizes = size;
            calculatenum = Math.round(sizes / 1024 / 1024 * 10) / 10.0;
        }

        if (calculatenum <= 0)
            calculatenum = 0.1;
        return calculatenum;
    }

    @Override
    public int getsizeInt() {
        return size;
    }

    @Override
    public void setSize(int size) {
        this.size = size;
    }

    public byte[] getLogoBytes() {
        return logobyte;
    }

    public void setLogoBytes(byte[] data) {
        this.logobyte = data;
    }

    @Override
    public String[] getSmallImgUrls() {
        return mSmallImgUrls;
    }

    /**
     * The full and thumbnail arrays both come from the same input. A null or empty input sets both
     * to null.
     */
    @Override
    public void setSmallImgUrls(String[] smallImgUrls) {
        mSmallImgUrls = toUrls(smallImgUrls, 0);
        mSmallThumbImgUrls = toUrls(smallImgUrls, 1);
    }

    @Override
    public void setMiddleImgUrls(String[] middleImgUrls) {
        mMiddleImgUrls = toUrls(middleImgUrls, 0);
        mMiddleThumbImgUrls = toUrls(middleImgUrls, 1);
    }

    @Override
    public void setBigImgUrls(String[] bigImgUrls) {
        mBigImgUrls = toUrls(bigImgUrls, 0);
        mBigThumbImgUrls = toUrls(bigImgUrls, 1);
    }

    @Override
    public String[] getMiddleImgUrls() {
        return mMiddleImgUrls;
    }

    @Override
    public String[] getBigImgUrls() {
        return mBigImgUrls;
    }

    @Override
    public String[] getSmallThumbImgUrls() {
        return mSmallThumbImgUrls;
    }

    @Override
    public String[] getMiddleThumbImgUrls() {
        return mMiddleThumbImgUrls;
    }

    @Override
    public String[] getBigThumbImgUrls() {
        return mBigThumbImgUrls;
    }

    /**
     * Each entry is expected as "full,thumb", and index picks one part, which is then prefixed
     * with the thumbnail host. For example, "a.jpg,b.jpg" with index 1 gives the host plus
     * "b.jpg". An entry with too few parts leaves a null slot, so the output always has the
     * input's length. A null entry throws NullPointerException at split.
     */
    private String[] toUrls(String[] imgUrls, int index) {
        String[] strs = null;
        if (imgUrls != null && imgUrls.length > 0) {
            strs = new String[imgUrls.length];
            for (int i = 0; i < imgUrls.length; i++) {
                String[] array = imgUrls[i].split(",");
                if (array != null && array.length > index) {
                    StringBuffer sBuffer = new StringBuffer(
                            "http://thumbs.example");
                    strs[i] = sBuffer.append(array[index]).toString();
                }
            }
        }

        return strs;
    }

    @Override
    public boolean isSecurity() {
        // The default of 0 counts as secure, and only 3 counts as not secure.
        return (virusKind != 3);
    }

    @Override
    public String getMarketName() {
        return marketName;
    }

    @Override
    public String getMarkNameByStr() {
        return marketName;
    }

    /**
     * Holds the last getAdType result, which is recomputed on every call.
     */
    private String adType;

    @Override
    public String getAdType(Context context) {
        if (adActionTypes == null || adPopupTypes == null) {
            adType = context.getString(R.string.havenot_ad);
        } else {
            if (adActionTypes.indexOf(",1,") != -1
                    || adPopupTypes.indexOf(",1,") != -1) {
                adType = context.getString(R.string.have_danger_ad);
            } else {
                if (adActionTypes.indexOf(",2,") != -1
                        || adActionTypes.indexOf(",3,") != -1
                        || adPopupTypes.indexOf(",2,") != -1
                        || adPopupTypes.indexOf(",3,") != -1
                        || adPopupTypes.indexOf(",4,") != -1) {
                    adType = context.getString(R.string.have_normal_ad);
                } else {
                    adType = context.getString(R.string.havenot_ad);
                }
            }
        }
        return adType;
    }

    @Override
    public boolean isOfficial() {
        // Null on either side means not official; otherwise it is an exact, case-sensitive match
        // of the two strings.
        return (signatureSha1 != null && officialSigSha1 != null && signatureSha1
                .equals(officialSigSha1));
    }

    public List<byte[]> getStrImageUrlsByte() {
        return strImageUrlsByte;
    }

    public void setStrImageUrlsByte(List<byte[]> strImageUrlsByte) {
        this.strImageUrlsByte = strImageUrlsByte;
    }

    public int getSubCatalog() {
        return subCatalog;
    }

    public void setSubCatalog(int subCatalog) {
        this.subCatalog = subCatalog;
    }

    public int getCatalog() {
        return mCatalog;
    }

    public void setCatalog(int nCatalog) {
        mCatalog = nCatalog;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getLogoThUrls() {
        return logoThUrls;
    }

    public void setLogoThUrls(String logoThUrls) {
        this.logoThUrls = logoThUrls;
    }

    public int getmMarketAppId() {
        return mMarketAppId;
    }

    public void setmMarketAppId(int mMarketAppId) {
        this.mMarketAppId = mMarketAppId;
    }
}
