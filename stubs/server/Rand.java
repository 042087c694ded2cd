// Stand-in for the app's REST server: random codes, tokens and passwords.
package server;

import java.security.SecureRandom;

public final class Rand {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Rand() {
    }

    public static String of(String alphabet, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    public static String digits(int length) {
        return of("0123456789", length);
    }

    public static String hex(int length) {
        return of("0123456789abcdef", length);
    }

    /** Upper-case letters and digits without the look-alikes 0/O and 1/I. */
    public static String code(int length) {
        return of("23456789ABCDEFGHJKLMNPQRSTUVWXYZ", length);
    }
}
