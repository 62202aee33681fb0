/*
 * Holds the views of a web view screen without data binding. bind looks up a frame container, an
 * included offline view, an action bar and the web view by id, and wraps the include in its own
 * binding. inflate builds the layout and delegates to bind, so both entry paths share the same
 * lookups and failure.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import res.R;
import com.bp.bpmenz.common.views.ActionBarView;

public final class WebViewLayoutBinding2 {

	@NonNull
	private final RelativeLayout root;
	@NonNull
	public final FrameLayout frameContainer;

	@NonNull
	public final OfflineItemBinding toolbarInclude;

	@NonNull
	public final ActionBarView actionBar;

	@NonNull
	public final WebView webView;

	private WebViewLayoutBinding2(
		@NonNull RelativeLayout root,
		@NonNull FrameLayout frameContainer,
		@NonNull OfflineItemBinding offlineInclude,
		@NonNull ActionBarView actionBar,
		@NonNull WebView webView
	) {
		this.root = root;
		this.frameContainer = frameContainer;
		this.toolbarInclude = offlineInclude;
		this.actionBar = actionBar;
		this.webView = webView;
	}

	@NonNull
	public RelativeLayout getRoot() {
		return root;
	}

	@NonNull
	public static WebViewLayoutBinding2 bind(@NonNull View view) {
		// id always holds the last id looked up, so the exception names the first missing child.
		// For example, a found frame container with no offline view reports the offline view's id.
		int id;
		id = R.id.frame_container;
		FrameLayout frameContainer = ViewBindings.findChildViewById(view, id);
		if (frameContainer != null) {
			id = R.id.offline_view;
			View offlineInclude = ViewBindings.findChildViewById(view, id);
			if (offlineInclude != null) {
				OfflineItemBinding binding = OfflineItemBinding.bind(offlineInclude);
				id = R.id.action_bar;
				ActionBarView actionBar = ViewBindings.findChildViewById(view, id);
				if (actionBar != null) {
					id = R.id.web_view;
					WebView webView = ViewBindings.findChildViewById(view, id);
					if (webView != null) {
						return new WebViewLayoutBinding2(
							(RelativeLayout) view,
							frameContainer,
							binding,
							actionBar,
							webView
						);
					}
				}
			}
		}
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static WebViewLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static WebViewLayoutBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// The layout is inflated with attach set to false and added by hand when asked. A true
		// attachToParent needs a non-null parent, because addView is called on it.
		View root = inflater.inflate(R.layout.web_view_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
