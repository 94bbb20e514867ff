package org.fc.yunpay.user.view.dlg.adress.model;

/**
 * Second level of an address pick; province_id is the id of the province it belongs to.
 */
public class City {
    public int id;
    public int province_id;
    public String name;

    public String getName() {
        return name;
    }
}
