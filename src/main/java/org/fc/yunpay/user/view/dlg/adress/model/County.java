package org.fc.yunpay.user.view.dlg.adress.model;

/**
 * Third level of an address pick; city_id is the id of the city it belongs to.
 */
public class County {
    public int id;
    public int city_id;
    public String name;

    public String getName() {
        return name;
    }
}
