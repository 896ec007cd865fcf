package b.n.l.g.k1;

import com.idnivm.base.BaseFragment;
import com.solvetia.ykbudzf.mine.collection.CollectionFragment;

/**
 * Makes the favourites page of one video type.
 */
public final class CollectionPageFactory {
    private CollectionPageFactory() {
    }

    public static BaseFragment create(int typePid) {
        return CollectionFragment.newInstance(typePid);
    }
}
