package iCode.utility;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.river.comics.us.R;

/**
 * Switches the shared toolbar between its three faces: the logo, the search field, or a title.
 * A toolbar without the logo or the search field (such as the payment screen's) shows its title.
 */
public class ToolbarUtils {

    public static void setTitle(Toolbar toolbar, String title) {
        show(toolbar, false, false);
        toolbar.setTitle(title);
    }

    public static void showToolbarLogo(Toolbar toolbar) {
        show(toolbar, true, false);
        toolbar.setTitle(null);
    }

    public static void showSearchView(Toolbar toolbar) {
        show(toolbar, false, true);
        toolbar.setTitle(null);
    }

    private static void show(Toolbar toolbar, boolean logo, boolean search) {
        View ivToolbarLogo = toolbar.findViewById(R.id.ivToolbarLogo);
        if (ivToolbarLogo != null) {
            ivToolbarLogo.setVisibility(logo ? View.VISIBLE : View.GONE);
        }
        View etToolbarSearch = toolbar.findViewById(R.id.etToolbarSearch);
        if (etToolbarSearch != null) {
            etToolbarSearch.setVisibility(search ? View.VISIBLE : View.GONE);
        }
    }
}
