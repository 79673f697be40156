/*
 * Image button that sets up CheatSheet with its content description, both when one is present
 * after construction and whenever a non-empty one is set later.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import co.selrania.android.ui.util.CheatSheet;

/**
 * NoveImageButton is an instance of {@link AppCompatImageButton}.
 *
 * @see AppCompatImageButton
 */

public class NoveImageButton extends AppCompatImageButton {


    public NoveImageButton(Context context) {
        super(context);
        init(context, null);
    }


    public NoveImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public NoveImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        // The description read here comes from the XML attributes applied by the superclass
        // constructor.
        CharSequence contentDescription = getContentDescription();
        if (!TextUtils.isEmpty(contentDescription)) {
            CheatSheet.setup(this, contentDescription);
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        // Null or empty descriptions skip the setup, so an earlier CheatSheet setup is left as it
        // was.
        if (!TextUtils.isEmpty(contentDescription)) {
            CheatSheet.setup(this, contentDescription);
        }
    }
}
