/*
 * Finds a networked hardware device in two ways: scanDevice sends a one-shot TCP request to a
 * saved IP on port 12266, and listenMulticast waits for multicast datagrams on port 12465. Both
 * paths parse the JSON reply, read Body.deviceId, filter it through isValidDeviceId, and then save
 * the device ID and IP under "sp_device_id" and "sp_hardware_ip". A DiscoveryDeviceListener is
 * then told about the device. getInstance must run first, because it sets the static context that
 * every other method uses. Each discovery method closes and recreates its own socket field, and
 * closeSockets tears both down.
 */
package com.dradetix.android.app.device;

import android.content.Context;
import android.text.TextUtils;

import com.dradetix.android.app.ResponseSubscriber;
import com.dradetix.baseproject.util.ContextPrefs;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceDiscovery{
    /**
     * Lazily created singleton; only the context passed on the first getInstance call is ever
     * used.
     */
    private static DeviceDiscovery instance;
    /**
     * Owned by listenMulticast, which closes and replaces it on every call; it is also closed once
     * a valid device is accepted, or by closeSockets.
     */
    private MulticastSocket multicastSocket;
    private Socket pendingSocket = null;
    /**
     * Owned by scanDevice, which closes and recreates it on every call.
     */
    private Socket scanSocket = null;
    /**
     * Static and set only by the constructor; it is used for preference access and for the Rx
     * error handler.
     */
    private static  Context appContext;

    private static LinkedBlockingQueue<String> forTest = new LinkedBlockingQueue<>();

    private DeviceDiscovery(Context context) {
        appContext = context;
    }

    /**
     * Reads the saved IP, waits 6 seconds, runs scanDevice on an IO thread and delivers the result
     * on the main thread. When scanDevice returns null, RxJava 2's map raises a
     * NullPointerException that goes to the error handler, so the callback only ever sees
     * non-empty text.
     */
    public void scanAsync(DiscoveryDeviceListener callback){
        // 执行耗时操作
        Observable.just(ContextPrefs.getInstance(appContext).getString("sp_hardware_ip"))
                .delay(6, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .map(ip -> scanDevice(ip))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>(ArmsUtils.obtainAppComponentFromContext(appContext).rxErrorHandler()) {
                    @Override
                    protected void onSuccess(String s) {
                        try{
                            // Exceptions thrown by the callback are caught and printed, so they
                            // never reach the subscriber's error path.
                            if(!TextUtils.isEmpty(s) && callback!=null) {
                                callback.onFindDevice(s);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns the device's reply text on success, and returns null on an invalid ID or on any
     * exception. Such exceptions include a failed connect, a read timeout after 1 s, non-JSON text
     * or a missing Body/deviceId. Storing the ID and IP is a side effect that happens only on
     * success.
     */
    public String scanDevice(String ip){
        try{
            // Closes the previous scan connection so at most one stays open; a close failure is
            // printed and does not stop the new scan.
            if(scanSocket!=null && !scanSocket.isClosed())
            scanSocket.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        scanSocket = null;
        try{
            scanSocket = new Socket();
            scanSocket.setSoTimeout(1000);

            // 检查连接是否已建立
            if (!scanSocket.isConnected() || scanSocket.isClosed()) {
                InetSocketAddress socketAddress = new InetSocketAddress(InetAddress.getByName(ip), 12266);
                scanSocket.connect(socketAddress, 1000);
            }

            StringBuilder builder = new StringBuilder();
            builder.append("{\"action\":\"scanDevice\"}");

            scanSocket.getOutputStream().write(builder.toString().getBytes());
            scanSocket.getOutputStream().flush();

            InputStream inputStream = scanSocket.getInputStream();

            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            InputStreamReader inputStreamReader = new InputStreamReader(bufferedInputStream);

            char[] buf = new char[1024];
            inputStreamReader.read(buf);
            String deviceMsg = new String(buf);
            Pattern pattern = Pattern.compile("");
            Matcher matcher = pattern.matcher(deviceMsg);
            if (matcher.find(0)) {
                LogUtils.debugInfo("***deviceMsg：" + matcher.group(1));
                deviceMsg = matcher.group(1);
            }
            // A missing Body object or deviceId field throws here and ends in the catch, returning
            // null.
            JsonObject msgObj = new Gson().fromJson(deviceMsg, JsonObject.class);
            String deviceId = msgObj.getAsJsonObject("Body").get("deviceId").getAsString();
            // A rejected ID returns before anything is saved.
            if(!isValidDeviceId(deviceId)){
                return null;
            }

            ArmsUtils.snackbarText("获取到设备ID："+deviceId);
            ContextPrefs.getInstance(appContext).putString("sp_device_id", deviceId);

            //兼容两种IP字段，后者优先
            String deviceIp = null;
            // If neither IP field is present, deviceIp stays null and null is what gets stored.
            if(msgObj.getAsJsonObject("Body").get("ipAddr")!=null) {
                deviceIp = msgObj.getAsJsonObject("Body").get("ipAddr").getAsString();
            }
            if(msgObj.getAsJsonObject("Body").get("")!=null) {
                deviceIp = msgObj.getAsJsonObject("Body").get("").getAsString();
            }

            ContextPrefs.getInstance(appContext).putString("sp_hardware_ip", deviceIp);
            return deviceMsg;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Double-checked creation under the class lock; it stores the application context rather than
     * the caller's context.
     */
    public static DeviceDiscovery getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceDiscovery.class) {
                if (instance == null) {
                    instance = new DeviceDiscovery(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Closes the socket but leaves the field pointing at it.
     */
    public void closePendingSocket() {
        if (pendingSocket != null) {
            try {
                pendingSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void closeSockets() {
        try {
            // Closing this socket makes a receive blocked in listenMulticast throw a
            // SocketException, which that loop catches before it ends.
            if (multicastSocket != null && !multicastSocket.isClosed()) {
                multicastSocket.close();
            }
            multicastSocket = null;

            if (scanSocket != null && !scanSocket.isClosed()) {
                scanSocket.close();
            }
            scanSocket = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on an IO thread, where it reopens the multicast socket, joins the group and blocks on
     * datagrams until one passes the pattern and ID checks. The loop ends on the first accepted
     * device or on any exception.
     */
    public void listenMulticast(DiscoveryDeviceListener callback) {
        Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(new ResponseSubscriber<Integer>(ArmsUtils.obtainAppComponentFromContext(appContext).rxErrorHandler()) {
                    @Override
                    protected void onSuccess(Integer integer) {
        try{
            if(multicastSocket!=null && !multicastSocket.isClosed()) {
                multicastSocket.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        multicastSocket = null;
        // The buffer is reused for every packet, and the text is built from all 1024 bytes, so
        // bytes left from a longer earlier packet stay after a shorter one.
        byte buf[] = new byte[1024];
        try {
            // 组播地址
            InetAddress address = InetAddress.getByName("");

            multicastSocket = new MulticastSocket(12465);
            // 加入组播
            multicastSocket.joinGroup(address);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            while(true) {
                // 初始化收包对象
                DatagramPacket packet = new DatagramPacket(buf, buf.length);

                // 接收报文
                if(multicastSocket!=null){
                    multicastSocket.receive(packet);
                }

                String deviceMsg = new String(buf);

                Pattern pattern = Pattern.compile("");
                Matcher matcher = pattern.matcher(deviceMsg);
                if (matcher.find(0)) {
                    LogUtils.debugInfo("***receive：" + matcher.group(1));
                    deviceMsg = matcher.group(1);

                    JsonObject msgObj = new Gson().fromJson(deviceMsg, JsonObject.class);
                    String deviceId = msgObj.getAsJsonObject("Body").get("deviceId").getAsString();
                    if(!isValidDeviceId(deviceId)){
                        // A rejected ID keeps the loop listening for the next packet.
                        continue;
                    }

                    ArmsUtils.snackbarText("获取到设备ID："+deviceId);

                    LogUtils.debugInfo("deviceId:"+deviceId);
                    ContextPrefs.getInstance(appContext).putString("sp_device_id", deviceId);

                    //兼容两种IP字段，后者优先
                    String deviceIp = null;
                    if(msgObj.getAsJsonObject("Body").get("ipAddr")!=null) {
                        deviceIp = msgObj.getAsJsonObject("Body").get("ipAddr").getAsString();
                    }
                    if(msgObj.getAsJsonObject("Body").get("")!=null) {
                        deviceIp = msgObj.getAsJsonObject("Body").get("").getAsString();
                    }
                    ContextPrefs.getInstance(appContext).putString("sp_hardware_ip", deviceIp);
                    // The socket is closed before the callback and break, so a found device ends
                    // listening.
                    multicastSocket.close();

                    if(callback!=null) {
                        // Unlike scanAsync, this callback runs on the IO thread, not the main
                        // thread.
                        callback.onFindDevice(deviceMsg);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
                    }
                });
}

    /**
     * 98开头的设备ID不扫描进去；已保存过设备ID时只接受相同的ID
     */
    public boolean isValidDeviceId(String hardwareId){
        // Example: with "A1" saved, "A1" passes and "B2" fails; with nothing saved, any ID not
        // starting with 98 passes. A null ID throws at startsWith, which both callers catch.
        String currentHardwareId = ContextPrefs.getInstance(appContext).getString("sp_device_id");
        if(hardwareId.startsWith("98")){
            return false;
        }
        if(TextUtils.isEmpty(currentHardwareId)){
            return true;
        }
        if(currentHardwareId.equals(hardwareId)){
            return true;
        }
        return false;

    }

    /**
     * Receives the device's JSON reply text, on the main thread from scanAsync and on an IO thread
     * from listenMulticast.
     */
    public interface DiscoveryDeviceListener {
        void onFindDevice(String deviceMsg);
    }
}
