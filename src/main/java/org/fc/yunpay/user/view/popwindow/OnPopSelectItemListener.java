/*
 * Callback that receives the string of the list row the user tapped.
 */
package org.fc.yunpay.user.view.popwindow;

public interface OnPopSelectItemListener {
    void onItemClick(String clickData);
}
