package net.pelvevik.android.core;

/**
 * Provides the login token with which the uploader gets its Cognito credentials.
 */
public interface TokenProvider {

    /**
     * @return the current login token, or null when there is none
     */
    String getToken();

    /**
     * Asks for a new login token, after the current one was refused.
     *
     * @return the new login token
     */
    String requestNewToken();

    /**
     * Decodes an obfuscated string by XORing the characters, from the end
     * backwards, alternately with two keys.
     */
    static String unscramble(Object o) {
        String s = (String) o;
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char current = s.charAt(i);
            int previous = i - 1;
            chars[i] = (char) (current ^ 0x3a);
            if (previous < 0) {
                break;
            }
            i -= 2;
            chars[previous] = (char) (s.charAt(previous) ^ 0x17);
        }
        return new String(chars);
    }
}
