package org.fc.yunpay.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Uploaded contacts with their invite state (mobileb/pblistm.do).
 */
public class AddressBookBeans implements Serializable {
    private List<MobileBookDetailsBean> mobileBookDetails;

    public List<MobileBookDetailsBean> getMobileBookDetails() {
        return mobileBookDetails;
    }

    /**
     * flag: 1 not invited, 2 invited, 3 may be invited again, 4 invite in progress, 5 registered.
     * recType 1 marks a contact already recommended by someone; head (0-7) picks the default
     * avatar. sortLetters and checked are set on the phone only.
     */
    public static class MobileBookDetailsBean implements Serializable {
        private String name;
        private String mobile;
        private int head;
        private int flag;
        private int recType;
        private String sendTime;
        private String sortLetters;
        private boolean checked;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public int getHead() {
            return head;
        }

        public int getFlag() {
            return flag;
        }

        public int getRecType() {
            return recType;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
