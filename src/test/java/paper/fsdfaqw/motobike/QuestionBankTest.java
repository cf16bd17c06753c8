/*
 * Tests the question bank from the user's side and the rules of its data. The UI tests go from
 * LauncherActivity to MainActivity, pick 科目一 or 科目四 in the home tabs, and open the chapter grid or
 * the mock exam. They then drive DatiActivity by clicks and read its private currentQuestion and
 * questions fields by reflection. Answers are judged through the tip text and colour, the right
 * and wrong counters, and the resource id each option icon was created from. The data tests read
 * SubjectManager's chapter files, the copied database through QuestionDatabase, and
 * QuestionEntity's type rules directly.
 */
package paper.fsdfaqw.motobike;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import paper.fsdfaqw.motobike.activty.DatiActivity;
import paper.fsdfaqw.motobike.activty.LauncherActivity;
import paper.fsdfaqw.motobike.activty.SubjectActivity;
import paper.fsdfaqw.motobike.data.QuestionDatabase;
import paper.fsdfaqw.motobike.entity.QuestionEntity;
import paper.fsdfaqw.motobike.entity.SubjectManager;

/** 题库练习: chapters, the mock exam, answering, the gate at question five; then the banks' rules. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {
    /**
     * Both arrays are indexed by option letter minus 'A', so A to D map to 0 to 3.
     */
    private static final int[] OPTIONS = {R.id.checkbox_a, R.id.checkbox_b, R.id.checkbox_c, R.id.checkbox_d};
    private static final int[] ICONS = {R.id.option_a_icon, R.id.option_b_icon, R.id.option_c_icon, R.id.option_d_icon};
    /**
     * Icon resources for a right and a wrong option, compared with the id each icon was created
     * from.
     */
    private static final int RIGHT = R.mipmap.subject_item_double_right, ERROR = R.mipmap.subject_item_double_error;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
    }

    @Test
    public void practiceOpensAChapterOfTheChosenBank() throws Exception {
        // false selects 科目四, which is home tab 1.
        SubjectActivity subjects = subjects(false);
        assertEquals("科目四题库", TestSupport.title(subjects));
        DatiActivity dati = open(subjects, 0);
        assertEquals("灯光使用", TestSupport.title(dati));
        // The first 科目四 chapter holds six questions, each with kemu 4.
        assertEquals("1/6", text(dati, R.id.tvPosition));
        assertEquals(4, current(dati).kemu);
        assertEquals(current(dati).Question, text(dati, R.id.tvQuestion));
    }

    @Test
    public void mockExamDrawsFiftyShuffledQuestionsOfTheChosenSubject() throws Exception {
        MainActivity main = main();
        // Tab 0 is 科目一 and tab 1 is 科目四; both use the same home view.
        for (int tab = 0; tab < 2; tab++) {
            View home = selectTab(main, tab);
            home.findViewById(R.id.iv_moni).performClick();
            DatiActivity dati = TestSupport.follow(main, DatiActivity.class);
            assertEquals(tab == 0 ? "科目一模拟考试" : "科目四模拟考试", TestSupport.title(dati));
            assertEquals("1/50", text(dati, R.id.tvPosition));
            // 50 distinct IDs prove there are no repeats, and a list that differs from its sorted
            // copy proves the order was shuffled.
            List<Integer> ids = QuestionBankTest.<List<QuestionEntity>>field(dati, "questions").stream()
                    .map(q -> q.ID).collect(Collectors.toList());
            assertEquals(50, new HashSet<>(ids).size());
            for (int id : ids) assertEquals(tab == 0 ? 1 : 4, id / 10000); // ids 1xxxx: 科目一, 4xxxx: 科目四
            assertNotEquals(ids.stream().sorted().collect(Collectors.toList()), ids);
        }
    }

    @Test
    public void answeringSingleChoiceAndTrueFalseThenReviewing() throws Exception {
        DatiActivity dati = open(subjects(true), 0); // 灯光使用: two four-option questions, four true/false
        // Going back from the first question shows a tip dialog instead of moving.
        click(dati, R.id.tvPre);
        assertEquals("已经是第一题了", tipDialog());
        QuestionEntity single = null, judge = null;
        for (int i = 0; i < 5; i++) { // the first five questions hold both kinds
            if (i > 0) click(dati, R.id.tvNext);
            QuestionEntity q = current(dati);
            // wrong is an option other than the key's first letter: B when the key starts with A,
            // otherwise A.
            char key = q.AnswerTrue.charAt(0), wrong = key == 'A' ? 'B' : 'A';
            // Only the first single-choice and the first true/false question are answered; the
            // rest are passed by continue, so each counter ends at one.
            if (single == null && !q.isJudge()) {
                single = q;
                // A wrong pick turns the tip red with the key and marks the picked icon wrong,
                // while the key's icon is marked right, as checked after the branches.
                pick(dati, wrong);
                assertTip(dati, "错误，正确答案为：" + key, "#ff0000");
                assertEquals(ERROR, icon(dati, wrong));
            } else if (judge == null && q.isJudge()) {
                judge = q;
                // A true/false question shows the 判断题 label and 正确 as option A, and hides option
                // C.
                assertEquals("判断题", text(dati, R.id.tx_style));
                assertEquals("A : 正确", text(dati, R.id.optionA));
                assertEquals(View.GONE, dati.findViewById(R.id.checkbox_c).getVisibility());
                pick(dati, key);
                assertTip(dati, "恭喜您答对了，太棒了~~", "#00ff00");
            } else {
                continue;
            }
            assertEquals(RIGHT, icon(dati, key));
        }
        assertTrue(single != null && judge != null);
        // One right answer from the true/false question and one wrong answer from the
        // single-choice question.
        assertCounts(dati, "1", "1");
        while (current(dati) != single) click(dati, R.id.tvPre);
        // shown again read-only and not counted twice
        assertTip(dati, "错误，正确答案为：" + single.AnswerTrue, "#ff0000");
        // On revisit the key's icon is still marked right and option A is disabled, so the answer
        // cannot be changed.
        assertEquals(RIGHT, icon(dati, single.AnswerTrue.charAt(0)));
        assertFalse(dati.findViewById(R.id.checkbox_a).isEnabled());
        assertCounts(dati, "1", "1");
    }

    @Test
    public void multiChoiceHandsInThePickedLettersOnSubmit() throws Exception {
        // Item 1 of the 科目四 grid is 安全常识, whose questions are Type 3, as the data test below
        // shows.
        DatiActivity dati = open(subjects(false), 1); // 安全常识, through the grid's gate
        assertEquals("安全常识", TestSupport.title(dati));
        assertEquals("多选题", text(dati, R.id.tx_style));
        // The key is stored comma separated, for example A,B,D; dropping the commas lets single
        // letters be picked.
        String key = current(dati).AnswerTrue.replace(",", "");
        click(dati, R.id.tvSubmit); // nothing picked: nothing handed in
        assertEquals(View.GONE, dati.findViewById(R.id.tvJieda).getVisibility());
        // Picking in reverse order shows that order does not matter; picked options show the
        // selected icon until submit.
        for (int i = key.length() - 1; i >= 0; i--) pick(dati, key.charAt(i));
        assertEquals(R.mipmap.subject_item_double_sel, icon(dati, 'A'));
        click(dati, R.id.tvSubmit);
        assertTip(dati, "恭喜您答对了，太棒了~~", "#00ff00");

        click(dati, R.id.tvNext);
        key = current(dati).AnswerTrue.replace(",", "");
        // Builds a wrong pick of A plus every letter not in the key: for key ABD the test picks
        // AC, which misses B and adds C.
        String picked = "A" + "ABCD".replaceAll("[" + key + "]", ""); // every key holds A and B
        for (char c : picked.toCharArray()) pick(dati, c);
        click(dati, R.id.tvSubmit);
        // The first submit hands in the wrong answer, and the second must change nothing.
        click(dati, R.id.tvSubmit); // once answered, 确定 hands in nothing more
        assertTip(dati, "错误，正确答案为：" + key, "#ff0000");
        // The earlier right answer and this wrong one give one of each.
        assertCounts(dati, "1", "1");
        // After the answer, each key letter shows right and each other letter wrong, whether it
        // was picked or not.
        for (char c : "ABCD".toCharArray()) assertEquals(c + "", key.indexOf(c) >= 0 ? RIGHT : ERROR, icon(dati, c));
        // The explanation is shown once the question is answered.
        assertEquals(current(dati).explain, text(dati, R.id.tvJieda));
    }

    @Test
    public void questionSixIsGatedForAChapterOpenedWithoutTheGate() throws Exception {
        SubjectActivity subjects = subjects(true);
        DatiActivity dati = open(subjects, 0);
        // Chapter 0 opens without a gate, so question six is gated: from 1/6, the fifth click
        // meets the gate at 5/6.
        for (int i = 0; i < 5; i++) click(dati, R.id.tvNext);
        assertEquals("5/6", text(dati, R.id.tvPosition));
        TestSupport.answerGate(R.id.btn_skip);
        assertEquals("6/6", text(dati, R.id.tvPosition));
        click(dati, R.id.tvNext);
        // Past the last question, a tip dialog appears instead of moving.
        assertEquals("已经是最后一题了", tipDialog());

        // 标志 opens through the gate, so its questions follow on without one; question 301 shows a picture
        DatiActivity signs = open(subjects, 2);
        for (int i = 0; i < 6; i++) {
            if (i > 0) click(signs, R.id.tvNext);
            // The picture is an ImageSpan inside the question text, and the test polls until its
            // drawable's level becomes 1.
            if (current(signs).ID == 301) {
                Spanned question = (Spanned) ((TextView) signs.findViewById(R.id.tvQuestion)).getText();
                ImageSpan image = question.getSpans(0, question.length(), ImageSpan.class)[0];
                TestSupport.idleUntil(() -> image.getDrawable().getLevel() == 1);
                assertEquals(1, image.getDrawable().getLevel());
            }
        }
        // All six questions were reached with next clicks alone, with no gate on the way.
        assertEquals("6/6", text(signs, R.id.tvPosition));
    }

    @Test
    public void everyChapterTheGridReachesIsReadFromItsFile() {
        // kemu takes 1 and then 4; 科目一's grid is checked over 9 chapters and 科目四's over 7, each
        // needing at least six questions.
        for (int kemu = 1; kemu <= 4; kemu += 3) {
            for (int i = 0; i < (kemu == 1 ? 9 : 7); i++) {
                String title = SubjectManager.getTitle(kemu == 1, i);
                List<QuestionEntity> list = SubjectManager.getSubjects(kemu == 1, title);
                assertTrue(title, list != null && list.size() >= 6);
                for (QuestionEntity q : list) {
                    assertEquals(kemu, q.kemu);
                    // 科目四's 安全常识 is all Type 3, and every other chapter is Type 2.
                    assertEquals(title, kemu == 4 && title.equals("安全常识") ? 3 : 2, q.Type);
                }
            }
        }
        // the grids' last title, 其它, has no file
        assertNull(SubjectManager.getSubjects(true, SubjectManager.getTitle(true, 9)));
        assertNull(SubjectManager.getSubjects(false, SubjectManager.getTitle(false, 7)));
    }

    @Test
    public void examDatabaseIsCopiedOnFirstUseAndQueriedBySubject() {
        // The copy sits under the app's databases directory and is absent until the first query
        // creates it.
        File copy = new File("/data/data/paper.fsdfaqw.motobike/databases/motuoche.db");
        assertFalse(copy.exists());
        List<QuestionEntity> kemu1 = QuestionDatabase.queryQuestions("1");
        assertTrue(copy.exists());
        // 科目一 holds 100 rows and 科目四 70, 9 of them multiple choice, while subject "2" returns an
        // empty list.
        assertEquals(100, kemu1.size());
        QuestionEntity q = kemu1.get(0);
        // The first 科目一 row's fields are joined with spaces so a single assertion covers them all.
        assertEquals("10001 2 交替使用远近光灯 只开雾灯 A 应交替使用远近光灯示意。",
                q.ID + " " + q.Type + " " + q.An1 + " " + q.An4 + " " + q.AnswerTrue + " " + q.explain);
        List<QuestionEntity> kemu4 = QuestionDatabase.queryQuestions("4");
        assertEquals(70, kemu4.size());
        assertEquals(9, kemu4.stream().filter(QuestionEntity::isMulti).count());
        assertTrue(QuestionDatabase.queryQuestions("2").isEmpty());
    }

    @Test
    public void typeNameAndShownAnswerFollowTheOptionsAndType() {
        QuestionEntity q = new QuestionEntity();
        q.Type = 2;
        // An empty An3 counts as no third option, so this Type 2 question is true/false.
        q.An3 = "";
        q.AnswerTrue = "B";
        assertEquals("判断题 B", q.getTypeName() + " " + q.getShowAnswer());
        q.An3 = "c";
        q.An4 = "d";
        // With a third and fourth option the same Type 2 becomes single choice.
        assertEquals("单选题 B", q.getTypeName() + " " + q.getShowAnswer());
        q.Type = 3;
        q.AnswerTrue = "A,B,D";
        // Multiple-choice answers are shown without commas.
        assertEquals("多选题 ABD", q.getTypeName() + " " + q.getShowAnswer());
        q.An3 = q.An4 = null; // two options make a true/false question whatever its type
        assertEquals("判断题", q.getTypeName());
    }

    private static MainActivity main() {
        LauncherActivity launcher = TestSupport.start(LauncherActivity.class);
        // One second of looper time lets the launcher open MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return TestSupport.follow(launcher, MainActivity.class);
    }

    private static View selectTab(MainActivity main, int tab) {
        // The first fragment is the home page, which holds the subject tabs.
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        ((QMUITabSegment) home.findViewById(R.id.tabs)).selectTab(tab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home;
    }

    private static SubjectActivity subjects(boolean kemu1) {
        MainActivity main = main();
        selectTab(main, kemu1 ? 0 : 1).findViewById(R.id.iv_lianxi).performClick();
        return TestSupport.follow(main, SubjectActivity.class);
    }

    /** Taps a grid item; all but the first pass the gate, skipped. */
    private static DatiActivity open(SubjectActivity subjects, int item) {
        TestSupport.clickItem(subjects.findViewById(R.id.list), item);
        if (item > 0) TestSupport.answerGate(R.id.btn_skip); // ConfirmDialog
        return TestSupport.follow(subjects, DatiActivity.class);
    }

    private static void pick(Activity a, char option) {
        // Maps a letter to its checkbox id; only A to D are valid indexes.
        click(a, OPTIONS[option - 'A']);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles after each click so posted UI work has run before the test reads views.
        TestSupport.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertTip(Activity a, String tip, String color) {
        assertEquals(tip, text(a, R.id.tvTips));
        // Colours are compared as ints, so the tip's colour must match exactly.
        assertEquals(Color.parseColor(color), ((TextView) a.findViewById(R.id.tvTips)).getCurrentTextColor());
    }

    private static void assertCounts(Activity a, String right, String wrong) {
        assertEquals(right + "/" + wrong, text(a, R.id.update_right) + "/" + text(a, R.id.update_wrong));
    }

    private static int icon(Activity a, char option) {
        // Reads the resource id the icon's drawable was created from, through its Robolectric
        // shadow.
        return shadowOf(((ImageView) a.findViewById(ICONS[option - 'A'])).getDrawable()).getCreatedFromResId();
    }

    private static String tipDialog() {
        // The first text in the latest dialog's window.
        return TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0);
    }

    private static QuestionEntity current(DatiActivity dati) throws Exception {
        return field(dati, "currentQuestion");
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(DatiActivity dati, String name) throws Exception {
        Field f = DatiActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(dati);
    }
}
