// Part of the backend stand-in server: the msgTypes and other URLs of sign-in (issue 6): log in, register, passwords, security questions, phone number.
package backend;

final class SignInArea {

    private SignInArea() {
    }

    static void register(BackendServer server) {
    }
}
