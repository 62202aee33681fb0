/*
 * Extends the app-bar-and-pager binding with nine more views of the menu screen: the recent-orders
 * section, the beverages list, a menu button and the site info row. The parent constructor
 * receives the shared views first. Only after that are the extra fields filled, by searching the
 * root's view tree by id. None of these lookups is checked, so a layout lacking one of the ids
 * leaves that field null despite its annotation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.bp.bpmenz.common.utils.SegmentButton;
import com.bp.bpmenz.common.views.ActionBarView;
import com.google.android.material.appbar.AppBarLayout;
import res.LayoutIds;

/**
 * The binding type its callers name for this layout: AppBarPagerBinding, as built by
 * {@link app.databinding.CoordinatorBinding}, plus the further views its callers read, found by id.
 */
public abstract class ActivityWbcMenuBinding extends AppBarPagerBinding {

    /**
     * Each of these fields is assigned once, in the constructor, from a lookup on the root view.
     */
    @androidx.annotation.NonNull
    public final LinearLayout recentOrdersContainer;
    @androidx.annotation.NonNull
    public final TextView recentOrdersHeader;
    @androidx.annotation.NonNull
    public final RecyclerView recentOrdersList;
    @androidx.annotation.NonNull
    public final RecyclerView beveragesList;
    @androidx.annotation.NonNull
    public final Button menuButton;
    @androidx.annotation.NonNull
    public final LinearLayout siteInfo;
    @androidx.annotation.NonNull
    public final TextView siteName;
    @androidx.annotation.NonNull
    public final View siteDivider;
    @androidx.annotation.NonNull
    public final Button siteInfoButton;

    protected ActivityWbcMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Barrier barrier, LinearLayout bottomBar, ImageView logo,
      LinearLayout headerContainer, ViewPager2 pager, LinearLayout footerContainer,
      RecyclerView list, ConstraintLayout content, LinearLayout tabContainer,
      SegmentButton segmentButton, TextView titleText, TextView subtitleText, TextView amountText,
      TextView hintText, ActionBarView actionBar) {
        // The sixteen shared views go to the parent unchanged; this class only adds its own
        // fields.
        super(_bindingComponent, _root, _localFieldCount, appBar, barrier, bottomBar, logo, headerContainer, pager, footerContainer, list, content, tabContainer, segmentButton, titleText, subtitleText, amountText, hintText, actionBar);
        // findViewById searches _root and all its descendants, so these views may sit anywhere in
        // the tree, including inside views passed to the parent.
        this.recentOrdersContainer = _root.findViewById(com.bp.bpmenz.R.id.recentOrdersContainer);
        this.recentOrdersHeader = _root.findViewById(com.bp.bpmenz.R.id.recentOrdersHeader);
        this.recentOrdersList = _root.findViewById(com.bp.bpmenz.R.id.recentOrdersList);
        this.beveragesList = _root.findViewById(com.bp.bpmenz.R.id.beveragesList);
        this.menuButton = _root.findViewById(com.bp.bpmenz.R.id.menuButton);
        this.siteInfo = _root.findViewById(com.bp.bpmenz.R.id.siteInfo);
        this.siteName = _root.findViewById(com.bp.bpmenz.R.id.siteName);
        this.siteDivider = _root.findViewById(com.bp.bpmenz.R.id.siteDivider);
        this.siteInfoButton = _root.findViewById(com.bp.bpmenz.R.id.siteInfoButton);
    }
}
