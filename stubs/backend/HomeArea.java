// Part of the backend stand-in server: the msgTypes and other URLs of home (issue 8): news, apps, search, web pages.
package backend;

final class HomeArea {

    private HomeArea() {
    }

    static void register(BackendServer server) {
    }
}
