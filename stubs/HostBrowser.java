/*
 * Stand-in for the program on the host machine that listens on 127.0.0.1:21505 and opens the
 * addresses the app sends (SocketUtils.openHostUrl) in the host's browser. It opens no browser:
 * it prints each address that it is asked to open. Run: java stubs/HostBrowser.java
 */
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class HostBrowser {
    static final String OPEN = "openHostBrowser-";

    public static void main(String[] args) throws Exception {
        try (ServerSocket server = new ServerSocket(21505, 50, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("listening on 127.0.0.1:21505");
            while (true) {
                try (Socket socket = server.accept(); InputStream in = socket.getInputStream()) {
                    String message = new String(in.readAllBytes());
                    if (message.startsWith(OPEN)) {
                        System.out.println("open in browser: " + message.substring(OPEN.length()));
                    } else {
                        System.out.println("not understood: " + message);
                    }
                }
            }
        }
    }
}
