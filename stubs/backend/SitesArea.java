// Part of the backend stand-in server: the msgTypes and other URLs of service sites on the map, site details, favourites (issue 13).
package backend;

final class SitesArea {

    private SitesArea() {
    }

    static void register(BackendServer server) {
    }
}
