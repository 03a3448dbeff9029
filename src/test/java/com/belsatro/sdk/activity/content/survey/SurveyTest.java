package com.belsatro.sdk.activity.content.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.start.KetteraHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Survey: a survey link opens the survey screen with the backend's fields; a required field
 * left empty stops the post and says so; filled answers reach the backend, a typed number and a
 * slider (ranging to its field's max_value) as numbers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SurveyTest {

    private static BelsatroBackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void surveyShowsItsFieldsChecksRequiredOnesAndPostsTheAnswers() throws Exception {
        KetteraHost host = new KetteraHost();
        // The host is started before the intent is built from the application context and opened.
        host.start(null);
        Intent open = new OnBelsatroContentClick().setInternalUrl("belsatro://survey/reader-survey")
                .makeBelsatroContentIntent(RuntimeEnvironment.getApplication());
        Activity top = host.open(open);

        // Each assertion message prints the whole list, so a failure shows what was actually on
        // screen.
        List<String> texts = KetteraHost.visibleTexts(top);
        assertTrue(texts.toString(), texts.contains("Your name"));
        assertTrue(texts.toString(), texts.contains("How likely are you to recommend us?"));
        assertTrue(texts.toString(), texts.contains("I accept the terms"));

        ViewGroup fields = top.findViewById(R.id.survey_field_layout);
        EditText name = fieldView(fields, "Your name").findViewById(R.id.survey_field_edit_text);
        View submit = top.findViewById(R.id.survey_fragment_submit_button);

        // An empty name breaks the field's length rule of 2 to 60 characters, which should block
        // the submit.
        name.setText("");
        submit.performClick();
        // Lets the click's posted work run on the main looper before the checks.
        host.settle();
        assertEquals("Write 2 to 60 characters", String.valueOf(name.getError()));
        assertTrue(hasText(top.getWindow().getDecorView(), top.getString(R.string.belsatro_survey_all_required_fields_not_filled)));
        // Nothing may be posted while validation fails.
        assertTrue(backend.getSurveyAnswers().isEmpty());

        name.setText("Ada Lovelace");
        ((EditText) fieldView(fields, "Your age").findViewById(R.id.survey_field_edit_text)).setText("7");
        // Dragged to the end of the slider: the field's max_value.
        SeekBar score = fieldView(fields, "How likely are you to recommend us?").findViewById(R.id.survey_field_slider);
        // The slider's top position; the later check expects the score answer to arrive as 10.
        score.setProgress(score.getMax());
        ((CheckBox) fieldView(fields, "I accept the terms").findViewById(R.id.survey_field_checkbox)).setChecked(true);
        submit.performClick();
        // The answer reaches the backend asynchronously, so this polls at most 100 times, 50 ms
        // apart (about 5 s), idling the main looper each round; if nothing arrives, the size
        // assertion below fails.
        for (int i = 0; i < 100 && backend.getSurveyAnswers().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<JsonObject> answers = backend.getSurveyAnswers();
        assertEquals(1, answers.size());
        String posted = answers.get(0).toString();
        assertTrue(posted, posted.contains("Ada Lovelace"));
        assertTrue(posted, posted.contains("reader-survey"));
        // The text "7" typed into the age field must be posted as value_number 7; a delta of 0
        // demands an exact match.
        assertEquals(posted, 7, number(answers.get(0), "age"), 0);
        assertEquals(posted, 10, number(answers.get(0), "score"), 0);
        // After a successful post the submit button's label switches to the answered string.
        assertEquals(top.getString(R.string.belsatro_answered), ((TextView) submit).getText().toString());
    }

    /** The value_number the backend holds for the field. */
    private static double number(JsonObject posted, String fieldId) {
        // Returns the value_number of the first answer whose field_id matches; when none matches
        // it throws, so a missing answer fails the test instead of yielding a default.
        for (JsonElement answer : posted.getAsJsonArray("answers")) {
            if (fieldId.equals(answer.getAsJsonObject().get("field_id").getAsString())) {
                return answer.getAsJsonObject().get("value_number").getAsDouble();
            }
        }
        throw new AssertionError("No answer " + fieldId);
    }

    /** The field view (a child of the survey's field layout) whose top text is title. */
    private static View fieldView(ViewGroup fields, String title) {
        for (int i = 0; i < fields.getChildCount(); i++) {
            // findViewById searches only this child's subtree; children without a top text view
            // return null and are skipped.
            TextView top = fields.getChildAt(i).findViewById(R.id.survey_field_top_text);
            if (top != null && title.contentEquals(top.getText())) {
                return fields.getChildAt(i);
            }
        }
        throw new AssertionError("No field " + title);
    }

    private static boolean hasText(View view, String text) {
        // Depth-first search that stops at the first TextView whose text is exactly equal.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
