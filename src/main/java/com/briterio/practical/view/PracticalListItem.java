/*
 * A list row that shows a Practical's title on a button and passes button taps on as clicks on the
 * row itself.
 */
package com.briterio.practical.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import co.selrania.android.collections.bindable.view.IBindableView;

import com.briterio.practical.R;
import com.briterio.practical.model.entity.Practical;

public class PracticalListItem extends FrameLayout implements IBindableView<Practical> {

    Button btnText;

    public PracticalListItem(Context context) {
        super(context);
        init(context, null);
    }

    public PracticalListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // btnText is set only here, after inflation from a layout, so bind must not run on an
        // instance built in code without inflation.
        this.btnText = ButterKnife.findById(this, R.id.text);

        btnText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button consumes the touch, so forwarding it to performClick lets the row's
                // own click listener fire.
                performClick();
            }
        });
    }

    private void init(Context context, AttributeSet attrs) {
    }

    @Override
    public void bind(Practical data) {

        // A null title shows as empty text, so a recycled row never keeps the previous item's
        // title; other titles are trimmed of surrounding whitespace.
        if(data.title != null) {
            btnText.setText(data.title.trim());

        } else {
            btnText.setText("");
        }
    }
}
