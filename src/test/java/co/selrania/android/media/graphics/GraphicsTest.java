/*
 * Checks BitmapUtils.scaleCenterCrop on a small pixel grid, and ResourceUtils.getDrawableId
 * lookups by name. Native graphics mode makes Robolectric draw real pixels, so colors can be read
 * back.
 */
package co.selrania.android.media.graphics;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {

    @Test
    public void scaleCenterCropKeepsTheMiddleOfTheWiderSide() {
        // Columns green, red, blue, green; a square crop of it keeps red and blue
        int[] colors = {Color.GREEN, Color.RED, Color.BLUE, Color.GREEN};
        Bitmap source = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 2; y++) {
                source.setPixel(x, y, colors[x]);
            }
        }
        // A 4 by 2 source scaled to 2 by 2 keeps its height, so two of the four columns are cut,
        // one on each side, leaving columns 1 and 2. One pixel from each row is checked.
        Bitmap cropped = BitmapUtils.scaleCenterCrop(source, 2, 2);
        assertEquals(2, cropped.getWidth());
        assertEquals(2, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(0, 1));
        assertEquals(Color.BLUE, cropped.getPixel(1, 0));
    }

    @Test
    public void drawableIdIsFoundByNameAndZeroForAnUnknownName() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(com.briterio.base.R.drawable.img_marker_1, ResourceUtils.getDrawableId(context, "img_marker_1"));
        // An unknown name returns 0 rather than throwing.
        assertEquals(0, ResourceUtils.getDrawableId(context, "img_marker_none"));
    }
}
