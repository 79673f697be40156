/*
 * Decides whether an installed dotted version string meets a required one by comparing up to three
 * numeric parts, major first.
 */
package com.briterio.base.util;

public class VersionComparator {
    public static boolean isRequirementMet(String versionRequired, String versionInstalled) {
        String[] required = versionRequired.split("\\.");
        String[] installed = versionInstalled.split("\\.");

        // A version with fewer than two parts counts as satisfied, so "3" against anything returns
        // true.
        if (required.length < 2)
            return true;

        if (installed.length < 2)
            return true;

        int hrequired[] = new int[3];
        int hinstalled[] = new int[3];

        for (int i = 0; i < required.length && i < 3; i++) {
            hrequired[i] = parsePart(required[i]);
        }
        if (required.length == 2) {
            hrequired[2] = 0;
        }

        for (int i = 0; i < installed.length && i < 3; i++) {
            hinstalled[i] = parsePart(installed[i]);
        }
        if (installed.length == 2) {
            hinstalled[2] = 0;
        }

        // Parts are compared in order: required 1.4 against installed 1.10 becomes 1,4,0 against
        // 1,10,0 and returns true at the second part; equal versions fall through to true.
        if (hrequired[0] > hinstalled[0]) {
            return false;
        } else if (hrequired[0] < hinstalled[0]) {
            return true;
        }

        if (hrequired[1] > hinstalled[1]) {
            return false;
        } else if (hrequired[1] < hinstalled[1]) {
            return true;
        }

        if (hrequired[2] > hinstalled[2]) {
            return false;
        }

        return true;
    }

    /**
     * Reads only the leading digits of a part, so "2rc1" gives 2 and "beta" gives 0.
     */
    private static int parsePart(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }
}
