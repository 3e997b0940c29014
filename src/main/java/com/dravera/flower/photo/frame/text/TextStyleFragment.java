/*
 * Edits the TextView owned by the hosting TextActivity through bold, italic and underline toggles,
 * three alignment buttons and a font size seek bar. onCreate caches the activity, and onCreateView
 * wires each button to onClick and the seek bar to a FontSizeChangeListener, so the activity's
 * textView must exist before any control is used. The isBold, isItalic and isUnderline flags
 * mirror the current style, decide which typeface style each tap applies, and pick which button
 * images show the state. textSize holds the last chosen size, starting at 45.
 */
package com.dravera.flower.photo.frame.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravera.flower.photo.frame.R;

public class TextStyleFragment extends Fragment implements View.OnClickListener {
    private ImageView centerAlignButton;
    /**
     * Bold and italic are tracked together because each tap must apply the combined style (NORMAL,
     * BOLD, ITALIC or BOLD_ITALIC) rather than toggle one attribute alone.
     */
    private boolean isBold = false;
    private boolean isItalic = false;
    private boolean isUnderline = false;
    private TextActivity textActivity;
    private SeekBar fontSizeSeekBar;
    /**
     * This is the seek bar value, not the applied size: the TextView gets 1.5 times it, so the
     * default 45 gives 67.5 sp.
     */
    private float textSize = 45.0f;
    private ImageView boldButton;
    private ImageView italicButton;
    private ImageView underlineButton;
    private ImageView rightAlignButton;
    private ImageView leftAlignButton;

    /* Updates the size label and the edited text when the seek bar moves. */
    class FontSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
        final TextView sizeLabel;

