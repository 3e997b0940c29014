/*
 * Inflates the text layout, keeps its TextView in a public field and, on first creation only, adds
 * a TextStyleFragment into the style container.
 */
package com.dravera.flower.photo.frame.text;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dravera.flower.photo.frame.R;

/**
 * The text screen: shows textView with the TextStyleFragment toolbar below it.
 */
public class TextActivity extends FragmentActivity {
    public TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        this.textView = (TextView) findViewById(R.id.textView);
        // Skipped on recreation, because the fragment manager restores the earlier fragment and
        // adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.textStyleContainer, new TextStyleFragment()).commit();
        }
    }
}
