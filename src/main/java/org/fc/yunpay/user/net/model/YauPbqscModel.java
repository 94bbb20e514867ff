package org.fc.yunpay.user.net.model;

/**
 * Request of yau/pbqsc.do (clipboard search on the shopping platforms).
 */
public class YauPbqscModel {
    private String searchContent;

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
