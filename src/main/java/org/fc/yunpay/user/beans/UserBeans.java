/*
 * Holds seventeen String fields and one int, areaIsOk, each with a plain getter and setter and no
 * checks. Several fields are declared between accessor methods; declaration order has no effect on
 * behavior here. toString prints fifteen of the fields in name='value' form and leaves out
 * allRecommendNumber, isCheckIn and areaIsOk, so output from it does not show those three. The
 * class does not implement Serializable, unlike several holders beside it, so Java object streams
 * cannot write it as it stands.
 */
package org.fc.yunpay.user.beans;

public class UserBeans {
    /**
     * Each String field starts as null, and toString prints a null one as the text null, e.g.
     * nickname='null'.
     */
    private String invitenormal;
    private String ishidden;
    private String headimage;
    private String goodsid;
    private String mobile;
    private String shopName;

    public String getAllRecommendNumber() {
        return allRecommendNumber;
    }

    public void setAllRecommendNumber(String allRecommendNumber) {
        this.allRecommendNumber = allRecommendNumber;
    }

    /**
     * allRecommendNumber is kept as text with no parsing here, and it is not part of toString.
     */
    private String  allRecommendNumber;
    private String invitegolddiamondnormal;


    private String invitegolddiamondmerchant;
    private String invitenormalmerchant;
    /**
     * userlevel, partner and serviceofficer are free text; no fixed set of values is enforced
     * here.
     */
    private String userlevel;
    private String partner;
    private String serviceofficer;
    private String nickname;

    public String getIsCheckIn() {
        return isCheckIn;
    }

    public void setIsCheckIn(String isCheckIn) {
        this.isCheckIn = isCheckIn;
    }

    /**
     * isCheckIn is a String rather than a boolean, so callers compare its text; it is not part of
     * toString.
     */
    private String isCheckIn;

    public int getAreaIsOk() {
        return areaIsOk;
    }

    public void setAreaIsOk(int areaIsOk) {
        this.areaIsOk = areaIsOk;
    }

    /**
     * areaIsOk is the only int field, reads as 0 when never set, and is the third field left out
     * of toString.
     */
    private int areaIsOk;

    public String getInvitenormal() {
        return invitenormal;
    }

    public void setInvitenormal(String invitenormal) {
        this.invitenormal = invitenormal;
    }

    public String getIshidden() {
        return ishidden;
    }

    public void setIshidden(String ishidden) {
        this.ishidden = ishidden;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getInvitegolddiamondnormal() {
        return invitegolddiamondnormal;
    }

    public void setInvitegolddiamondnormal(String invitegolddiamondnormal) {
        this.invitegolddiamondnormal = invitegolddiamondnormal;
    }

    public String getInvitegolddiamondmerchant() {
        return invitegolddiamondmerchant;
    }

    public void setInvitegolddiamondmerchant(String invitegolddiamondmerchant) {
        this.invitegolddiamondmerchant = invitegolddiamondmerchant;
    }

    public String getInvitenormalmerchant() {
        return invitenormalmerchant;
    }

    public void setInvitenormalmerchant(String invitenormalmerchant) {
        this.invitenormalmerchant = invitenormalmerchant;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getServiceofficer() {
        return serviceofficer;
    }

    public void setServiceofficer(String serviceofficer) {
        this.serviceofficer = serviceofficer;
    }



    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }



    public String getGolddiamondexpiretime() {
        return golddiamondexpiretime;
    }

    public void setGolddiamondexpiretime(String golddiamondexpiretime) {
        this.golddiamondexpiretime = golddiamondexpiretime;
    }

    /**
     * golddiamondexpiretime is plain text; no date parsing or comparison happens in this class.
     */
    private String golddiamondexpiretime;

    public String getUseraccount() {
        return useraccount;
    }

    public void setUseraccount(String useraccount) {
        this.useraccount = useraccount;
    }

    private String useraccount;



    /**
     * A new field shows up in this output only if it is also added to this concatenation.
     */
    @Override
    public String toString() {
        return "UserBeans{" +
                "invitenormal='" + invitenormal + '\'' +
                ", ishidden='" + ishidden + '\'' +
                ", headimage='" + headimage + '\'' +
                ", goodsid='" + goodsid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", shopName='" + shopName + '\'' +
                ", invitegolddiamondnormal='" + invitegolddiamondnormal + '\'' +
                ", invitegolddiamondmerchant='" + invitegolddiamondmerchant + '\'' +
                ", invitenormalmerchant='" + invitenormalmerchant + '\'' +
                ", userlevel='" + userlevel + '\'' +
                ", partner='" + partner + '\'' +
                ", serviceofficer='" + serviceofficer + '\'' +
                ", nickname='" + nickname + '\'' +
                ", golddiamondexpiretime='" + golddiamondexpiretime + '\'' +
                ", useraccount='" + useraccount + '\'' +
                '}';
    }
}
