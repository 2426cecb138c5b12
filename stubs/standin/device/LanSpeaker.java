package standin.device;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the speaker's LAN side (a device, not rebuilt), on loopback: it answers
 * {"action":"scanDevice"} on TCP port 12266 with its id and address, and announces the same
 * message by UDP to port 12465 of this machine until stopped. Every command received is kept.
 */
public class LanSpeaker {
    public final String deviceId;
    public final List<String> commands = new CopyOnWriteArrayList<>();
    private final ServerSocket server;
    private volatile boolean running = true;

    public LanSpeaker(String deviceId) throws IOException {
        this.deviceId = deviceId;
        server = new ServerSocket(12266, 5, InetAddress.getLoopbackAddress());
        start(this::answer);
        start(this::announce);
    }

    /** The device's message: its id and address. */
    public String message() {
        return "{\"Body\":{\"deviceId\":\"" + deviceId + "\",\"ipAddr\":\"127.0.0.1\"}}";
    }

    public void stop() throws IOException {
        running = false;
        server.close();
    }

    private static void start(Runnable work) {
        Thread thread = new Thread(work, "lan-speaker");
        thread.setDaemon(true);
        thread.start();
    }

    private void answer() {
        while (running) {
            try (Socket socket = server.accept()) {
                byte[] buffer = new byte[1024];
                int n = socket.getInputStream().read(buffer);
                String command = new String(buffer, 0, Math.max(n, 0), StandardCharsets.UTF_8);
                commands.add(command);
                if (command.contains("\"scanDevice\"")) {
                    socket.getOutputStream().write(message().getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException closed) {
                // stopped, or the app hung up
            }
        }
    }

    private void announce() {
        byte[] data = message().getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            while (running) {
                socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), 12465));
                Thread.sleep(200);
            }
        } catch (IOException | InterruptedException stopped) {
            // the announcing ends
        }
    }
}
