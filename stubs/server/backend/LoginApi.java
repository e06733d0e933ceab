// Part of the app's replacement backend (stubs/server): the login area's routes.
package backend;

/** The routes of the login area. */
final class LoginApi {

    private LoginApi() {
    }

    static void register(Backend b) {
    }
}
