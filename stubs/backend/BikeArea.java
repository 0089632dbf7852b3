// Part of the backend stand-in server: the msgTypes and other URLs of bike rental (issue 12).
package backend;

final class BikeArea {

    private BikeArea() {
    }

    static void register(BackendServer server) {
    }
}
