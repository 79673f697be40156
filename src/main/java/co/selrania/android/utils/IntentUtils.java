package co.selrania.android.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Utility class to create intents.
 */
public class IntentUtils {


    /**
     * Method that creates a send intent.
     */
    public static Intent createMailIntent(final String recipient, final String subject) {
        String mailUriString = "mailto:" + recipient + "?subject=" + subject;
        // Only spaces are percent-encoded; any other reserved character in the recipient or
        // subject stays as written.
        mailUriString = mailUriString.replace(" ", "%20");
        final Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
        mailIntent.setData(Uri.parse(mailUriString));
        return mailIntent;
    }

    /**
     * Method that creates a send intent.
     */
    public static Intent createMailIntent(final String recipient, final String subject, String body) {
        // The recipient goes in the mailto URI, while subject and body travel as extras.
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
            "mailto", recipient, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        return emailIntent;
    }

    /**
     * Checks if the intent has a launcher category.
     *
     * @param intent intent to check, may be null
     * @return true if the intent is not null and has the launcher category
     */
    public static boolean hasLauncherCategory(Intent intent) {
        if (intent == null)
            return false;
        // Same value as Intent.CATEGORY_LAUNCHER.
        return intent.hasCategory("android.intent.category.LAUNCHER");
    }
}
