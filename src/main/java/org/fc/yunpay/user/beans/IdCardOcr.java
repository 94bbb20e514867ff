/*
 * Carries the recognised card fields as four strings. The names differ from IdCard (idcard versus
 * cardno, begin and end versus idCardStartTime and idCardEndTime), so copying a result into an
 * IdCard means mapping each field by hand.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Identity card recognition result.
 */
public class IdCardOcr implements Serializable {
    private String realname;
    private String idcard;
    private String begin;
    private String end;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
