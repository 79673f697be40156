package co.selrania.android.media.graphics;

import android.content.Context;

public class ResourceUtils {

    /**
     * @return the id of the drawable with the given name, 0 when there is none
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
