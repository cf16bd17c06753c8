// Stand-in for Pangle's TTAdConstant: only the orientation constant the app uses.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}
