/*
 * Puts group separators every three characters into numbers and digit strings. It uses a comma by
 * default and a dot when the app's locale country is ID. Each method reverses the text, cuts it
 * into three-character chunks with a separator after each, trims a trailing separator and reverses
 * the result back.
 */
package numberformat;

import app.context.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class NumberFormatter {
    private static List cacheOne = new ArrayList();
    private static List cacheTwo = new ArrayList();
    private static List cacheThree = new ArrayList();
    private static List cacheFour = new ArrayList();
    private static boolean initialized;

    /**
     * Empties the four static lists. No other method here reads or fills them.
     */
    public static void clearCaches() {
        cacheOne.clear();
        cacheTwo.clear();
        cacheThree.clear();
        cacheFour.clear();
    }

    public static String formatNumber(int n) {
        // The locale is read from the application configuration on every call, so a language
        // change takes effect on the next call.
        Locale locale = AppContext.getApplication().getResources().getConfiguration().locale;
        String strCountryCode = locale.getCountry().toUpperCase();
        if(strCountryCode.equals("ID")) {
            return formatNumberDotted(n);
        }

        // Values below 1000 are returned as they are, and this includes every negative number. So
        // -1234 stays "-1234".
        if(n >= 1000) {
            String digits = String.valueOf(n);

            StringBuilder reverse = new StringBuilder(digits);
            reverse.reverse();

            String reverse_str = reverse.toString();
            String result_str = "";
            int loops = reverse_str.length();
            // For 1234567, the reversed text "7654321" yields "765," and "432,". On the third pass
            // the end index 9 is past length 7, so "1" is appended and the loop stops, giving
            // "765,432,1", which reverses to "1,234,567".
            for (int i=0;i<loops;i++) {
                int begin = i*3;
                int end = begin + 3;
                if (end > reverse_str.length()) {
                    int begin_half = i*3;
                    String crumb = reverse_str.substring(begin_half);
                    result_str += crumb;
                    break;
                }
                String crumb = reverse_str.substring(begin, end);
                result_str += crumb;
                String middleDot = ",";
                result_str += middleDot;
            }

            // Needed when the digit count is a multiple of three. For 123456 the loop builds
            // "654,321," and appends an empty tail, so the trailing comma is cut before "123,456"
            // is produced.
            if (result_str.endsWith(",")) {
                String tmpString = "";
                tmpString = result_str.substring(0, result_str.length() - 1);
                result_str = tmpString;
            }

            StringBuilder final_reverse = new StringBuilder(result_str);
            final_reverse.reverse();
            String final_result = final_reverse.toString();
            return final_result;
        }

        return String.valueOf(n);
    }

    /**
     * Same steps as formatNumber but with a dot, so 1234567 becomes "1.234.567". It is called
     * directly for the ID locale.
     */
    public static String formatNumberDotted(int n) {
        if(n >= 1000) {
            String digits = String.valueOf(n);
            StringBuilder reverse = new StringBuilder(digits);
            reverse.reverse();

            String reverse_str = reverse.toString();
            String result_str = "";
            int loops = reverse_str.length();
            for (int i=0;i<loops;i++) {
                int begin = i*3;
                int end = begin + 3;
                if (end > reverse_str.length()) {
                    int begin_half = i*3;
                    String crumb = reverse_str.substring(begin_half);
                    result_str += crumb;
                    break;
                }
                String crumb = reverse_str.substring(begin, end);
                result_str += crumb;
                String middleDot = ".";
                result_str += middleDot;
            }

            if (result_str.endsWith(".")) {
                String tmpString = "";
                tmpString = result_str.substring(0, result_str.length() - 1);
                result_str = tmpString;
            }

            StringBuilder final_reverse = new StringBuilder(result_str);
            final_reverse.reverse();
            String final_result = final_reverse.toString();
            return final_result;
        }

        return String.valueOf(n);
    }

    /**
     * Groups any string of four or more characters, counting from its end, without checking that
     * they are digits. "12345" becomes "12,345", and shorter strings are returned unchanged. txt
     * must not be null, because its length is read before any check.
     */
    public static String formatText(String txt) {
        Locale locale = AppContext.getApplication().getResources().getConfiguration().locale;
        String strCountryCode = locale.getCountry().toUpperCase();
        if(strCountryCode.equals("ID")) {
            return formatTextDotted(txt);
        }

        if(txt.length() >= 4) {

            StringBuilder reverse = new StringBuilder(txt);
            reverse.reverse();

            String reversedText = reverse.toString();
            String result_str = "";
            int i;
            for(i = 0; i < reversedText.length(); ++i) {
                int tmpBegin = i * 3;
                int tmpEnd = tmpBegin + 3;
                if(tmpEnd > reversedText.length()) {
                    String tmpStr = reversedText.substring(i * 3);
                    result_str += tmpStr;
                    break;
                }
                else {
                    String tmpStr = reversedText.substring(i * 3, tmpEnd);
                    result_str += tmpStr;
                    result_str += ",";
                }
            }

            // As in formatNumber, a length that is a multiple of three leaves a trailing separator
            // to remove, for example "123456" becoming "123,456".
            if (result_str.endsWith(",")) {
                String tmpString = result_str.substring(0, result_str.length() - 1);
                result_str = tmpString;
            }

            StringBuilder final_reverse = new StringBuilder(result_str);
            final_reverse.reverse();
            String final_result = final_reverse.toString();
            txt = final_result;
        }
        return txt;
    }

    /**
     * Dot variant of formatText. "1234567" becomes "1.234.567".
     */
    public static String formatTextDotted(String txt) {
        if(txt.length() >= 4) {

            StringBuilder reverse = new StringBuilder(txt);
            reverse.reverse();

            String reversedText = reverse.toString();
            String result_str = "";
            int i;
            for(i = 0; i < reversedText.length(); ++i) {
                int tmpBegin = i * 3;
                int tmpEnd = tmpBegin + 3;
                if(tmpEnd > reversedText.length()) {
                    String tmpStr = reversedText.substring(i * 3);
                    result_str += tmpStr;
                    break;
                }
                else {
                    String tmpStr = reversedText.substring(i * 3, tmpEnd);
                    result_str += tmpStr;
                    result_str += ".";
                }
            }

            if (result_str.endsWith(".")) {
                String tmpString = result_str.substring(0, result_str.length() - 1);
                result_str = tmpString;
            }

            StringBuilder final_reverse = new StringBuilder(result_str);
            final_reverse.reverse();
            String final_result = final_reverse.toString();
            txt = final_result;
        }
        return txt;
    }
}
