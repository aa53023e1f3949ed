/*
 * Exposes a host class's public static methods, those taking a WebView first, to page JavaScript.
 * The constructor scans the class once, stores each method under a signature string and builds one
 * script that defines window.<name> with a function per method. onProgressChanged loads that
 * script into each page. Each injected function sends its arguments and their JS types through
 * prompt(); onJsPrompt catches the prompt, and call rebuilds the same signature from the types,
 * finds the method, converts the arguments and invokes it, answering with JSON.
 */
package webbridge;

import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

/**
 * WebChromeClient that lets a page call the public static methods of a host class as
 * {@code window.<name>.<method>(args...)}. The page side is injected while the page loads; a call
 * travels as a prompt() whose text is JSON ({"method", "types", "args"}), and the method's result
 * comes back as the prompt's answer ({"code", "result"}). Each host method takes the WebView
 * first, then String, number, boolean or JSON object arguments.
 */
public class HostJsChromeClient extends WebChromeClient {

    private static final String TAG = "HostJsChromeClient";

    private final String injectedName;
    /**
     * Keyed by signature(): for example, foo(WebView, String, int) is stored as "foo_S_N", and a
     * page call foo("a", 3) rebuilds the same key.
     */
    private final Map<String, Method> methods = new HashMap<>();
    private final String injectScript;
    /**
     * Cleared at the start of each load and set once the script is loaded, so each page load gets
     * one injection.
     */
    private boolean injected;

    public HostJsChromeClient(String injectedName, Class<?> injectedClass) {
        this.injectedName = injectedName;
        StringBuilder functions = new StringBuilder();
        for (Method method : injectedClass.getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (!Modifier.isStatic(method.getModifiers()) || !Modifier.isPublic(method.getModifiers())
                    || params.length == 0 || params[0] != WebView.class) {
                continue;
            }
            String signature = signature(method.getName(), params);
            methods.put(signature, method);
            // Each page function hands its method name and its arguments object to call(). The
            // comma left after the last entry is allowed in a JS object literal.
            functions.append(method.getName()).append(":function(){return call('")
                    .append(method.getName()).append("',arguments);},");
        }
        // The window.<name> check keeps a repeated injection into the same page from replacing the
        // object. Null and undefined arguments are tagged 'string'. Objects are sent as JSON text.
        // Any answer code other than 200 is thrown as an Error carrying the result.
        injectScript = "javascript:(function(){if(window." + injectedName + ")return;"
                + "function call(m,a){var t=[],v=[];for(var i=0;i<a.length;i++){var x=a[i],y=typeof x;"
                + "if(y==='number')t.push('number');else if(y==='boolean')t.push('boolean');"
                + "else if(y==='object'&&x!==null){t.push('object');x=JSON.stringify(x);}else t.push('string');v.push(x);}"
                + "var r=JSON.parse(prompt(JSON.stringify({method:m,types:t,args:v})));"
                + "if(r.code!==200)throw new Error(r.result);return r.result;}"
                + "window." + injectedName + "={" + functions + "};})()";
    }

    private static String signature(String name, Class<?>[] params) {
        StringBuilder sb = new StringBuilder(name);
        // Starting at 1 skips the WebView, which the page never passes.
        for (int i = 1; i < params.length; i++) {
            Class<?> type = params[i];
            if (type == String.class) {
                sb.append("_S");
            } else if (type == int.class || type == long.class || type == double.class || type == float.class) {
                sb.append("_N");
            } else if (type == boolean.class) {
                sb.append("_B");
            } else if (type == JSONObject.class) {
                sb.append("_O");
            } else {
                sb.append("_P");
            }
        }
        return sb.toString();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bridge has to exist before the page's own scripts run, and again after each load.
        if (newProgress <= 25) {
            // A new load first reports low progress, which clears the flag; the first report above
            // 25 then injects the script.
            injected = false;
        } else if (!injected) {
            view.loadUrl(injectScript);
            injected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirms at once and returns true, so the page's alert() shows no dialog and returns
        // immediately.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Only prompt text starting with "{" is treated as a bridge call; any other prompt gets
        // the default handling.
        if (TextUtils.isEmpty(message) || !message.startsWith("{")) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        result.confirm(call(view, message));
        return true;
    }

    private String call(WebView view, String json) {
        try {
            JSONObject request = new JSONObject(json);
            String name = request.getString("method");
            JSONArray types = request.getJSONArray("types");
            JSONArray args = request.getJSONArray("args");
            StringBuilder sign = new StringBuilder(name);
            // Slot 0 holds the WebView, so page argument i goes into slot i + 1.
            Object[] values = new Object[types.length() + 1];
            values[0] = view;
            for (int i = 0; i < types.length(); i++) {
                String type = types.getString(i);
                if ("number".equals(type)) {
                    // Numbers stay null here and are filled in after the lookup, once the
                    // parameter type is known.
                    sign.append("_N");
                } else if ("boolean".equals(type)) {
                    sign.append("_B");
                    values[i + 1] = args.getBoolean(i);
                } else if ("object".equals(type)) {
                    sign.append("_O");
                    values[i + 1] = args.isNull(i) ? null : new JSONObject(args.getString(i));
                } else {
                    sign.append("_S");
                    values[i + 1] = args.isNull(i) ? null : args.getString(i);
                }
            }
            Method method = methods.get(sign.toString());
            if (method == null) {
                return answer(500, "no method " + sign + " in " + injectedName);
            }
            // Numbers are converted to the exact type the host method takes.
            Class<?>[] params = method.getParameterTypes();
            // Parameter i matches page argument i - 1 because of the leading WebView.
            for (int i = 1; i < params.length; i++) {
                if (params[i] == int.class) {
                    values[i] = args.getInt(i - 1);
                } else if (params[i] == long.class) {
                    values[i] = args.getLong(i - 1);
                } else if (params[i] == double.class) {
                    values[i] = args.getDouble(i - 1);
                } else if (params[i] == float.class) {
                    values[i] = (float) args.getDouble(i - 1);
                }
            }
            // The receiver is null because every stored method is static. An exception thrown by
            // the host method also lands in the catch below and is answered with code 500.
            Object value = method.invoke(null, values);
            return answer(200, value);
        } catch (Exception e) {
            Logger2.exception(e, TAG, false);
            return answer(500, String.valueOf(e.getMessage()));
        }
    }

    private static String answer(int code, Object result) {
        try {
            JSONObject answer = new JSONObject();
            answer.put("code", code);
            // A null result is stored as JSON null, so the "result" key stays present and the page
            // receives null.
            answer.put("result", result == null ? JSONObject.NULL : result);
            return answer.toString();
        } catch (JSONException e) {
            // A fixed literal, so the page still gets parseable JSON even if building the answer
            // fails.
            return "{\"code\":500,\"result\":\"\"}";
        }
    }
}
