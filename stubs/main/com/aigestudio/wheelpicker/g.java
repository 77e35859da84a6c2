// Stand-in for the WheelPicker library's item-selected listener (not served by Maven Central),
// under the obfuscated name its callers use: a(picker, item, position).
package com.aigestudio.wheelpicker;

public interface g {
    void a(WheelPicker picker, Object item, int position);
}
