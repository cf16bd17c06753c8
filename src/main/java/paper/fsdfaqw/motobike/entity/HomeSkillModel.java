/*
 * Plain model that pairs a drawable resource id with a title, plus three static factories that
 * build fixed lists for the home grids. getData returns all fourteen entries, skill_1_0 through
 * skill_1_13 in order, and getDatakm1 and getDatakm4 return subsets that reuse the same icon for
 * the same title. Each call builds a new ArrayList, so a caller may change its result without
 * affecting any other list.
 */
package paper.fsdfaqw.motobike.entity;

import java.util.ArrayList;
import java.util.List;

import paper.fsdfaqw.motobike.R;

public class HomeSkillModel {

    /**
     * Drawable resource id that HomeSkillAdapter passes straight to setImageResource.
     */
    public int img;

    public String title;

    public HomeSkillModel(int img, String title) {
        this.img = img;
        this.title = title;
    }

    /**
     * Fourteen entries whose icons run from skill_1_0 to skill_1_13 in the same order as the
     * titles.
     */
    public static List<HomeSkillModel> getData(){
        List<HomeSkillModel> list = new ArrayList<>();
        list.add(new HomeSkillModel(R.mipmap.skill_1_0, "流程"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_1, "须知"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_2, "体检"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_3, "费用"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_4, "灯光使用"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_5, "安全常识"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_6, "标志"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_7, "速度"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_8, "特殊天气"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_9, "意外事故处理"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_10, "道路通行规定"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_11, "文明驾驶技巧"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_12, "驾照使用须知"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_13, "事故处理"));
        return list;
    }

    /**科目一**/
    public static List<HomeSkillModel> getDatakm1(){
        // Nine entries that start with 灯光使用; icons skill_1_0, skill_1_2, skill_1_3, skill_1_5 and
        // skill_1_9 are left out.
        List<HomeSkillModel> list = new ArrayList<>();
        list.add(new HomeSkillModel(R.mipmap.skill_1_4, "灯光使用"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_1, "须知"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_6, "标志"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_7, "速度"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_8, "特殊天气"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_10, "道路通行规定"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_11, "文明驾驶技巧"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_12, "驾照使用须知"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_13, "事故处理"));
        return list;
    }

    /**科目四**/
    public static List<HomeSkillModel> getDatakm4(){
        // Seven entries; unlike getData, 事故处理 (skill_1_13) is placed before 道路通行规定 (skill_1_10).
        List<HomeSkillModel> list = new ArrayList<>();
        list.add(new HomeSkillModel(R.mipmap.skill_1_4, "灯光使用"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_5, "安全常识"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_6, "标志"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_8, "特殊天气"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_13, "事故处理"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_10, "道路通行规定"));
        list.add(new HomeSkillModel(R.mipmap.skill_1_11, "文明驾驶技巧"));
        return list;
    }



}
