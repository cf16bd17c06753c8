// Stand-in for Pangle's PersonalizationPrompt (personalized-ads notice); the app only passes it around.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
