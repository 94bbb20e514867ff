package org.fc.yunpay.user.net.model;

/**
 * Request of yau/pbqmd.do (money detail list). detailtype: 0 all, 1 trades, 2 commission,
 * 3 member fee, 4 withdrawals; begintime/endtime yyyy-MM-dd, optional; pageno and pagesize as
 * strings.
 */
public class YauPbqmdReq {
    private String detailtype;
    private String begintime;
    private String endtime;
    private String pageno;
    private String pagesize;

    public String getDetailtype() {
        return detailtype;
    }

    public void setDetailtype(String detailtype) {
        this.detailtype = detailtype;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getPageno() {
        return pageno;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }
}
