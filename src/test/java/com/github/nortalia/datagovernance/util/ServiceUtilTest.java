/*
 * Tests ServiceUtil.waitLaunch on loopback: one listener opens after a delay during the wait, and
 * an unused port must yield false.
 */
package com.github.nortalia.datagovernance.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import org.junit.Test;

/**
 * 服务工具类测试
 */
public class ServiceUtilTest {

    /**
     * Binding port 0 lets the system pick an unused port; the socket closes on return, so the port
     * is free but not reserved.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void waitLaunchReturnsTrueOnceServiceStarts() throws Exception {
        int port = freePort();
        // A one-element array lets the lambda store the server, so the test thread can close it
        // after join.
        ServerSocket[] server = new ServerSocket[1];
        Thread starter = new Thread(() -> {
            try {
                Thread.sleep(1500);
                server[0] = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        starter.start();
        assertTrue(ServiceUtil.waitLaunch("127.0.0.1", port, 1, 10));
        starter.join();
        server[0].close();
    }

    @Test
    public void waitLaunchReturnsFalseWhenNothingListens() throws Exception {
        assertFalse(ServiceUtil.waitLaunch("127.0.0.1", freePort(), 1, 0));
    }
}
