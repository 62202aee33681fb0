/*
 * View binding for a home screen whose root is a ViewFlipper. bind walks the inflated tree,
 * resolves each required child by id and wraps three included layouts in their own bindings before
 * handing everything to the private constructor. The first id that cannot be found aborts the
 * whole bind with an exception naming that id. The constructor also looks up nine more views
 * directly on the root, and inflate only inflates the layout and then calls bind, so both entry
 * points end in the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import app.res.R;
import viewbinding.ViewFinder;

import com.bp.bpmenz.common.views.NonScrollListView;

public final class HomeFlipperBinding {
    /**
     * The nine fields from here down to slideFlipper are filled by findViewById on the root inside
     * the constructor, not by the checked lookups in bind, so a layout without one of these ids
     * leaves the matching field null rather than failing the bind.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView add;

    @androidx.annotation.NonNull
    public final android.widget.TextView cardErrorMessage;

    @androidx.annotation.NonNull
    public final android.widget.Button changeBtn;

    @androidx.annotation.NonNull
    public final android.widget.TextView description;

    @androidx.annotation.NonNull
    public final android.view.View emptyCard;

    @androidx.annotation.NonNull
    public final android.view.View fabVeil;

    @androidx.annotation.NonNull
    public final android.widget.HorizontalScrollView horizontalScrollView;

    @androidx.annotation.NonNull
    public final android.widget.ProgressBar paymentPb;

    @androidx.annotation.NonNull
    public final android.widget.ViewFlipper slideFlipper;

    /**
     * This is the same object as flipper; it is kept private and returned by getRoot.
     */
    @NonNull
    private final ViewFlipper rootFlipper;

    @NonNull
    public final TextView titleText;

    /**
     * Child binding for an included layout, built by FabMenuBinding.bind from the included root
     * view.
     */
    @NonNull
    public final FabMenuBinding headerInclude;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout layout1;

    @NonNull
    public final LinearLayout layout2;

    @NonNull
    public final LinearLayout layout3;

    @NonNull
    public final NonScrollListView listView;

    @NonNull
    public final OfflineItemBinding itemInclude;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * Binding for the footer include, created with SwipeItemBinding.bind.
     */
    @NonNull
    public final SwipeItemBinding footerInclude;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView text5;

    /**
     * Always the root view itself cast to ViewFlipper, so it and getRoot refer to the same
     * instance.
     */
    @NonNull
    public final ViewFlipper flipper;

    private HomeFlipperBinding(@NonNull ViewFlipper rootFlipper, @NonNull TextView titleText,
            @NonNull FabMenuBinding headerInclude, @NonNull ImageView logoImage,
            @NonNull FrameLayout contentFrame, @NonNull LinearLayout layout1,
            @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
            @NonNull NonScrollListView listView, @NonNull OfflineItemBinding itemInclude,
            @NonNull RelativeLayout relativeLayout, @NonNull SwipeItemBinding footerInclude,
            @NonNull ScrollView scrollView, @NonNull TextView text1, @NonNull TextView text2,
            @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
            @NonNull ViewFlipper flipper) {
        // These lookups search the whole tree under rootFlipper, so they find views at any depth,
        // including inside the included layouts.
        this.add = rootFlipper.findViewById(com.bp.bpmenz.R.id.add);
        this.cardErrorMessage = rootFlipper.findViewById(com.bp.bpmenz.R.id.cardErrorMessage);
        this.changeBtn = rootFlipper.findViewById(com.bp.bpmenz.R.id.changeBtn);
        this.description = rootFlipper.findViewById(com.bp.bpmenz.R.id.description);
        this.emptyCard = rootFlipper.findViewById(com.bp.bpmenz.R.id.emptyCard);
        this.fabVeil = rootFlipper.findViewById(com.bp.bpmenz.R.id.fabVeil);
        this.horizontalScrollView = rootFlipper.findViewById(com.bp.bpmenz.R.id.horizontalScrollView);
        this.paymentPb = rootFlipper.findViewById(com.bp.bpmenz.R.id.paymentPb);
        this.slideFlipper = rootFlipper.findViewById(com.bp.bpmenz.R.id.slideFlipper);
        this.rootFlipper = rootFlipper;
        this.titleText = titleText;
        this.headerInclude = headerInclude;
        this.logoImage = logoImage;
        this.contentFrame = contentFrame;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.listView = listView;
        this.itemInclude = itemInclude;
        this.relativeLayout = relativeLayout;
        this.footerInclude = footerInclude;
        this.scrollView = scrollView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.flipper = flipper;
    }

    /**
     * Returns the root ViewFlipper, the same object as flipper.
     */
    @NonNull
    public ViewFlipper getRoot() {
        return rootFlipper;
    }

    @NonNull
    public static HomeFlipperBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view afterwards, so the returned binding
        // always wraps the inflated root rather than the parent. When attachToParent is true, the
        // parent must be non-null.
        View root = inflater.inflate(R.layout.home_flipper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // All required-view checks happen in bind, so an incomplete layout throws here too.
        return bind(root);
    }

    @NonNull
    public static HomeFlipperBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after any break, it still holds the id
        // whose lookup failed and can be turned into a resource name for the message.
        int id;
        // Labeled block used as an early exit: every failed lookup breaks out of it, and only a
        // run in which every lookup succeeds reaches the return inside.
        missingId: {
            // Each step sets id before its lookup. For example, if title_text is found but
            // header_include is not, id holds header_include's value at the break and the
            // exception names that view.
            id = R.id.title_text;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.header_include;
            View headerInclude = ViewFinder.findChildViewById(rootView, id);
            if (headerInclude == null) {
                break missingId;
            }
            // Included layouts are found as plain Views and then wrapped by their own binding's
            // bind on the included subtree.
            FabMenuBinding binding_headerInclude = FabMenuBinding.bind(headerInclude);

            id = R.id.logo_image;
            ImageView logoImage = ViewFinder.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewFinder.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.layout1;
            LinearLayout layout1 = ViewFinder.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout2;
            LinearLayout layout2 = ViewFinder.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.layout3;
            LinearLayout layout3 = ViewFinder.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.list_view;
            NonScrollListView listView = ViewFinder.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.item_include;
            View itemInclude = ViewFinder.findChildViewById(rootView, id);
            if (itemInclude == null) {
                break missingId;
            }
            // Same pattern as header_include: the view is checked for null first and then handed
            // to OfflineItemBinding.bind.
            OfflineItemBinding binding_itemInclude = OfflineItemBinding.bind(itemInclude);

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewFinder.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.footer_include;
            View footerInclude = ViewFinder.findChildViewById(rootView, id);
            if (footerInclude == null) {
                break missingId;
            }
            SwipeItemBinding binding_footerInclude = SwipeItemBinding.bind(footerInclude);

            id = R.id.scrollView;
            ScrollView scrollView = ViewFinder.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewFinder.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewFinder.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            TextView text3 = ViewFinder.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text4;
            TextView text4 = ViewFinder.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.text5;
            TextView text5 = ViewFinder.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }

            // The root itself is used as the flipper rather than looked up. The cast throws
            // ClassCastException if the layout root is not a ViewFlipper, and the same cast is
            // repeated for the constructor's first argument.
            ViewFlipper flipper = (ViewFlipper) rootView;

            return new HomeFlipperBinding((ViewFlipper) rootView, titleText, binding_headerInclude,
                    logoImage, contentFrame, layout1, layout2, layout3, listView, binding_itemInclude,
                    relativeLayout, binding_footerInclude, scrollView, text1, text2, text3, text4,
                    text5, flipper);
        }
        // Reached only after a break; getResourceName turns the saved numeric id into its full
        // resource name for the message, and the failure is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
