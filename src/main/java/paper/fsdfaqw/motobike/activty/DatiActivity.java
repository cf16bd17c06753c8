/*
 * Question-practice screen. initViews reads the subject, title, mock-exam and VIP flags from the
 * intent, loads and shuffles a question list, and shows the question at position. Single-choice
 * and true/false questions are graded on the first tap, while multi-choice ones toggle options
 * until Submit. Answers are kept per question ID in answers, so moving back with Pre or forward
 * with Next replays the stored answer through handleAnswer, and each entity's isDid flag keeps the
 * right and wrong counters from counting a question twice. Non-VIP users leaving the fifth
 * question are routed to checkVipAndProceed instead of advancing directly.
 */
package paper.fsdfaqw.motobike.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.ads.BaseAdActivity;
import paper.fsdfaqw.motobike.data.QuestionDatabase;
import paper.fsdfaqw.motobike.entity.QuestionEntity;
import paper.fsdfaqw.motobike.entity.SubjectManager;

/**
 * @desc 答题页面
 */
@SuppressLint("NonConstantResourceId")
public class DatiActivity extends BaseAdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.layoutanswer)
    QMUIWindowInsetLayout2 layoutanswer;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvJieda)
    TextView tvJieda;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tx_style)
    TextView tx_style;
    @BindView(R.id.update_right)
    TextView update_right;
    @BindView(R.id.update_wrong)
    TextView update_wrong;
    @BindView(R.id.viewline3)
    View viewline3;

    @BindView(R.id.optionA)
    TextView optionA;
    @BindView(R.id.optionB)
    TextView optionB;
    @BindView(R.id.optionC)
    TextView optionC;
    @BindView(R.id.optionD)
    TextView optionD;
    @BindView(R.id.option_a_icon)
    ImageView optionAIcon;
    @BindView(R.id.option_b_icon)
    ImageView optionBIcon;
    @BindView(R.id.option_c_icon)
    ImageView optionCIcon;
    @BindView(R.id.option_d_icon)
    ImageView optionDIcon;

    @BindView(R.id.checkbox_a)
    LinearLayout cbA;
    @BindView(R.id.checkbox_b)
    LinearLayout cbB;
    @BindView(R.id.checkbox_c)
    LinearLayout cbC;
    @BindView(R.id.checkbox_d)
    LinearLayout cbD;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Picks the question pool. In mock mode true queries set "1" and false queries set "4"; in
     * practice mode it is passed to SubjectManager.
     */
    private boolean isSubject1;

    /**
     * Shown in the top bar and, in practice mode, used with isSubject1 to fetch the question set
     * from SubjectManager.
     */
    private String title;

    /**
     * 题目
     */
    private QuestionEntity currentQuestion;

    /**
     * Replaced wholesale in loadQuestions. position indexes into it, so it must hold at least one
     * question before showCurrentQuestion runs.
     */
    private List<QuestionEntity> questions = new ArrayList<>();

    // 当前答到第几题
    private int position = 0;

    /**
     * 答案
     */
    private final Map<Integer, String> answers = new HashMap<>();

    /**
     * 错误题数
     */
    private int wrongCount = 0;

    /**
     * 正确的题数
     */
    private int rightCount = 0;

    //模拟考
    private boolean isMoni = false;
    //vip权限
    private boolean isVip = false;

    /**
     * 绑定选项的点击事件
     */
    private void bindClickListeners() {
        // All four rows go to their own handler, and each handler decides by question type whether
        // a tap grades at once or only toggles selection.
        cbA.setOnClickListener(this::onOptionAClick);
        cbB.setOnClickListener(this::onOptionBClick);
        cbC.setOnClickListener(this::onOptionCClick);
        cbD.setOnClickListener(this::onOptionDClick);
    }

    /**
     * Records the pick under the question ID, grades it and paints the option icons. It handles
     * fresh answers and also replays from showCurrentQuestion. The key is AnswerTrue with commas
     * removed, compared ignoring case, so "A,C" becomes "AC" and matches only a pick spelled "AC"
     * in that order.
     */
    private void handleAnswer(String answer) {
        // 记录用户选择的答案
        answers.put(currentQuestion.ID, answer);
        // 获取正确答案
        String correctAnswer = currentQuestion.AnswerTrue.replace(",", "");
        // 判断用户选择的答案是否正确
        boolean isCorrect = correctAnswer.equalsIgnoreCase(answer);
        // 显示答题结果
        showResult(isCorrect);
        // 禁用选项
        setOptionsEnabled(false);

        // Every letter in the key gets the right icon, then every picked letter not in the key
        // gets the error icon. For example, key "AC" with pick "ABC" marks A and C right and B
        // wrong, and a correct option left unpicked still shows as right.
        if (currentQuestion.isMulti()) {
            for (int i = 0; i < correctAnswer.length(); i++) {
                char correctChar = correctAnswer.charAt(i);
                if (correctChar == 'A') {
                    optionAIcon.setImageResource(R.mipmap.subject_item_double_right);
                } else if (correctChar == 'B') {
                    optionBIcon.setImageResource(R.mipmap.subject_item_double_right);
                } else if (correctChar == 'C') {
                    optionCIcon.setImageResource(R.mipmap.subject_item_double_right);
                } else if (correctChar == 'D') {
                    optionDIcon.setImageResource(R.mipmap.subject_item_double_right);
                }
            }
            //错误
            for (int i = 0; i < answer.length(); i++) {
                char answerChar = answer.charAt(i);
                if (!correctAnswer.contains(String.valueOf(answerChar))) {
                    if (answerChar == 'A') {
                        optionAIcon.setImageResource(R.mipmap.subject_item_double_error);
                    } else if (answerChar == 'B') {
                        optionBIcon.setImageResource(R.mipmap.subject_item_double_error);
                    } else if (answerChar == 'C') {
                        optionCIcon.setImageResource(R.mipmap.subject_item_double_error);
                    } else if (answerChar == 'D') {
                        optionDIcon.setImageResource(R.mipmap.subject_item_double_error);
                    }
                }
            }
        } else {
            // This branch switches on AnswerTrue as stored, not on the comma-stripped key, so only
            // a value of exactly "A" to "D" marks a right icon.
            switch (currentQuestion.AnswerTrue) {
                case "A":
                    optionAIcon.setImageResource(R.mipmap.subject_item_double_right);
                    break;
                case "B":
                    optionBIcon.setImageResource(R.mipmap.subject_item_double_right);
                    break;
                case "C":
                    optionCIcon.setImageResource(R.mipmap.subject_item_double_right);
                    break;
                case "D":
                    optionDIcon.setImageResource(R.mipmap.subject_item_double_right);
                    break;
                default:
                    break;
            }
            // 标记选择的答案
            if (!isCorrect) {
                switch (answer) {
                    case "A":
                        optionAIcon.setImageResource(R.mipmap.subject_item_double_error);
                        break;
                    case "B":
                        optionBIcon.setImageResource(R.mipmap.subject_item_double_error);
                        break;
                    case "C":
                        optionCIcon.setImageResource(R.mipmap.subject_item_double_error);
                        break;
                    case "D":
                        optionDIcon.setImageResource(R.mipmap.subject_item_double_error);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 选项 A 的点击事件
     */
    private void onOptionAClick(View v) {
        //非多选
        if (!currentQuestion.isMulti()) {
            // For non-multi questions a single tap answers at once, and afterwards all four rows
            // are disabled so the question cannot be answered again.
            handleAnswer("A");
            setOptionsEnabled(false);
        } else {
            //多选的话变成选中状态
            cbA.setSelected(!cbA.isSelected());
            // The row's selected state is what the Submit handler reads to build the answer, and
            // the icon mirrors it.
            if (cbA.isSelected()) {
                optionAIcon.setImageResource(R.mipmap.subject_item_double_sel);
            } else {
                optionAIcon.setImageResource(R.mipmap.subject_item_double_nor);
            }
        }
    }

    /**
     * 选项 B 的点击事件
     */
    private void onOptionBClick(View v) {
        if (!currentQuestion.isMulti()) {
            handleAnswer("B");
            setOptionsEnabled(false);
        } else {
            cbB.setSelected(!cbB.isSelected());
            if (cbB.isSelected()) {
                optionBIcon.setImageResource(R.mipmap.subject_item_double_sel);
            } else {
                optionBIcon.setImageResource(R.mipmap.subject_item_double_nor);
            }
        }
    }

    /**
     * Same as A's handler: C is graded on the spot for single-choice, and otherwise C's selection
     * and icon are toggled.
     */
    private void onOptionCClick(View v) {
        if (!currentQuestion.isMulti()) {
            handleAnswer("C");
            setOptionsEnabled(false);
        } else {
            cbC.setSelected(!cbC.isSelected());
            if (cbC.isSelected()) {
                optionCIcon.setImageResource(R.mipmap.subject_item_double_sel);
            } else {
                optionCIcon.setImageResource(R.mipmap.subject_item_double_nor);
            }
        }
    }

    private void onOptionDClick(View v) {
        if (!currentQuestion.isMulti()) {
            handleAnswer("D");
            setOptionsEnabled(false);
        } else {
            cbD.setSelected(!cbD.isSelected());
            if (cbD.isSelected()) {
                optionDIcon.setImageResource(R.mipmap.subject_item_double_sel);
            } else {
                optionDIcon.setImageResource(R.mipmap.subject_item_double_nor);
            }
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Mock mode queries the whole pool for the chosen subject, shuffles it and keeps the first 50
     * as the exam. Practice mode takes the set for title from SubjectManager and shuffles it when
     * one is returned. The shuffle reorders the list in place, giving a new random order on each
     * visit, and the first question is shown right away.
     */
    private void loadQuestions() {
        if (isMoni) {
            if (isSubject1) {
                questions = QuestionDatabase.queryQuestions("1");
            } else {
                questions = QuestionDatabase.queryQuestions("4");
            }
            //打乱随机抽取
            Collections.shuffle(questions);
            questions = questions.subList(0, 50);
        } else {
            questions = SubjectManager.getSubjects(isSubject1, title);
            if (questions != null) {
                Collections.shuffle(questions);//打乱
            }
        }

        showCurrentQuestion();
    }

    /**
     * The enabled state also marks a question as still open, because Submit grades only while row
     * A is enabled.
     */
    private void setOptionsEnabled(boolean enabled) {
        cbA.setEnabled(enabled);
        cbB.setEnabled(enabled);
        cbC.setEnabled(enabled);
        cbD.setEnabled(enabled);
    }

    /**
     * Shows the result panel and, the first time a question is answered, updates the running
     * counters. The question is marked as done, and as wrong when the answer is incorrect.
     */
    @SuppressLint("SetTextI18n")
    private void showResult(boolean right) {
        layoutanswer.setVisibility(View.VISIBLE);
        viewline3.setVisibility(View.VISIBLE);
        tv_title2.setVisibility(View.VISIBLE);
        // isDid is read before it is set, so the first grading of a question counts and a later
        // replay does not. For example, a wrong answer takes wrongCount from 0 to 1, and
        // revisiting that question leaves it at 1.
        boolean counted = currentQuestion.isDid == 1;
        currentQuestion.isDid = 1;
        // 显示答题结果文本并设置颜色
        if (right) {
            tvTips.setTextColor(Color.parseColor("#00ff00"));
            tvTips.setText("恭喜您答对了，太棒了~~");
            if (!counted) rightCount++;
            update_right.setText(rightCount + "");
        } else {
            if (!counted) wrongCount++;
            // Only this branch sets isError; a right answer leaves whatever value the entity
            // already has.
            currentQuestion.isError = 1;
            tvTips.setTextColor(Color.parseColor("#ff0000"));
            tvTips.setText("错误，正确答案为：" + currentQuestion.getShowAnswer());
            update_wrong.setText(wrongCount + "");
        }
        // 设置解答文本并显示
        tvJieda.setText(currentQuestion.explain);
        tvJieda.setVisibility(View.VISIBLE);
    }

    /**
     * The question text may carry HTML, and any images in it are fetched through GlideImageGetter
     * and appear once loaded.
     */
    private void showQuestionContent() {
        // 设置问题文本并使用 Html 来处理文本中的 HTML 标签
        tvQuestion.setText(Html.fromHtml(currentQuestion.Question, new GlideImageGetter(), null));
        tx_style.setText(currentQuestion.getTypeName());//题目类型
    }


    /**
     * Html.fromHtml needs a Drawable right away, so an empty LevelListDrawable is returned and
     * filled later, when Glide delivers the bitmap as level 1 sized to 100 by 100 dp.
     */
    private class GlideImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable levelListDrawable = new LevelListDrawable();
            Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Drawable drawable = new BitmapDrawable(getResources(), resource);
                    levelListDrawable.addLevel(1, 1, drawable);
                    levelListDrawable.setBounds(0, 0, QMUIDisplayHelper.dp2px(context, 100), QMUIDisplayHelper.dp2px(context, 100));
                    levelListDrawable.setLevel(1);
                    tvQuestion.invalidate();
                    // Setting the same text again makes the TextView lay out the image span with
                    // its new bounds.
                    tvQuestion.setText(tvQuestion.getText());
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
            return levelListDrawable;
        }
    }


    /**
     * All four rows are reset to unselected with neutral icons first. An answered question, found
     * by ID in answers, is then replayed through handleAnswer with options disabled, while an
     * unanswered one gets enabled options and a hidden result panel.
     */
    @SuppressLint("SetTextI18n")
    private void showCurrentQuestion() {
        currentQuestion = questions.get(this.position);
        optionAIcon.setImageResource(R.mipmap.subject_item_double_nor);
        optionBIcon.setImageResource(R.mipmap.subject_item_double_nor);
        optionCIcon.setImageResource(R.mipmap.subject_item_double_nor);
        optionDIcon.setImageResource(R.mipmap.subject_item_double_nor);

        cbA.setSelected(false);
        cbB.setSelected(false);
        cbC.setSelected(false);
        cbD.setSelected(false);

        if (answers.containsKey(currentQuestion.ID)) {//如果已经答过题了
            layoutanswer.setVisibility(View.VISIBLE);
            tvJieda.setVisibility(View.VISIBLE);
            viewline3.setVisibility(View.VISIBLE);
            tv_title2.setVisibility(View.VISIBLE);

            handleAnswer(answers.get(currentQuestion.ID));
            setOptionsEnabled(false);

        } else {
            setOptionsEnabled(true);
            layoutanswer.setVisibility(View.GONE);
            tvJieda.setVisibility(View.GONE);
            viewline3.setVisibility(View.GONE);
            tv_title2.setVisibility(View.GONE);
        }
        // 显示问题内容
        showQuestionContent();
        // 设置选项文本
        if (currentQuestion.isJudge()) {// 判断题只有正确、错误两个选项
            // Judgement questions reuse rows A and B for right and wrong and hide C and D. The
            // rows persist between questions, so the else branch has to make C and D visible
            // again.
            optionA.setText("A : 正确");
            optionB.setText("B : 错误");
            cbC.setVisibility(View.GONE);
            cbD.setVisibility(View.GONE);
        } else {
            optionA.setText("A : " + currentQuestion.An1);
            optionB.setText("B : " + currentQuestion.An2);
            optionC.setText("C : " + currentQuestion.An3);
            optionD.setText("D : " + currentQuestion.An4);
            cbC.setVisibility(View.VISIBLE);
            cbD.setVisibility(View.VISIBLE);
        }
        // 显示当前位置和总数
        tvPosition.setText((this.position + 1) + "/" + this.questions.size());
    }

    /**
     * Packs the four flags that initViews reads back; the extra keys used here and there must
     * match.
     */
    public static void startActivity(Context context, boolean isSubject1, String title, boolean isMoni, boolean isVip) {
        Intent intent = new Intent(context, DatiActivity.class);
        intent.putExtra("isSubject1", isSubject1);
        intent.putExtra("title", title);
        intent.putExtra("isMoni", isMoni);
        intent.putExtra("isVip", isVip);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // Defaults apply when an extra is absent: isSubject1 and isMoni fall back to true, and
        // isVip falls back to the field's own starting value, false.
        title = getIntent().getStringExtra("title");
        isSubject1 = getIntent().getBooleanExtra("isSubject1", true);
        isMoni = getIntent().getBooleanExtra("isMoni", true);
        isVip = getIntent().getBooleanExtra("isVip", isVip);
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        bindClickListeners();//绑定点击事件
        loadQuestions();
        showBannerAd(bannerView);
    }

    @Override
    protected void onProceed() {
        // Advances one question and shows it, the same step the Next button takes directly; the
        // base-class call runs first.
        super.onProceed();
        position = position + 1;
        showCurrentQuestion();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tvNext, R.id.tvPre, R.id.tvSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvNext:
                // Next stops at the last index with a tip. At position 4, the fifth question, only
                // VIP users step on directly; for others position is left unchanged here and
                // checkVipAndProceed is called instead.
                if (position == questions.size() - 1) {
                    showTimedTip(topBar, "已经是最后一题了");
                } else {
                    if (position == 4) {
                        //非VIP用户在此处需先看广告才能继续
                        if (isVip) {
                            position = position + 1;
                            showCurrentQuestion();
                        } else {
                            checkVipAndProceed(true, true);
                        }
                    } else {
                        position = position + 1;
                        showCurrentQuestion();
                    }
                }
                break;
            case R.id.tvSubmit:
                // 多选题：选好后点确定，按 A-D 顺序交上选中的选项
                String picked = (cbA.isSelected() ? "A" : "") + (cbB.isSelected() ? "B" : "")
                        + (cbC.isSelected() ? "C" : "") + (cbD.isSelected() ? "D" : "");
                // Grades only multi-choice questions that are still open, judged by row A being
                // enabled, and only when at least one row is selected; otherwise Submit does
                // nothing.
                if (currentQuestion.isMulti() && cbA.isEnabled() && !picked.isEmpty()) {
                    handleAnswer(picked);
                }
                break;
            case R.id.tvPre:
                // Pre stops at index 0 with a tip; moving back replays any stored answer through
                // showCurrentQuestion.
                if (position == 0) {
                    showTimedTip(topBar, "已经是第一题了");
                } else {
                    position = position - 1;
                    showCurrentQuestion();
                }
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dati;
    }
}
