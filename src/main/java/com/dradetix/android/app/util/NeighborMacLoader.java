package com.dradetix.android.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.dradetix.android.app.ResponseSubscriber;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫描局域网设备的模块
 */
public class NeighborMacLoader {
    /** System property: this machine's network address, in place of the one found. */
    public static final String LAN_SETTING = "audiohelper.lan";

    public static void load(Context context, ParseCallback callback){
        //调用被观察者
        Observable.just(1)
                .observeOn(Schedulers.io())
                .map(result -> {
                    // observeOn(io) is the only scheduler switch, so the scan and onResult both
                    // run on an io thread.
                    return scanLanDevices();
                })
                .subscribe(new ResponseSubscriber<Map<String, String>>(ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    @Override
                    protected void onResult(Map<String, String> devices) {
                        if(callback != null){
                            // The callback is not on the main thread. With a null callback the
                            // result is dropped.
                            callback.success(devices);
                        }
                    }
                });
    }

    /**
     * 向网段内各地址发送udp 消息后读取arp表获取局域网设备
     * Map<mac,ip>
     */
    public static Map<String, String> scanLanDevices() {
        //扫描网段
        String localIp = getLocalIpAddress();
        if(TextUtils.isEmpty(localIp)){
            // With no non-loopback IPv4 address, no packets are sent.
            return new HashMap<>();
        }
        String scanIp = localIp.substring(0, localIp.lastIndexOf(".") + 1);
        String message = "{\"action\":\"scanDevice\"}";

        // One packet is reused, and only its address and port change per send.
        DatagramPacket sendPacket = new DatagramPacket(message.getBytes(), message.getBytes().length);
        try {
            int port = 12467;
            DatagramSocket ds = new DatagramSocket();

            int j = 2;
            // Sends to .2 through .254. The local address is included.
            for (; j < 255; j++) {
                LogUtils.debugInfo("run:udp-" + scanIp + j);
                sendPacket.setAddress(InetAddress.getByName(scanIp
                        + String.valueOf(j)));
                sendPacket.setPort(port);
                ds.send(sendPacket);
                //udp 资源安全考虑。扫描到第124个地址后，关闭并重建一次udp。
                if (j == 124) {
                    ds.close();
                    ds = new DatagramSocket();
                }
            }

            ds.close();

            //获取系统arp表并解析
            Map<String, String> map = new HashMap<>();
            String line;
            // The sends above make the system resolve each address, so reachable hosts appear in
            // the ARP table read here.
            Process process = Runtime.getRuntime().exec("cat proc/net/arp");
            InputStream inputStream = process.getInputStream();
            Reader reader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(reader);
            while ((line = bufferedReader.readLine()) != null) {
                LogUtils.debugInfo("run: " + line);
                // Skips the header line and entries whose hardware address is still all zeros.
                if (line.contains("00:00:00:00:00:00") || line.contains("IP")) {
                    continue;
                }

                String[] splitted = line.split("\\s+");
                String ip = splitted[0];      // ip地址
                // Column 3 of the ARP table is the hardware address. Keying by MAC keeps the last
                // IP seen for a repeated MAC.
                String mac = splitted[3];     // mac地址
                map.put(mac, ip);
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception discards entries already parsed and returns an empty map.
        return new HashMap<>();
    }

    /**
     * 获取本机局域网网络地址
     */
    public static String getLocalIpAddress() {
        // Setting for runs off a phone, such as against the device stand-in on loopback.
        if (System.getProperty(LAN_SETTING) != null) {
            return System.getProperty(LAN_SETTING);
        }
        String localIp = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!(inetAddress instanceof Inet6Address) && !"127.0.0.1".equals(inetAddress.getHostAddress())) {
                        localIp = inetAddress.getHostAddress();
                        // This break leaves only the inner loop, so the last interface with an
                        // IPv4 non-loopback address wins. Returns null if there is none.
                        break;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return localIp;
    }

    public interface ParseCallback{
        void success(Map<String, String> devices);
    }
}
