/*
 * Empty request for the asset-summary query; it carries no parameters.
 */
package org.fc.yunpay.user.net.model

class AssetSummaryReq
{    //资产信息查看

}
