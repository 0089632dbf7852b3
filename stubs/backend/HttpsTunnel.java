// Part of the backend stand-in server: the way to an https host. The JVM's https.proxyPort names this
// listener on 127.0.0.1. It answers a proxy's CONNECT for a host that stubs/backend/sdk-service.p12 holds a
// certificate for (made once with keytool, the host name as its subject alternative name), speaks TLS as that
// host and relays the requests inside to the stand-in server's own port, where its routes answer them. A
// CONNECT to any other host is refused (502), so nothing leaves the machine.
package backend;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

final class HttpsTunnel {

    static final File KEY_STORE = new File("stubs/backend/sdk-service.p12");
    static final String PASSWORD = "sdkservice";

    private final ServerSocket listener;
    private final SSLSocketFactory tls;
    private final Set<String> hosts = new HashSet<>();
    private final int target;

    /** Listens for CONNECT and relays what comes through the tunnel to the server on port target. */
    HttpsTunnel(int target) throws IOException {
        this.target = target;
        try (InputStream in = Files.newInputStream(KEY_STORE.toPath())) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD.toCharArray());
            for (String alias : java.util.Collections.list(keys.aliases())) {
                for (List<?> name : ((X509Certificate) keys.getCertificate(alias)).getSubjectAlternativeNames()) {
                    hosts.add(String.valueOf(name.get(1)));
                }
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASSWORD.toCharArray());
            // the JVM's first TLS provider: under Robolectric, Conscrypt (the JDK's own fails beside it)
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            tls = context.getSocketFactory();
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        start(this::accept);
    }

    int getPort() {
        return listener.getLocalPort();
    }

    private static void start(Runnable task) {
        Thread thread = new Thread(task, "https-tunnel");
        thread.setDaemon(true);
        thread.start();
    }

    private void accept() {
        while (true) {
            try {
                Socket socket = listener.accept();
                start(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One CONNECT: the request head, then TLS as the host, then the relay both ways. */
    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            StringBuilder head = new StringBuilder();
            int c;
            while (!head.toString().endsWith("\r\n\r\n") && (c = in.read()) >= 0) {
                head.append((char) c);
            }
            String[] request = head.toString().split(" ");
            String host = request.length > 1 && "CONNECT".equals(request[0]) ? request[1].replaceFirst(":\\d+$", "") : "";
            OutputStream out = socket.getOutputStream();
            if (!hosts.contains(host)) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                socket.close();
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            SSLSocket secure = (SSLSocket) tls.createSocket(socket, host, socket.getPort(), true);
            secure.setUseClientMode(false);
            Socket inner = new Socket(InetAddress.getLoopbackAddress(), target);
            start(() -> relay(inner, secure));
            relay(secure, inner);
        } catch (IOException e) {
            close(socket);
        }
    }

    private static void relay(Socket from, Socket to) {
        byte[] chunk = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(chunk)) > 0) {
                out.write(chunk, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side closed
        }
        close(from);
        close(to);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
