/*
 * Response holder with an officialAccountAccId string and a nested LatestVersionInfo. That object
 * carries a version string, integer verNo and compatVersionNo, an app URL, a release time, a
 * remark and an upgrade flag. LatestVersionInfo is a non-static inner class, so code that creates
 * one directly needs an enclosing RespUpdateApp instance (outer.new LatestVersionInfo()). Values
 * are only stored here; nothing checks or compares versions.
 */
package org.fc.yunpay.user.beans;

public class RespUpdateApp {

    private String officialAccountAccId;
    private LatestVersionInfo latestVersionInfo;

    public String getOfficialAccountAccId() {
        return officialAccountAccId;
    }

    public void setOfficialAccountAccId(String officialAccountAccId) {
        this.officialAccountAccId = officialAccountAccId;
    }

    public LatestVersionInfo getLatestVersionInfo() {
        return latestVersionInfo;
    }

    public void setLatestVersionInfo(LatestVersionInfo latestVersionInfo) {
        this.latestVersionInfo = latestVersionInfo;
    }

    public class LatestVersionInfo {

        private String version;
        /**
         * verNo and compatVersionNo are ints and read as 0 when never set.
         */
        private int verNo;
        private String appUrl;
        private String releaseTime;
        private String remark;
        private int compatVersionNo;

        /**
         * Bean introspection derives the property name isUpgrade from this getter; the backing
         * field defaults to false when never set.
         */
        public boolean getIsUpgrade() {
            return isUpgrade;
        }

        public void setIsUpgrade(boolean upgrade) {
            isUpgrade = upgrade;
        }

        private boolean isUpgrade;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getVerNo() {
            return verNo;
        }

        public void setVerNo(int verNo) {
            this.verNo = verNo;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }


        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public int getCompatVersionNo() {
            return compatVersionNo;
        }

        public void setCompatVersionNo(int compatVersionNo) {
            this.compatVersionNo = compatVersionNo;
        }
    }
}
