package com.github.nortalia.datagovernance.util;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

/**
 * 服务工具类
 */
public class ServiceUtil {


    /**
     * 等待服务启动完成
     * @param ip IP 地址
     * @param port 端口
     * @param retryInterval 重试间隔时间（秒）
     * @param maxWaitDuration 最大等待时间（秒）
     * @return 服务在最大等待时间内可连接时返回 true
     */
    public static boolean waitLaunch(String ip, int port, int retryInterval, int maxWaitDuration){
        // 是否加载成功
        boolean loadSuccess = false;
        long start = System.currentTimeMillis();
        long useTime = 0;
        // With maxWaitDuration 0 or less, at least one connection attempt still happens.
        while (useTime <= maxWaitDuration){
            if(testConnect(ip, port)){
                loadSuccess = true;
                break;
            }
            try {
                // An interrupt is printed and swallowed, so the loop keeps waiting until the time
                // limit.
                TimeUnit.SECONDS.sleep(retryInterval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            // Elapsed time is truncated to whole seconds, so the loop runs while under
            // maxWaitDuration + 1 seconds; e.g. max 10 allows an attempt at 10.9s.
            useTime = (end - start) / 1000;
        }
        if (loadSuccess){
            System.out.println(String.format("服务启动完成，服务地址：%s:%s", ip, port));
        }
        return loadSuccess;
    }

    /**
     * 测试服务是否可连接
     * @param ip IP 地址
     * @param port 端口
     * @return 连接成功时返回 true
     */
    private static boolean testConnect(String ip, int port){
        // The blocking connect has no timeout, so one attempt may exceed retryInterval.
        try (Socket socket = new Socket(ip, port)){
            return socket.isConnected();
        } catch (IOException e) {
            System.out.println(String.format("服务连接失败，服务地址：%s:%s，原因：%s", ip, port, e.getMessage()));
            return false;
        }
    }

}
