// Stand-in for the Minecraft 26.1 server's start: runs a world at 20 ticks a second from the console.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Opens the world folder named by the first argument ("world" by default) and serves the console. */
public final class Main {
    /** The console may run every command. */
    private static final int CONSOLE_PERMISSION_LEVEL = 4;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        // Lines are read on their own thread, so that ticks go on while the console waits; the
        // end of input stops the server as "stop" does.
        BlockingQueue<String> console = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(console::add);
            console.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        server.start();
        while (true) {
            server.tick();
            for (String line = console.poll(); line != null; line = console.poll()) {
                if (line.strip().equals("stop")) {
                    server.stop();
                    return;
                }
                if (!line.isBlank()) {
                    server.runCommand(line, CONSOLE_PERMISSION_LEVEL);
                }
            }
            // A flat 50 ms wait after each tick; Minecraft's server counts the tick's own time in
            // its 50 ms.
            Thread.sleep(50);
        }
    }
}
