package app.core.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.idnivm.base.BaseFragment;
import com.solvetia.R;

/**
 * The page the detail screen's "more" entry opens in the container screen.
 */
public class ContainerPageFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_container_page, container, false);
    }
}
