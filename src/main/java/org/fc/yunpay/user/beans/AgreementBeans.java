package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * One sys/pbagre.do entry: a config key and its value (usually an H5 link).
 */
public class AgreementBeans implements Serializable {
    private String configKey;
    private String configValue;

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
