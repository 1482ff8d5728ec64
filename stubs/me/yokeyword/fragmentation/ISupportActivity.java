// Stands in for me.yokeyword.fragmentation.ISupportActivity of the Fragmentation library (not served
// by any registry): the back callback of a SupportActivity.
package me.yokeyword.fragmentation;

public interface ISupportActivity {

    /**
     * Called when no visible fragment consumed the back press.
     */
    void onBackPressedSupport();
}
