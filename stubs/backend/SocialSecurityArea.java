// Part of the backend stand-in server: the msgTypes and other URLs of the e-social-security card and the social-security certificate (issue 15).
package backend;

final class SocialSecurityArea {

    private SocialSecurityArea() {
    }

    static void register(BackendServer server) {
    }
}
