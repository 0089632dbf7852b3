// Part of the backend stand-in server: the msgTypes and other URLs of bus code, metro code, ride by face, bus lines (issue 11), and the transit-card QR service.
package backend;

final class BusCodeArea {

    private BusCodeArea() {
    }

    static void register(BackendServer server) {
    }
}
