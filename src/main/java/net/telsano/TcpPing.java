/*
 * Measures TCP round-trip latency to a configured host. startPing spawns a thread that connects,
 * sends a fixed 8-byte payload up to the requested number of times and expects a 2-byte reply. It
 * averages the timed replies and posts either the average or a negative error code to a
 * main-thread Handler, which records it in TcpState.pingTime and calls the listener. All state is
 * static, so concurrent runs share one socket, its streams, the counters and the listener.
 */
package net.telsano;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import pingutils.HexUtils;
import pingutils.PingLog;
import pingutils.TcpState;

import pinglistener.PingListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class TcpPing {
    public static PingListener mListener;
    /**
     * Bound to the main looper, so the listener runs on the UI thread. A positive arg1 is stored
     * as text; zero or a negative error code stores "0". The listener still receives the raw arg1,
     * including negative codes, and nothing happens while no listener is set.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getListener() != null) {
                if (msg.arg1 > 0) {
                    TcpState.pingTime = msg.arg1 + "";
                } else {
                    TcpState.pingTime = "0";
                }
                getListener().onProgress(msg.arg1);
            }
        }
    };
    /**
     * Average latency in milliseconds, reset to 0 at the start of each run.
     */
    public static long average;
    public static String mIp = "ping-server.example";
    public static int mPort = 9999;
    public static Socket msocket;
    public static OutputStream socketOut = null;
    public static InputStream socketIn = null;

    /**
     * Counts replies that arrived but did not match the expected bytes; it is reset to 0 after
     * each successful connect.
     */
    public static int failedTime;

    public static long getAverage() {
        return average;
    }

    public static PingListener getListener() {
        return mListener;
    }

    public static Handler getHandler() {
        return mHandler;
    }

    public static long ping(byte[] content) {
        long timeConsuming = pingOnce(content);
        return timeConsuming;
    }

    /**
     * The new host and port stay in the static fields, so later startPing calls also use them.
     */
    public static void configureAndStart(String ip, int port, int count, PingListener listener) {
        mIp = ip;
        mPort = port;
        startPing(count, listener);
    }

    /*下发，回包接口*/
    public static long pingOnce(byte[] content) {
        long timeespoch = 0l;
        byte[] bytes = new byte[2];
        int len;
        try {
            long startTime = System.currentTimeMillis();
            PingLog.debug("  Delay sendTCP in  " + HexUtils.toHex(content), PingLog.tag);
            writeBytes(socketOut, content);
            msocket.setSoTimeout(5000);
            // read may return fewer than 2 bytes or -1 at end of stream, which is why the check
            // below also requires len == 2.
            len = socketIn.read(bytes);
            if ("4F4B".equals(HexUtils.toHex(bytes)) && len == 2) {
                timeespoch = System.currentTimeMillis() - startTime;
            } else {
                ++failedTime;
            }
            PingLog.debug("  Delay sendTCP out  " + HexUtils.toHex(bytes) + "   length " + len + "  时间  " + timeespoch, PingLog.tag);
            return timeespoch;
        } catch (SocketTimeoutException e) {
            PingLog.error(e);
            return -20003;
        } catch (Exception e) {
            PingLog.error(e);
            return -20004;
        }
    }

    public static String getIp() {
        return mIp;
    }

    public static int getFailedTime() {
        return failedTime;
    }

    /**
     * Streams close before the socket. An IOException from one close skips the later closes and
     * propagates to the caller, which prints it.
     */
    public static void closeSocket() throws IOException {
        PingLog.debug("closeTcpsocket",PingLog.tag);
        if (socketIn != null) {
            socketIn.close();
        }
        if (socketOut != null) {
            socketOut.close();
        }
        if (msocket != null) {
            msocket.close();
        }
    }

    public static int getPort() {
        return mPort;
    }

    public static int setFailedTime(int failedtime) {
        failedTime = failedtime;
        return failedtime;
    }

    public static long setAverage(long average2) {
        average = average2;
        return average2;
    }

    /**
     * 获取平均ping的时间
     */
    public static void startPing(final int time, PingListener listener) {
        PingLog.debug("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + "时延开始" + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", PingLog.tag);
        if (listener == null) {
            return;
        }
        mListener = listener;
        // Only 1 to 5 attempts are allowed; anything else reports -13011 through onFailed and
        // starts no thread. A null listener returns earlier with no callback and leaves the
        // previous listener in place.
        if (time <= 0 || time > 5) {
            listener.onFailed(-13011);
            return;
        }
        new java.lang.Thread(new Runnable() {
            @Override
            public void run() {
                setAverage(0);
                long result;
                long count = 0;        //总共ping通的时间
                int done = 0;
                byte[] bytestosend = HexUtils.fromHex("48454C4C574F5244");
                int tcpflag = connectTcp(getIp(), getPort());
                PingLog.debug("tcpflag:" + tcpflag, PingLog.tag);
                // A connect failure posts its negative code (-20003 or -20004) through the handler
                // and ends the thread.
                if (tcpflag < 0) {
                    Message message = new Message();
                    message.arg1 = tcpflag;
                    getHandler().sendMessage(message);
                    return;
                } else {
                    setFailedTime(0);
                    for (int i = 0; i < time; i++) {
                        result = ping(bytestosend);     //发送数据    发送一个8字节的数组  回复2字节
                        {
                            // A negative result posts its code and stops the loop; attempts before
                            // it still count toward the average.
                            if (result < 0) {
                                Message message = new Message();
                                message.arg1 = (int) result;
                                getHandler().sendMessage(message);
                                break;
                            }
                        }
                        // A mismatched reply returns 0, so it adds nothing to count but still
                        // increments done while failedTime also rises.
                        count += result;
                        done++;
                    }
                    // If count stays 0, as when every reply mismatched or the first attempt
                    // failed, no average is posted.
                    if (count > 0) {
                        if (0 != getFailedTime()) {          //排除掉发送包体正常，回包失败的情况
                            if (getFailedTime() <= done) {
                                // Mismatches are left out of the divisor. Example: results 40, 0
                                // and 50 give count 90, done 3 and failedTime 1, so the average is
                                // 90 / (3 - 1) = 45 ms.
                                setAverage(count / (done - getFailedTime()));
                            } else {
                                setAverage(count / done);
                            }
                        } else {
                            setAverage(count / done);
                        }
                        Message message2 = new Message();
                        message2.arg1 = (int) getAverage();
                        getHandler().sendMessage(message2);
                        PingLog.debug("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + "时延结束" + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + "总:" + count + "  -  " + "平均:" + getAverage(), PingLog.tag);
                    }
                    try {
                        // The socket is closed only on this path, after the loop ends.
                        closeQuietly();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /* 关闭网络资源 */
    public static void closeQuietly() throws IOException {

        closeSocket();
    }

    /**
     * 连接Tcp链接
     */
    public static int connectTcp(String ip, int port) {
        return connect(ip, port);
    }

    /**
     * 初始化Tcp
     */
    public static int connect(String ip, int port) {
        try {
            msocket = new Socket();
            // The connect attempt waits at most 3 seconds and throws SocketTimeoutException on
            // expiry, which maps to -20003.
            msocket.connect(new InetSocketAddress(ip, port), 3000);
            if (!msocket.isConnected()) {
                msocket.connect(new InetSocketAddress(ip, port), 2000);
            }
            // The 5-second read timeout is set here and again in pingOnce; TCP_NODELAY makes the
            // small payload go out at once instead of waiting to be batched.
            msocket.setSoTimeout(5000);
            msocket.setTcpNoDelay(true);
            socketOut = msocket.getOutputStream();
            socketIn = msocket.getInputStream();
            return 0;
        } catch (SocketTimeoutException e) {
            PingLog.error(e);
            return -20003;
        } catch (Exception e) {
            PingLog.error(e);
            return -20004;
        }
    }

    public static void writeBytes(OutputStream outputStream, byte[] bytes) throws IOException {
        // A null payload or stream writes nothing and raises no error.
        if (bytes != null && outputStream != null) {
            outputStream.write(bytes, 0, bytes.length);
            outputStream.flush();
        }
    }
}
