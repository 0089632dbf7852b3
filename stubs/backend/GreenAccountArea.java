// Part of the backend stand-in server: the msgTypes and other URLs of the green account (issue 9): open, top up, pay, records, manage, refund, withdraw, agent, upgrade, close.
package backend;

final class GreenAccountArea {

    private GreenAccountArea() {
    }

    static void register(BackendServer server) {
    }
}
