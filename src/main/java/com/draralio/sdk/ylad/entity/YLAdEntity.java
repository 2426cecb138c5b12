package com.draralio.sdk.ylad.entity;

import com.draralio.sdk.ui.ad.ylad.entity.AdReportParams;
import com.draralio.sdk.ylad.report.ReportEvent;
import com.draralio.sdk.ylad.request.AdRequestBody;
import com.draralio.sdk.ylad.util.AdUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * One ad of a slot: from the own ad server (materials, tracking URLs and extra data) or a
 * placeholder for a third-party bottom (adBottom set). pid is the slot id it was requested for.
 */
public class YLAdEntity implements Serializable {
    private String pid;
    private List<Material> materials;
    private List<String> monitor_url;
    private List<String> click_m_url;
    private com.draralio.sdk.ui.ad.entity.mt.ExtraData ext;
    private transient AdBottom adBottom;
    private transient AdRequestBody adRequestBody;
    private AdReportParams adReportParams;
    private transient ReportEvent reportEvent;
    private HashMap<String, String> header;
    private transient int expectWith, expectHeight;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * The bottom's alliance code, or 202 for an ad of the own server.
     */
    public int getAlli() {
        return adBottom != null ? adBottom.getAlli() : 202;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }

    public List<String> getMonitor_url() {
        return monitor_url;
    }

    public List<String> getClick_m_url() {
        return click_m_url;
    }

    public com.draralio.sdk.ui.ad.entity.mt.ExtraData getExtraData() {
        if (ext == null) {
            ext = new com.draralio.sdk.ui.ad.entity.mt.ExtraData();
        }
        return ext;
    }

    public AdBottom getAdBottom() {
        return adBottom;
    }

    public void setAdBottom(AdBottom adBottom) {
        this.adBottom = adBottom;
    }

    public AdRequestBody getAdRequestBody() {
        if (adRequestBody == null) {
            adRequestBody = new AdRequestBody();
        }
        return adRequestBody;
    }

    public void setAdRequestBody(AdRequestBody adRequestBody) {
        this.adRequestBody = adRequestBody;
    }

    public AdReportParams getAdReportParams() {
        if (adReportParams == null) {
            adReportParams = new AdReportParams();
        }
        return adReportParams;
    }

    /**
     * Built from the tracking URLs on first use.
     */
    public ReportEvent getReportEvent() {
        if (reportEvent == null) {
            reportEvent = AdUtils.createReportEvent(this);
            reportEvent.setEntity(this);
        }
        return reportEvent;
    }

    /**
     * Request headers for tracking and download calls; never null.
     */
    public HashMap<String, String> getHeader() {
        if (header == null) {
            header = new HashMap<>();
        }
        return header;
    }

    public int getExpectWith() {
        return expectWith;
    }

    public void setExpectWith(int expectWith) {
        this.expectWith = expectWith;
    }

    public int getExpectHeight() {
        return expectHeight;
    }

    public void setExpectHeight(int expectHeight) {
        this.expectHeight = expectHeight;
    }

    /**
     * One creative: texts, image or video, and where a click leads. The list ads name the image
     * getImg and the video getVideo, and keep the path of a downloaded app.
     */
    public static class Material implements Serializable {
        private String title;
        private String sub_title;
        private String img_url;
        private String icon;
        private String video_url;
        private String deep_link;
        private String download_url;
        private String landing_url;
        private transient String localDownloadUrl;
        private transient com.draralio.sdk.ui.ad.entity.mt.ExtraData.Download download;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return sub_title;
        }

        public void setSubTitle(String subTitle) {
            this.sub_title = subTitle;
        }

        public String getImgUrl() {
            return img_url;
        }

        public String getImg() {
            return img_url;
        }

        public void setImg(String img) {
            this.img_url = img;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getVideoUrl() {
            return video_url;
        }

        public String getVideo() {
            return video_url;
        }

        public String getDeepLink() {
            return deep_link;
        }

        public String getDownloadUrl() {
            return download_url;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.download_url = downloadUrl;
        }

        public String getLandingUrl() {
            return landing_url;
        }

        public String getLocalDownloadUrl() {
            return localDownloadUrl;
        }

        public void setLocalDownloadUrl(String localDownloadUrl) {
            this.localDownloadUrl = localDownloadUrl;
        }

        public com.draralio.sdk.ui.ad.entity.mt.ExtraData.Download getDownload() {
            return download;
        }
    }
}
