// Stand-in for Pangle's DislikeInfo: the reasons a user may give for closing an express ad.
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> filterWords = new ArrayList<>();

    DislikeInfo() {
        filterWords.add(new FilterWord("不感兴趣"));
        filterWords.add(new FilterWord("重复出现"));
        FilterWord block = new FilterWord("屏蔽");
        block.addOption(new FilterWord("屏蔽该广告主"));
        block.addOption(new FilterWord("屏蔽此类广告"));
        filterWords.add(block);
        filterWords.add(new FilterWord("内容质量差"));
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    /** No personalization prompt is offered by this stand-in. */
    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
