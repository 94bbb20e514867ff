/*
 * OkHttp DNS resolver that looks hosts up through the platform resolver and returns IPv4 addresses
 * ahead of all other addresses. A NullPointerException from the lookup is rethrown as an
 * UnknownHostException with the original as its cause.
 */
package org.fc.yunpay.user.httpjava;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class ApiDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) throw new UnknownHostException("hostname == null");
        try {
            //把获取的ip 做下排序
            List<InetAddress> ipList = new ArrayList<>();
            for (InetAddress ip : InetAddress.getAllByName(hostname)) {
                if (ip instanceof Inet4Address) {
                    // Inserting at index 0 puts IPv4 first but in reverse order: results A4, B4,
                    // C6 become B4, A4, C6.
                    ipList.add(0, ip);
                } else {
                    ipList.add(ip);
                }
            }
            return ipList;
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
