package net.pelvevik.android.core;

public final class Location {

    private Location() {
    }

    /**
     * Decodes an obfuscated string: characters are XORed with alternating keys, starting from the end.
     */
    public static String decode(Object encoded) {
        String s = (String) encoded;
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char charAt = s.charAt(i);
            int previous = i - 1;
            chars[i] = (char) (charAt ^ 0x5c);
            if (previous < 0) {
                break;
            }
            i -= 2;
            chars[previous] = (char) (s.charAt(previous) ^ 0x13);
        }
        return new String(chars);
    }

    /**
     * Decodes an obfuscated string by XORing the characters, from the end
     * backwards, alternately with two keys.
     */
    public static String unscramble(Object o) {
        String s = (String) o;
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char current = s.charAt(i);
            int previous = i - 1;
            chars[i] = (char) (current ^ 0x6b);
            if (previous < 0) {
                break;
            }
            i -= 2;
            chars[previous] = (char) (s.charAt(previous) ^ 0x21);
        }
        return new String(chars);
    }
}