        FontSizeChangeListener(TextView textView) {
            this.sizeLabel = textView;
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Reads the progress back from the seek bar field, which equals the progress argument
            // here.
            TextStyleFragment.this.textSize = (float) TextStyleFragment.this.fontSizeSeekBar.getProgress();
            // Clamps small values: progress 10 becomes 14, so the label shows "14.0" and the text
            // size is 14 × 1.5 = 21.
            if (TextStyleFragment.this.textSize <= 14.0f) {
                TextStyleFragment.this.textSize = 14.0f;
            }
            // String concatenation of a float, so the label reads like "45.0" rather than "45".
            this.sizeLabel.setText("" + TextStyleFragment.this.textSize);
            TextStyleFragment.this.textActivity.textView.setTextSize(TextStyleFragment.this.textSize * 1.5f);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast fails with ClassCastException if the fragment is hosted by any other activity.
        this.textActivity = (TextActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        View rootView = (ViewGroup) inflater.inflate(R.layout.fragment_text_style, container, false);
        this.boldButton = (ImageView) rootView.findViewById(R.id.btn_bold);
        this.boldButton.setOnClickListener(this);
        this.italicButton = (ImageView) rootView.findViewById(R.id.btn_italic);
        this.italicButton.setOnClickListener(this);
        this.underlineButton = (ImageView) rootView.findViewById(R.id.btn_underline);
        this.underlineButton.setOnClickListener(this);
        this.rightAlignButton = (ImageView) rootView.findViewById(R.id.btn_right_align);
        this.rightAlignButton.setOnClickListener(this);
        this.leftAlignButton = (ImageView) rootView.findViewById(R.id.btn_left_align);
        this.leftAlignButton.setOnClickListener(this);
        this.centerAlignButton = (ImageView) rootView.findViewById(R.id.btn_center_align);
        this.centerAlignButton.setOnClickListener(this);
        TextView tv_size = (TextView) rootView.findViewById(R.id.textSizePreview);
        // Shows the starting size before the seek bar is ever moved.
        tv_size.setText("" + this.textSize);
        this.fontSizeSeekBar = (SeekBar) rootView.findViewById(R.id.fontSizeSeekBar);
        // Progress is set before the listener is attached, so this initial value does not trigger
        // onProgressChanged or resize the text.
        this.fontSizeSeekBar.setProgress((int) this.textSize);
        this.fontSizeSeekBar.setOnSeekBarChangeListener(new FontSizeChangeListener(tv_size));
        return rootView;
    }

    // Typeface styles: 0 normal, 1 bold, 2 italic, 3 bold italic.
    public void onClick(View v) {
        // Bold is handled by the outer else-if chain, center alignment falls past the switch to
        // the shared code below it, and the other buttons are handled and returned inside the
        // switch.
        int id = v.getId();
        if (id != R.id.btn_bold) {
            if (id != R.id.btn_center_align) {
                switch (id) {
                    case R.id.btn_italic:
                        // Italic tap: off with bold on gives BOLD_ITALIC, off alone gives ITALIC,
                        // on with bold drops to BOLD, and on alone returns to normal.
                        if (this.isBold && !this.isItalic) {
                            this.isItalic = true;
                            this.textActivity.textView.setTypeface(this.textActivity.textView.getTypeface(), Typeface.BOLD_ITALIC);
                            this.italicButton.setImageResource(R.drawable.ic_italic_hover);
                            return;
                        } else if (!this.isItalic) {
                            this.isItalic = true;
                            this.textActivity.textView.setTypeface(this.textActivity.textView.getTypeface(), Typeface.ITALIC);
                            this.italicButton.setImageResource(R.drawable.ic_italic_hover);
                            return;
                        } else if (this.isBold) {
                            this.isItalic = false;
                            this.textActivity.textView.setTypeface(this.textActivity.textView.getTypeface(), Typeface.BOLD);
                            this.italicButton.setImageResource(R.drawable.ic_italic);
                            return;
                        } else {
                            this.isItalic = false;
                            // Typeface.create with NORMAL derives a plain variant of the current
                            // family, so the bold or italic face already set is not kept.
                            this.textActivity.textView.setTypeface(Typeface.create(this.textActivity.textView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                            this.italicButton.setImageResource(R.drawable.ic_italic);
                            return;
                        }
                    case R.id.btn_left_align:
                        // All three alignment icons are reset first, so only the chosen button
                        // shows its hover image.
                        resetAlignButtons();
                        this.leftAlignButton.setImageResource(R.drawable.ic_left_align_hover);
                        // Gravity.START
                        this.textActivity.textView.setGravity(Gravity.START);
                        return;
                    case R.id.btn_right_align:
                        resetAlignButtons();
                        this.rightAlignButton.setImageResource(R.drawable.ic_right_align_hover);
                        // Gravity.END
                        this.textActivity.textView.setGravity(Gravity.END);
                        return;
                    case R.id.btn_underline:
                        if (this.isUnderline) {
                            this.isUnderline = false;
                            this.underlineButton.setImageResource(R.drawable.ic_underline);
                            // Masks out only the underline bit, leaving the other paint flags on
                            // the view unchanged.
                            this.textActivity.textView.setPaintFlags(this.textActivity.textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                            return;
                        }
                        this.isUnderline = true;
                        this.underlineButton.setImageResource(R.drawable.ic_underline_hover);
                        // Paint.UNDERLINE_TEXT_FLAG
                        this.textActivity.textView.setPaintFlags(this.textActivity.textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        return;
                    default:
                        return;
                }
            }
            // Reached only for the center alignment button, because every other non-bold id
            // returns inside the switch.
            resetAlignButtons();
            this.centerAlignButton.setImageResource(R.drawable.ic_center_align_hover);
            // Gravity.CENTER
            this.textActivity.textView.setGravity(Gravity.CENTER);
        } else if (this.isItalic && !this.isBold) {
            // Bold tap while only italic is on: the style becomes BOLD_ITALIC, and the flag is set
            // after the typeface changes.
            this.textActivity.textView.setTypeface(this.textActivity.textView.getTypeface(), Typeface.BOLD_ITALIC);
            this.boldButton.setImageResource(R.drawable.ic_bold_press);
            this.isBold = true;
        } else if (!this.isBold) {
            this.textActivity.textView.setTypeface(this.textActivity.textView.getTypeface(), Typeface.BOLD);
            this.boldButton.setImageResource(R.drawable.ic_bold_press);
            this.isBold = true;
        } else if (this.isItalic) {
            // Bold is on together with italic, so turning bold off leaves ITALIC.
            this.isBold = false;
            this.textActivity.textView.setTypeface(this.textActivity.textView.getTypeface(), Typeface.ITALIC);
            this.boldButton.setImageResource(R.drawable.ic_bold);
        } else {
            // Neither style remains, so the text goes back to a plain variant of its family, as in
            // the italic branch.
            this.isBold = false;
            this.textActivity.textView.setTypeface(Typeface.create(this.textActivity.textView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
            this.boldButton.setImageResource(R.drawable.ic_bold);
        }
    }

    /**
     * Restores the default image on all three alignment buttons; the click handler then highlights
     * the chosen one.
     */
    private void resetAlignButtons() {
        this.leftAlignButton.setImageResource(R.drawable.ic_left_align);
        this.centerAlignButton.setImageResource(R.drawable.ic_center_align);
        this.rightAlignButton.setImageResource(R.drawable.ic_right_align);
    }
}
