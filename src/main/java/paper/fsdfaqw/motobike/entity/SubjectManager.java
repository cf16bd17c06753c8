/*
 * Supplies the question bank for the two tests: getTitle maps an index to a topic title, and
 * getSubjects reads that topic's JSON asset and turns it into QuestionEntity objects tagged with
 * kemu 1 or 4. The title is also the file name, so it must match an asset in that test's folder. A
 * new list is built on each call, and nothing is saved to the database here.
 */
package paper.fsdfaqw.motobike.entity;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import paper.fsdfaqw.motobike.App;

public class SubjectManager {

    /**科目一**/
    private static final String[] kemu1 = { "灯光使用",  "安全常识",  "标志",  "速度", "特殊天气",
            "道路通行规定",  "文明驾驶技巧", "驾驶使用须知", "事故处理",  "其它"};

    /**科目四**/
    private static final String[] kemu4 = {  "灯光使用",  "安全常识",  "标志", "特殊天气",
            "意外事故处理",  "道路通行规定",  "文明驾驶技巧", "其它"};


    /**
     * position must be 0 to 9 for kemu1 and 0 to 7 for kemu4; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getTitle(boolean isKemu1,int position){
        if (isKemu1){
            return kemu1[position];
        }else {
            return kemu4[position];
        }
    }

    /**
     * title is the asset file name without ".json". Returns null if the file cannot be read or any
     * required key is missing.
     */
    public static List<QuestionEntity> getSubjects(boolean isKemu1,String title){
        // Example: isKemu1 true and title 标志 read 摩托车数据/题库/科目一/标志.json.
        String path = "";
        if (isKemu1){
            path = "摩托车数据/题库/科目一/"+title+".json";
        }else {
            path = "摩托车数据/题库/科目四/"+title+".json";
        }
        final StringBuilder builder = new StringBuilder();
        try {
            final AssetManager assetManager = App.getContext().getAssets();
            final BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(path)));
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
            bf.close();
            List<QuestionEntity> list = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(builder.toString());
            JSONArray questionData = jsonObject.getJSONObject("resultData").getJSONArray("questionData");
            // Only the first question-type group is read; any later groups in questionData are
            // ignored.
            JSONObject questionType = questionData.getJSONObject(0);
            String typeName = questionType.getString("questionTypeName");
            JSONArray questions = questionType.getJSONArray("questions");

            // Every question in the group gets the same Type: 2 when the group name is 单项选择题,
            // otherwise 3.
            boolean isSingle = typeName.equals("单项选择题");

            for (int i = 0; i < questions.length(); i++) {
                JSONObject object = questions.getJSONObject(i);
                QuestionEntity question = new QuestionEntity();
                question.ID = object.getInt("questionId");
                question.Type = isSingle ? 2 : 3;
                question.Question = object.getString("questionName");
                if (isKemu1){
                    question.kemu = 1;
                }else {
                    question.kemu = 4;
                }

                JSONArray choiceItems = object.getJSONArray("choiceItems");
                // Options are placed by their letter, not their order. Letters other than A to D
                // are dropped, and a missing letter leaves its option null, so a question with
                // only A and B counts as true/false through isJudge.
                for (int j = 0; j < choiceItems.length(); j++) {
                    JSONObject item = choiceItems.getJSONObject(j);
                    String sn = item.getString("choiceQuestionItemSn");
                    String name = item.getString("choiceQuestionItemName");
                    if ("A".equals(sn)) {
                        question.An1 = name;
                    } else if ("B".equals(sn)) {
                        question.An2 = name;
                    } else if ("C".equals(sn)) {
                        question.An3 = name;
                    } else if ("D".equals(sn)) {
                        question.An4 = name;
                    }
                }
                /**答案**/
                question.AnswerTrue = object.getString("answerSolution");
                /**解析**/
                question.explain = object.getString("analysis");

                list.add(question);
            }
            return list;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }


    }



}
