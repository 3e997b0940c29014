/*
 * Robolectric tests that launch a fresh TextActivity before each test, click toolbar views by id
 * and then check two things together: the activity's TextView state (typeface style, paint flags,
 * gravity, text size) and which drawable each toggle button shows. The small helpers turn a view
 * id into a click, a drawable resource id or the current style bits, so each test reads as a click
 * sequence followed by expected state.
 */
package com.dravera.flower.photo.frame.text;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravera.flower.photo.frame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    private TextActivity activity;

    /**
     * setup() drives the activity through create, start and resume, so the fragment transaction
     * has run and its toolbar views can be found from the activity.
     */
    @Before
    public void launch() {
        activity = Robolectric.buildActivity(TextActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The shadow reports which resource the drawable was built from, letting tests compare against
     * R.drawable ids rather than drawable objects.
     */
    private int imageOf(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the Typeface style bits: NORMAL 0, BOLD 1, ITALIC 2, BOLD_ITALIC 3.
     */
    private int style() {
        return activity.textView.getTypeface().getStyle();
    }

    @Test
    public void launchShowsToolbarReady() {
        // The preview label shows the size as a float, so a progress of 45 reads "45.0".
        assertEquals("45.0", ((TextView) activity.findViewById(R.id.textSizePreview)).getText().toString());
        assertEquals(45, ((SeekBar) activity.findViewById(R.id.fontSizeSeekBar)).getProgress());
        assertEquals(R.drawable.ic_bold, imageOf(R.id.btn_bold));
        assertEquals(R.drawable.ic_italic, imageOf(R.id.btn_italic));
        assertEquals(R.drawable.ic_underline, imageOf(R.id.btn_underline));
        assertEquals(R.drawable.ic_left_align, imageOf(R.id.btn_left_align));
        assertEquals(R.drawable.ic_center_align, imageOf(R.id.btn_center_align));
        assertEquals(R.drawable.ic_right_align, imageOf(R.id.btn_right_align));
    }

    @Test
    public void boldTurnsOnAndBackToNormal() {
        click(R.id.btn_bold);
        assertEquals(Typeface.BOLD, style());
        assertEquals(R.drawable.ic_bold_press, imageOf(R.id.btn_bold));
        click(R.id.btn_bold);
        assertEquals(Typeface.NORMAL, style());
        assertEquals(R.drawable.ic_bold, imageOf(R.id.btn_bold));
    }

    @Test
    public void italicTurnsOnAndBackToNormal() {
        click(R.id.btn_italic);
        assertEquals(Typeface.ITALIC, style());
        assertEquals(R.drawable.ic_italic_hover, imageOf(R.id.btn_italic));
        click(R.id.btn_italic);
        assertEquals(Typeface.NORMAL, style());
        assertEquals(R.drawable.ic_italic, imageOf(R.id.btn_italic));
    }

    /**
     * Bold and italic act as independent bits: BOLD (1) plus ITALIC (2) gives BOLD_ITALIC (3), and
     * clearing bold from 3 leaves ITALIC (2).
     */
    @Test
    public void boldAndItalicCombine() {
        click(R.id.btn_bold);
        click(R.id.btn_italic);
        assertEquals(Typeface.BOLD_ITALIC, style());
        click(R.id.btn_bold);
        assertEquals(Typeface.ITALIC, style());
        click(R.id.btn_bold);
        assertEquals(Typeface.BOLD_ITALIC, style());
        click(R.id.btn_italic);
        assertEquals(Typeface.BOLD, style());
    }

    @Test
    public void underlineTogglesOnlyItsOwnFlag() {
        // A strike-through flag is set first, so the assertions can show that underline adds and
        // removes only its own bit.
        activity.textView.setPaintFlags(activity.textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        int before = activity.textView.getPaintFlags();
        click(R.id.btn_underline);
        assertEquals(before | Paint.UNDERLINE_TEXT_FLAG, activity.textView.getPaintFlags());
        assertEquals(R.drawable.ic_underline_hover, imageOf(R.id.btn_underline));
        click(R.id.btn_underline);
        assertEquals(before, activity.textView.getPaintFlags());
        assertEquals(R.drawable.ic_underline, imageOf(R.id.btn_underline));
    }

    @Test
    public void alignmentSetsGravityAndHighlightsOnlyTheChosenButton() {
        click(R.id.btn_left_align);
        // Left and right alignment pin text to the top, while center uses Gravity.CENTER on both
        // axes.
        assertEquals(Gravity.START | Gravity.TOP, activity.textView.getGravity());
        assertAlignImages(R.drawable.ic_left_align_hover, R.drawable.ic_center_align, R.drawable.ic_right_align);
        click(R.id.btn_center_align);
        assertEquals(Gravity.CENTER, activity.textView.getGravity());
        assertAlignImages(R.drawable.ic_left_align, R.drawable.ic_center_align_hover, R.drawable.ic_right_align);
        click(R.id.btn_right_align);
        assertEquals(Gravity.END | Gravity.TOP, activity.textView.getGravity());
        assertAlignImages(R.drawable.ic_left_align, R.drawable.ic_center_align, R.drawable.ic_right_align_hover);
    }

    private void assertAlignImages(int left, int center, int right) {
        assertEquals(left, imageOf(R.id.btn_left_align));
        assertEquals(center, imageOf(R.id.btn_center_align));
        assertEquals(right, imageOf(R.id.btn_right_align));
    }

    /**
     * In both steps the TextView reports 1.5 times the label value: progress 30 gives a label of
     * "30.0" and a size of 45, while progress 5 is raised to 14, giving "14.0" and 21.
     */
    @Test
    public void seekBarSetsSizeWithAFloorOf14() {
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.fontSizeSeekBar);
        TextView label = (TextView) activity.findViewById(R.id.textSizePreview);
        seekBar.setProgress(30);
        assertEquals("30.0", label.getText().toString());
        assertEquals(45f, activity.textView.getTextSize(), 0.01f);
        seekBar.setProgress(5);
        assertEquals("14.0", label.getText().toString());
        assertEquals(21f, activity.textView.getTextSize(), 0.01f);
    }
}
