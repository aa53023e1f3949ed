package traceroute;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callback2.Callback2;
import callback2.Item;

/**
 * Traces the route to a host with the system ping: one probe per hop limit (TTL) from 1 up, until
 * the host itself answers or the limit runs out. Blocks the calling thread.
 */
public class TraceRouteClient {

    private static final int MAX_HOPS = 30;
    private static final Pattern FROM = Pattern.compile("[Ff]rom\\s+(?:[^\\s(]+\\s+\\()?([0-9a-fA-F.:]+)\\)?");
    private static final Pattern REPLY = Pattern.compile("bytes from\\s+(?:[^\\s(]+\\s+\\()?([0-9a-fA-F.:]+)\\)?");

    /**
     * Reports each hop (key: the router's address, "*" when it did not answer; value: the raw ping
     * line), then the whole route, or a failure when ping cannot run or the host never answers.
     */
    public void trace(String target, Callback2 callback) {
        List<Item> routes = new ArrayList<>();
        try {
            for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
                String output = ping(target, ttl);
                Item hop = new Item();
                Matcher reply = REPLY.matcher(output);
                Matcher from = FROM.matcher(output);
                if (reply.find()) {
                    hop.key = reply.group(1);
                    hop.value = output.trim();
                    routes.add(hop);
                    callback.onItem(target, hop);
                    callback.onList(target, routes);
                    return;
                } else if (from.find()) {
                    hop.key = from.group(1);
                } else {
                    hop.key = "*";
                }
                hop.value = output.trim();
                routes.add(hop);
                callback.onItem(target, hop);
            }
        } catch (IOException e) {
            callback.onFailure(target);
            return;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            callback.onFailure(target);
            return;
        }
        callback.onFailure(target);
    }

    private static String ping(String target, int ttl) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("ping", "-c", "1", "-W", "2", "-t", String.valueOf(ttl), target)
                .redirectErrorStream(true)
                .start();
        StringBuilder output = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
            }
        }
        process.waitFor();
        return output.toString();
    }
}
