/*
 * Launches the Python stub server on a free local port and waits until it accepts connections. It
 * then records its base URL in a system property, which later calls return directly. otpFor asks
 * the stub's test endpoint for a login code through that URL, so it always calls start first.
 */
package com.velraRel.gujarati;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Scanner;

/** Starts stubs/backend.py once per test JVM and points the app's API setting at it. */
public final class Backend {
    private Backend() {
    }

    /**
     * Synchronized so parallel callers cannot launch two servers; the property check returns the
     * first URL on every later call, or a URL set from outside before any call.
     */
    public static synchronized String start() throws Exception {
        String url = System.getProperty("gujarati.api.url");
        if (url != null) {
            return url;
        }
        int port;
        // Port 0 lets the OS pick a free port; the socket is closed when the block ends, which
        // frees the port for the script to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process process = new ProcessBuilder("python3", "stubs/backend.py", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/backend.log")).start();
        // Kills the server when the test JVM exits, however the tests end.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        url = "http://127.0.0.1:" + port + "/";
        // Up to 100 connection attempts 100 ms apart, so roughly ten seconds before giving up.
        for (int i = 0; i < 100; i++) {
            try (java.net.Socket probe = new java.net.Socket("127.0.0.1", port)) {
                // The property is set only once a probe connects, so a start that fails leaves it
                // unset.
                System.setProperty("gujarati.api.url", url);
                return url;
            } catch (java.io.IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("backend did not start");
    }

    /** The code the backend made for this e-mail (its test-only endpoint). */
    public static String otpFor(String email) throws Exception {
        String body = get(start() + "_test/otp?email=" + email);
        // Keeps only the digits of the "otp" field; if the pattern does not match, replaceAll
        // returns the whole body unchanged.
        return body.replaceAll("(?s).*\"otp\":\\s*\"([0-9]+)\".*", "$1");
    }

    private static String get(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole stream one token; an empty reply yields an empty
            // string instead of an exception.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
