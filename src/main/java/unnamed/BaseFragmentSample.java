/*
 * Supplies the fragment_none layout to BaseLazyFragment and does nothing when data is initialized.
 */
package unnamed;

import android.os.Bundle;

import com.elbemex.ky.R;

public class BaseFragmentSample extends BaseLazyFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_none;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }



}
