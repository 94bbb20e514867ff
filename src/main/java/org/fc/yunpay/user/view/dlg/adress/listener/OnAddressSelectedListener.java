/*
 * Declares callbacks for a staged address picker: one call as each province, city and county is
 * chosen, and a final call carrying all four chosen levels.
 */
package org.fc.yunpay.user.view.dlg.adress.listener;

import org.fc.yunpay.user.view.dlg.adress.model.City;
import org.fc.yunpay.user.view.dlg.adress.model.County;
import org.fc.yunpay.user.view.dlg.adress.model.Province;
import org.fc.yunpay.user.view.dlg.adress.model.Street;

public interface OnAddressSelectedListener {

    void onProvinceSelected(Province province);

    void onCitySelected(City city);

    void onCountySelected(County county);

    void onAddressSelected(Province province, City city, County county, Street street);
}
