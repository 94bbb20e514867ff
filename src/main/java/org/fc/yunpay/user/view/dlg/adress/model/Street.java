package org.fc.yunpay.user.view.dlg.adress.model;

/**
 * Fourth level of an address pick; county_id is the id of the county it belongs to.
 */
public class Street {
    public int id;
    public int county_id;
    public String name;

    public String getName() {
        return name;
    }
}
