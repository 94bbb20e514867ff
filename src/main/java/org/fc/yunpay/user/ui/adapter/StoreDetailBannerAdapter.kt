/*
 * Declares StoreDetailBannerAdapter as a class with no superclass, body or members.
 */
package org.fc.yunpay.user.ui.adapter

class StoreDetailBannerAdapter
