// Part of the backend stand-in server: the msgTypes and other URLs of NFC card top-up (issue 14).
package backend;

final class NfcArea {

    private NfcArea() {
    }

    static void register(BackendServer server) {
    }
}
