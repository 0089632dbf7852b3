// Part of the backend stand-in server: the msgTypes and other URLs of the me tab (issue 7): settings, account info, real name, gesture password, messages, suggestions, FAQ.
package backend;

final class MeArea {

    private MeArea() {
    }

    static void register(BackendServer server) {
    }
}
