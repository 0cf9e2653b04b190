// Stand-in for androidx.databinding.DataBindingUtil (androidx.databinding:databinding-runtime,
// not served here). Asks the app-level mapper chain (androidx.databinding.DataBinderMapperImpl)
// for the binding of a layout.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper sMapper = new DataBinderMapperImpl();
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        // AppCompat moves android.R.id.content onto its own content frame, so this finds the
        // parent of the inflated layout either way.
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The library binds all children the layout added, as an array if there are several; this
        // stub binds only the last.
        return bind(sDefaultComponent, contentView.getChildAt(contentView.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }
}
