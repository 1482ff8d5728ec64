// Stands in for me.yokeyword.fragmentation.ISupportFragment of the Fragmentation library (not served
// by any registry): the visibility, lazy-init and back callbacks of a SupportFragment.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    /**
     * Called once, the first time the fragment becomes visible to the user.
     */
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    /**
     * Returns true when the fragment consumed the back press.
     */
    boolean onBackPressedSupport();
}
