// Part of the backend stand-in server: the msgTypes and other URLs of cards (issue 10): card bag, card records, loss report, top-up points, fault report.
package backend;

final class CardsArea {

    private CardsArea() {
    }

    static void register(BackendServer server) {
    }
}
