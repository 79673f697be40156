// Stand-in for androidx.viewbinding (androidx.databinding:viewbinding is not served here):
// the look-up that the generated *Binding classes call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public final class ViewBindings {

	private ViewBindings() {
	}

	/** Finds the view with the id among the children of rootView and their descendants, not rootView itself. */
	@Nullable
	public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
		if (!(rootView instanceof ViewGroup)) {
			return null;
		}
		ViewGroup rootViewGroup = (ViewGroup) rootView;
		for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
			T view = rootViewGroup.getChildAt(i).findViewById(id);
			if (view != null) {
				return view;
			}
		}
		return null;
	}
}
