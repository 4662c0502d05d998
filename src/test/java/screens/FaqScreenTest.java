package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import backend.BackendServer;
import com.daltador.report.R;
import com.daltador.report.newui.activities.QuestionActivity;
import com.daltador.report.newui.activities.QuestionDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** FAQ: the backend's questions are listed, and a tapped one opens with its answer. */
@RunWith(RobolectricTestRunner.class)
public class FaqScreenTest {
    @Test
    public void listsQuestionsAndOpensOne() throws Exception {
        try (BackendServer server = new BackendServer(0, 0)) {
            Screens.login(server, "13800000005");
            server.addQuestion("How are drives recorded?", "Automatically while you drive.");
            QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
            assertTrue(Screens.await(() -> activity.getBinding().recyclerView.getAdapter().getItemCount() == 1));

            activity.getBinding().recyclerView.measure(0, 0);
            activity.getBinding().recyclerView.layout(0, 0, 1080, 1920);
            activity.getBinding().recyclerView.findViewById(R.id.cl_wrap_question).performClick();
            Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(QuestionDetailActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("Automatically while you drive.", started.getStringExtra("description"));
        }
    }
}
