// Stand-in for the ad/coin-task SDK (not available here): one ad's content.
package com.tmsdk.module.ad;

public class StyleAdEntity {
    public enum AD_TYPE { APP }

    public AD_TYPE mAdType;
    public String mUniqueKey;
    public String mMainTitle;
    public String mSubTitle;
    public String mIconUrl;
    public String mVideoUrl;
    public String mBtnText;
    public String mPkgName;
    public String mDownloadUrl;
    public String mJumpUrl;
}
