/*
 * Runs a command in a spawned sh process and returns its standard output as text. Also reads
 * Android system properties by reflection. Both public methods swallow exceptions and then return
 * whatever they had obtained, null if nothing.
 */
package cn.velmeria.lmkit.protect;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class CommandUtil {

    /**
     * 命令执行工具方法
     * @param command 命令
     * @return 执行结果
     */
    public static String exec(String command) {
        // Stays null if a step before stdout is read throws. If only waitFor fails, the text
        // already read is still returned.
        String result = null;
        Process process = null;
        BufferedOutputStream ostream = null;
        BufferedInputStream istream = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            ostream = new BufferedOutputStream(process.getOutputStream());
            istream = new BufferedInputStream(process.getInputStream());

            // Sends the shell's stderr to /dev/null so only standard output ends up in the
            // returned text.
            ostream.write("exec 2>/dev/null\n".getBytes());
            ostream.write(command.getBytes());
            ostream.write('\n');
            ostream.flush();
            // Closing stdin gives sh end of input, so the shell exits after the command and the
            // read below can reach end of stream.
            ostream.close();
            // Stdout is read to its end before waiting for the process to exit.
            result = getStrFromBufferInputSteam(istream);
            // Waiting comes after the full read, so the child is never blocked on a full output
            // pipe while this thread waits for it.
            process.waitFor();
        } catch (Exception ignored) {
            //默认结果为空
        }  finally {
            if (ostream != null) {
                try {
                    ostream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (istream != null) {
                try {
                    istream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                // Runs on every path, so a child that is still running is stopped before the
                // method returns.
                process.destroy();
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static String getProperty(String key) {
        String ret = null;
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            //参数类型
            Class[] typeArgs = new Class[1];
            typeArgs[0] = String.class;
            Method get = systemProperties.getMethod("get", typeArgs);
            //参数
            Object[] valueArgs = new Object[1];
            valueArgs[0] = key;
            ret = (String) get.invoke(null, valueArgs);
        } catch (Throwable ignored) {
            //默认结果为空
        }
        return ret;
    }

    /**
     * Decodes with the platform default charset. Reading continues until the end of the stream,
     * and on an exception the text read so far is kept.
     */
    private static String getStrFromBufferInputSteam(BufferedInputStream bufferedInputStream) {
        if (null == bufferedInputStream) {
            return "";
        }
        String result = "";
        //读取输入流的数量
        int count;
        byte[] data = new byte[512];
        StringBuilder sb = new StringBuilder();
        try {
            do {
                count = bufferedInputStream.read(data);
                if (count > 0) {
                    sb.append(new String(data, 0, count));
                }
            } while (count != -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = sb.toString();
        return result;
    }
}
