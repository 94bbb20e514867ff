package org.fc.yunpay.user.view.dlg.adress.model;

/**
 * Top level of an address pick. id and parentId are the region ids of the server's region list.
 */
public class Province {
    public int id;
    public int parentId;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
