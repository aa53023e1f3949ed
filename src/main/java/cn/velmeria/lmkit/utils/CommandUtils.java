/*
 * Runs shell commands and returns their standard output as text, one "\n" after each line. execCmd
 * runs the command directly; execRootCmd starts su and writes the command to it. isRootSystem only
 * checks fixed directories for a su file. Errors are printed and give empty or partial output
 * instead of being thrown.
 */
package cn.velmeria.lmkit.utils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 命令行工具类
 */
public class CommandUtils {
    /**
     * 执行命令
     * @param cmd   命令内容
     * @return      执行返回的结果
     */
    public static String execCmd(String cmd){
        StringBuffer builder = null;
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            reader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            builder = new StringBuffer();

            String line = null;
            while ((line = reader.readLine()) != null) {
                // Reading stops at the first line that is exactly "null"; that line and anything
                // after it are dropped.
                if (line.equals("null")) {
                    break;
                }
                builder.append(line + "\n");
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        // builder stays null only when exec or the reader setup threw, giving ""; otherwise lines
        // "a" and "b" come back as "a\nb\n".
        return builder == null ? "" : builder.toString();
    }

    /**
     * 执行root命令
     * @param command   命令内容
     * @return          执行返回的结果
     */
    public static String execRootCmd(String command) {
        String result = "";
        DataOutputStream dos = null;
        DataInputStream dis = null;

        try {
            Process p = Runtime.getRuntime().exec("su");
            dos = new DataOutputStream(p.getOutputStream());
            dis = new DataInputStream(p.getInputStream());

            // The command goes to the su shell's standard input, followed by a newline so the
            // shell runs it.
            dos.writeBytes(command + "\n");
            dos.flush();
            // Sending exit ends the su shell, which closes its output so the read loop below
            // reaches end of stream instead of blocking.
            dos.writeBytes("exit\n");
            dos.flush();
            String line = null;
            while ((line = dis.readLine()) != null) {
                result += line + "\n";
            }
            // Waiting only after the output is fully read means the shell is not left blocked on a
            // full output buffer.
            p.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 判断是否是ROOT系统
     * @return      关于ROOT的检测
     */
    public static boolean isRootSystem() {
        // Each directory is joined with "su", for example "/system/xbin/su"; the first one that
        // exists returns true.
        String[] paths = {"/system/bin/", "/system/xbin/",
                "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (String path : paths) {
                File file = new File(path + "su");
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
