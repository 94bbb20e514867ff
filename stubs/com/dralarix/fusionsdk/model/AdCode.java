// Stand-in for com.dralarix.fusionsdk.model.AdCode (ad-slot description of the ads SDK), which is not served.
package com.dralarix.fusionsdk.model;

public class AdCode {

    private final String codeId;

    private AdCode(Builder builder) {
        this.codeId = builder.codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;

        /** The ad slot id. */
        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public AdCode build() {
            return new AdCode(this);
        }
    }
}
