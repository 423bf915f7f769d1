/*
 * Starts stubs/adserver/AdServer.java as a separate java process on port 0 and takes the port it
 * reports. url builds loopback URLs on that port, and stop kills the process and waits for it to
 * end.
 */
package com.torlerix.dolphinsbrowser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** Runs stubs/adserver/AdServer.java on a free port, serving src/test/resources/site. */
public final class StandInServer {
    private final Process process;
    public final int port;

    public StandInServer(String clickUrl, String color) throws IOException {
        this.process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/adserver/AdServer.java",
                "0", "src/test/resources/site", clickUrl, color).redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(this.process.getInputStream())).readLine();
        this.port = Integer.parseInt(line.substring(line.lastIndexOf(':') + 1, line.length() - 1));
    }

    public final String url(String path) {
        return "http://127.0.0.1:" + this.port + path;
    }

    public final void stop() throws InterruptedException {
        this.process.destroy();
        this.process.waitFor();
    }
}
