/*
 * LitePal-persisted quiz question holding the stem, up to four options, the answer key and
 * progress flags, with helpers that derive the question kind and a display form of the answer. A
 * question counts as true/false whenever options 3 and 4 are both empty, whatever Type says.
 */
package paper.fsdfaqw.motobike.entity;

import android.text.TextUtils;

import org.litepal.crud.LitePalSupport;

public class QuestionEntity extends LitePalSupport {

    //问题id
    public int ID;

    //单选:2 多选:3
    public int Type;

    /**科目编号**/
    public int kemu;

    //选项1 2 3 4
    public String An1, An2, An3, An4;

    //问题提干
    public String Question;

    //答案
    public String AnswerTrue;

    //是否作答了
    public int isDid;

    //错题记录
    public int isError;

    //题目解释
    public String explain;

    public boolean isSingle() {
        return 2 == Type;
    }

    public boolean isMulti() {
        return 3 == Type;
    }

    public String getTypeName() {
        // isJudge is checked first, so a Type 2 question with only two options is labelled 判断题.
        if (isJudge()) {
            return "判断题";

        } else {
            return isSingle() ? "单选题" : "多选题";
        }
    }


    public String getShowAnswer() {
        if (isSingle() || isJudge()) {
            return AnswerTrue;
        } else {
            // Multiple-choice keys are comma-separated, so "A,C,D" is shown as "ACD".
            String[] ansNum = AnswerTrue.split(",");
            StringBuilder ans = new StringBuilder();
            for (String item : ansNum) {
                ans.append(item);
            }
            return ans.toString();
        }
    }

    public boolean isJudge() {
        return TextUtils.isEmpty(An3) && TextUtils.isEmpty(An4);
    }



}
