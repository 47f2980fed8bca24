/*
 * Sends short text commands to a service on the device's loopback port, each on a new thread and a
 * new connection. Failures are only printed, so callers get no result.
 */
package com.lorretra.guide;

import java.io.DataOutputStream;
import java.net.Socket;

public class SocketUtils {
    public static void openHostUrl(String url) {
        socketSendData("openHostBrowser-" + url);
    }
    public static void socketSendDataThread(String data) {
        try (Socket socket =new Socket("127.0.0.1",21505)) {//定义一个Socket对象，用完即关闭
            DataOutputStream dos=new DataOutputStream(socket.getOutputStream());//获取一个输出流对象//将输入的内容转换成byte数组（这里要注意一下编码）
            // Writes the bytes in the default charset with no length or terminator; the socket
            // closes right after, when the try block ends.
            dos.write(data.getBytes());//通过输出流对象发送数据到服务端
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void socketSendData(final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                socketSendDataThread(data);
            }
        }).start();
    }
}
